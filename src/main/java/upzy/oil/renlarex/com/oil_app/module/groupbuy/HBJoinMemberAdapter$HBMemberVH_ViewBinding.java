/*
 * Binds the phone and name TextViews of an HBJoinMemberAdapter.HBMemberVH row when constructed,
 * throwing if either id is missing or has another type, and clears both in unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class HBJoinMemberAdapter$HBMemberVH_ViewBinding implements Unbinder {
  private HBJoinMemberAdapter.HBMemberVH target;

  @UiThread
  public HBJoinMemberAdapter$HBMemberVH_ViewBinding(HBJoinMemberAdapter.HBMemberVH target,
      View source) {
    this.target = target;

    target.memberPhoneTxv = Utils.findRequiredViewAsType(source, R.id.member_phone_txv, "field 'memberPhoneTxv'", TextView.class);
    target.memberNameTxv = Utils.findRequiredViewAsType(source, R.id.member_name_txv, "field 'memberNameTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBJoinMemberAdapter.HBMemberVH target = this.target;
    // Unbinding twice throws here; target is nulled before the fields so the binding keeps no
    // reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberPhoneTxv = null;
    target.memberNameTxv = null;
  }
}
