/*
 * Fills the eight view fields of the invitation screen from its layout and clears them on unbind.
 * The one-argument constructor uses the activity window's decor view as the search root and passes
 * it to the two-argument one. That constructor looks up each view by id, checks its type and
 * stores it on the activity. unbind clears the activity reference first, then nulls every field,
 * and throws if called a second time.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; once null, it marks the bindings as cleared.
   */
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // The decor view is the window's root, so any id in the content layout placed inside it can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // is not of the given class.
    target.inviteMainTitleTxv = Utils.findRequiredViewAsType(source, R.id.invite_main_title_txv, "field 'inviteMainTitleTxv'", TextView.class);
    target.nonRewardNoticeTxv = Utils.findRequiredViewAsType(source, R.id.non_reward_notice_txv, "field 'nonRewardNoticeTxv'", TextView.class);
    target.inviteGiftListv = Utils.findRequiredViewAsType(source, R.id.invite_gift_listv, "field 'inviteGiftListv'", RecyclerView.class);
    target.moreInviteGiftTxv = Utils.findRequiredViewAsType(source, R.id.more_invite_gift_txv, "field 'moreInviteGiftTxv'", TextView.class);
    target.inviteBtn = Utils.findRequiredViewAsType(source, R.id.invite_btn, "field 'inviteBtn'", TextView.class);
    target.activitiesRulesTitleTxv = Utils.findRequiredViewAsType(source, R.id.activities_rules_title_txv, "field 'activitiesRulesTitleTxv'", TextView.class);
    target.activitiesRulesContentTxv = Utils.findRequiredViewAsType(source, R.id.activities_rules_content_txv, "field 'activitiesRulesContentTxv'", TextView.class);
    target.activitiesRulesLl = Utils.findRequiredViewAsType(source, R.id.activities_rules_ll, "field 'activitiesRulesLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above
    // and throws.
    this.target = null;

    target.inviteMainTitleTxv = null;
    target.nonRewardNoticeTxv = null;
    target.inviteGiftListv = null;
    target.moreInviteGiftTxv = null;
    target.inviteBtn = null;
    target.activitiesRulesTitleTxv = null;
    target.activitiesRulesContentTxv = null;
    target.activitiesRulesLl = null;
  }
}
