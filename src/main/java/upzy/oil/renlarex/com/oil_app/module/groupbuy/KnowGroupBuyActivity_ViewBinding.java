/*
 * Connects the views of a group-buy screen to the fields of a KnowGroupBuyActivity and sends
 * clicks on three buttons to that activity's onClick. The constructor looks up each view id under
 * a root view, casts it to the field's type and stores it on the activity. It also keeps the three
 * clickable views in fields of its own. unbind reverses all of this once: it nulls every field it
 * set and detaches the listeners it attached.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.ContentViewPager;

public class KnowGroupBuyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, and that null marks the bindings as
   * cleared.
   */
  private KnowGroupBuyActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached to this view.
   */
  private View view2131296834;

  private View view2131297004;

  private View view2131296785;

  @UiThread
  public KnowGroupBuyActivity_ViewBinding(KnowGroupBuyActivity target) {
    // Searches from the activity window's decor view, so the activity's content must already be in
    // place before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowGroupBuyActivity_ViewBinding(final KnowGroupBuyActivity target, View source) {
    this.target = target;

    // One local is reused for the three clickable views, which need both a field and a listener.
    View view;
    target.grupbuyLogoImg = Utils.findRequiredViewAsType(source, R.id.grupbuy_logo_img, "field 'grupbuyLogoImg'", ImageView.class);
    target.openHBTLl = Utils.findRequiredViewAsType(source, R.id.open_hbt_ll, "field 'openHBTLl'", LinearLayout.class);
    target.grupbuyBtnListv = Utils.findRequiredViewAsType(source, R.id.selc_grupbuybtn_lv, "field 'grupbuyBtnListv'", RecyclerView.class);
    target.showHBTeamsLv = Utils.findRequiredViewAsType(source, R.id.show_grupbuy_lv, "field 'showHBTeamsLv'", RecyclerView.class);
    target.nonGrupbuyTxv = Utils.findRequiredViewAsType(source, R.id.non_grupbuy_txv, "field 'nonGrupbuyTxv'", TextView.class);
    target.pullMemberHBTLl = Utils.findRequiredViewAsType(source, R.id.pullmember_hbt_ll, "field 'pullMemberHBTLl'", LinearLayout.class);
    target.hbtMainTitleTxv = Utils.findRequiredViewAsType(source, R.id.hbt_maintitle_txv, "field 'hbtMainTitleTxv'", TextView.class);
    target.participNoticeTxv = Utils.findRequiredViewAsType(source, R.id.participants_notice_txv, "field 'participNoticeTxv'", TextView.class);
    target.endTimeNoticeTxv = Utils.findRequiredViewAsType(source, R.id.endtime_notice_txv, "field 'endTimeNoticeTxv'", TextView.class);
    target.nonJoinMembersTxv = Utils.findRequiredViewAsType(source, R.id.joinmembers_non_txv, "field 'nonJoinMembersTxv'", TextView.class);
    target.showJoinMembersLv = Utils.findRequiredViewAsType(source, R.id.joinmembers_lv, "field 'showJoinMembersLv'", RecyclerView.class);
    // The description names both the field and the method, and is used in the failure message if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.pull_member_btn, "field 'pullMemberBtn' and method 'onClick'");
    target.pullMemberBtn = Utils.castView(view, R.id.pull_member_btn, "field 'pullMemberBtn'", Button.class);
    view2131296834 = view;
    // A debouncing listener, so a quick double tap does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so the single handler can tell which of the three buttons
        // fired.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.takepartin_btn, "field 'takePartInBtn' and method 'onClick'");
    target.takePartInBtn = Utils.castView(view, R.id.takepartin_btn, "field 'takePartInBtn'", Button.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.leftTimeNoticeLl = Utils.findRequiredViewAsType(source, R.id.lefttime_notice_ll, "field 'leftTimeNoticeLl'", LinearLayout.class);
    target.leftDaysTxv = Utils.findRequiredViewAsType(source, R.id.lefttime_day_txv, "field 'leftDaysTxv'", TextView.class);
    target.leftHoursTxv = Utils.findRequiredViewAsType(source, R.id.lefttime_hour_txv, "field 'leftHoursTxv'", TextView.class);
    target.leftMiunsTxv = Utils.findRequiredViewAsType(source, R.id.lefttime_minus_txv, "field 'leftMiunsTxv'", TextView.class);
    target.leftSecdsTxv = Utils.findRequiredViewAsType(source, R.id.lefttime_secs_txv, "field 'leftSecdsTxv'", TextView.class);
    target.grupbuyInfoTabl = Utils.findRequiredViewAsType(source, R.id.grupbuy_info_tab, "field 'grupbuyInfoTabl'", TabLayout.class);
    target.grupbuyInfoVp = Utils.findRequiredViewAsType(source, R.id.grupbuy_info_vp, "field 'grupbuyInfoVp'", ContentViewPager.class);
    // This button only gets a click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.open_hbt_btn, "method 'onClick'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then nulled first, so a second call to unbind finds null and throws.
    KnowGroupBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the views after unbind.
    target.grupbuyLogoImg = null;
    target.openHBTLl = null;
    target.grupbuyBtnListv = null;
    target.showHBTeamsLv = null;
    target.nonGrupbuyTxv = null;
    target.pullMemberHBTLl = null;
    target.hbtMainTitleTxv = null;
    target.participNoticeTxv = null;
    target.endTimeNoticeTxv = null;
    target.nonJoinMembersTxv = null;
    target.showJoinMembersLv = null;
    target.pullMemberBtn = null;
    target.takePartInBtn = null;
    target.leftTimeNoticeLl = null;
    target.leftDaysTxv = null;
    target.leftHoursTxv = null;
    target.leftMiunsTxv = null;
    target.leftSecdsTxv = null;
    target.grupbuyInfoTabl = null;
    target.grupbuyInfoVp = null;

    // The anonymous listeners hold the activity, so removing them breaks the link from the views
    // back to the activity.
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
  }
}
