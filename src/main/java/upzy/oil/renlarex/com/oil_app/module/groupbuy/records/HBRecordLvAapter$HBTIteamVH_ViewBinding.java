/*
 * Binds the views of one group-buy record row to the fields of an HBRecordLvAapter.HBTIteamVH
 * holder and later clears them. The constructor looks up each view by resource id inside the row's
 * source view and stores it in the matching holder field. unbind sets every one of those fields,
 * and the stored target, back to null so the holder no longer holds the row's views. A binding can
 * be unbound only once; a second call throws.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

/**
 * Created once per holder with that holder's row view as source.
 */
public class HBRecordLvAapter$HBTIteamVH_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null once unbind has run, which is how a repeated unbind is detected.
   */
  private HBRecordLvAapter.HBTIteamVH target;

  @UiThread
  public HBRecordLvAapter$HBTIteamVH_ViewBinding(HBRecordLvAapter.HBTIteamVH target, View source) {
    this.target = target;

    // findRequiredView throws with the quoted field description when the id is absent, so a row
    // layout lacking any of these views fails when the holder is built.
    target.hbtTopLine = Utils.findRequiredView(source, R.id.hbt_top_line, "field 'hbtTopLine'");
    // findRequiredViewAsType also casts the found view to the given class; a view of another type
    // fails with the same description.
    target.hbtLeaderTxv = Utils.findRequiredViewAsType(source, R.id.hbt_leader_txv, "field 'hbtLeaderTxv'", TextView.class);
    target.hasjoinTitleTxv = Utils.findRequiredViewAsType(source, R.id.hasjoin_title_txv, "field 'hasjoinTitleTxv'", TextView.class);
    target.hasjoinValueTxv = Utils.findRequiredViewAsType(source, R.id.hasjoin_value_txv, "field 'hasjoinValueTxv'", TextView.class);
    target.hasjoinLl = Utils.findRequiredViewAsType(source, R.id.hasjoin_ll, "field 'hasjoinLl'", LinearLayout.class);
    target.disctlimitTitleTxv = Utils.findRequiredViewAsType(source, R.id.disctlimit_title_txv, "field 'disctlimitTitleTxv'", TextView.class);
    target.disctlimitValueTxv = Utils.findRequiredViewAsType(source, R.id.disctlimit_value_txv, "field 'disctlimitValueTxv'", TextView.class);
    target.disctlimitLl = Utils.findRequiredViewAsType(source, R.id.disctlimit_ll, "field 'disctlimitLl'", LinearLayout.class);
    target.lefttimeTitleTxv = Utils.findRequiredViewAsType(source, R.id.lefttime_title_txv, "field 'lefttimeTitleTxv'", TextView.class);
    target.lefttimeValueTxv = Utils.findRequiredViewAsType(source, R.id.lefttime_value_txv, "field 'lefttimeValueTxv'", TextView.class);
    target.lefttimeLl = Utils.findRequiredViewAsType(source, R.id.lefttime_ll, "field 'lefttimeLl'", LinearLayout.class);
    target.operatBtn = Utils.findRequiredViewAsType(source, R.id.operat_btn, "field 'operatBtn'", Button.class);
    target.operatLl = Utils.findRequiredViewAsType(source, R.id.operat_ll, "field 'operatLl'", LinearLayout.class);
    // The two divider lines are bound as plain Views, since only their presence or visibility is
    // used.
    target.hbtBottomLine = Utils.findRequiredView(source, R.id.hbt_bottom_line, "field 'hbtBottomLine'");
    target.openhbtIcon = Utils.findRequiredViewAsType(source, R.id.openhbt_icon, "field 'openhbtIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the fields can still be cleared after the target reference itself is
    // nulled.
    HBRecordLvAapter.HBTIteamVH target = this.target;
    // Guards against clearing twice, which would otherwise silently succeed on a holder that may
    // be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a view added there needs a matching line
    // in this list.
    target.hbtTopLine = null;
    target.hbtLeaderTxv = null;
    target.hasjoinTitleTxv = null;
    target.hasjoinValueTxv = null;
    target.hasjoinLl = null;
    target.disctlimitTitleTxv = null;
    target.disctlimitValueTxv = null;
    target.disctlimitLl = null;
    target.lefttimeTitleTxv = null;
    target.lefttimeValueTxv = null;
    target.lefttimeLl = null;
    target.operatBtn = null;
    target.operatLl = null;
    target.hbtBottomLine = null;
    target.openhbtIcon = null;
  }
}
