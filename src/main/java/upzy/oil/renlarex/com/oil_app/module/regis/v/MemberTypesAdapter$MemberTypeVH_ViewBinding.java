/*
 * Puts the two views of a member-type list row into a MemberTypeVH and clears them again. The
 * constructor finds each view by id in the row and assigns it to the holder's field. unbind sets
 * those fields to null and drops the holder, so each binding can be unbound only once.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class MemberTypesAdapter$MemberTypeVH_ViewBinding implements Unbinder {
  private MemberTypesAdapter.MemberTypeVH target;

  @UiThread
  public MemberTypesAdapter$MemberTypeVH_ViewBinding(MemberTypesAdapter.MemberTypeVH target,
      View source) {
    this.target = target;

    target.memberTypeNameTxv = Utils.findRequiredViewAsType(source, R.id.member_type_name_txv, "field 'memberTypeNameTxv'", TextView.class);
    target.isSelcedCbx = Utils.findRequiredViewAsType(source, R.id.is_selced_cbx, "field 'isSelcedCbx'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberTypesAdapter.MemberTypeVH target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberTypeNameTxv = null;
    target.isSelcedCbx = null;
  }
}
