/*
 * Wires a HomeNewFragment to its inflated layout. The constructor looks up each required view in
 * the source hierarchy by resource id and stores it in the fragment's fields. It also attaches
 * debounced click listeners to ten views, and every one of them forwards to the fragment's single
 * onClick method. Those ten clickable views are kept in this object's own fields so that unbind
 * can detach their listeners later. unbind may run only once, and afterwards the fragment's view
 * fields are null again.
 */
package upzy.oil.renlarex.com.oil_app.module.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renlarex.common.widgets.banner.DevBannerView;

import upzy.oil.renlarex.com.oil_app.R;

public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind clears it, and whether it is null is how unbind tells if the
   * bindings are still live.
   */
  private HomeNewFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the fragment
   * itself gets no field for them.
   */
  private View meishiBtn;
  private View liRenBtn;
  private View jiudianBtn;
  private View yuleBtn;
  private View yanghuBtn;
  private View btnToCoupon;
  private View btnToRecharge;
  private View btnToPay;
  private View btnToRecord;
  private View btnMyQrcode;

  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view in turn; each value is copied into its own
    // field before the next lookup overwrites it.
    View view;
    target.mToolTitleTxv = Utils.findRequiredViewAsType(source, R.id.tv_titleLeft, "field 'mToolTitleTxv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeAppbarL = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'homeAppbarL'", AppBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.homepage_banner, "field 'bannerView'", DevBannerView.class);
    // A plain lookup with no type check, because this field is a generic View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.recyclerHome = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recyclerHome'", RecyclerView.class);
    target.emptyIconImg = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'emptyIconImg'", ImageView.class);
    target.emptyDesTxv = Utils.findRequiredViewAsType(source, R.id.empty_description, "field 'emptyDesTxv'", TextView.class);
    target.rcmdL = Utils.findRequiredViewAsType(source, R.id.rcmd_ll, "field 'rcmdL'", LinearLayout.class);
    target.firstRcmdImg = Utils.findRequiredViewAsType(source, R.id.first_rcmd_img, "field 'firstRcmdImg'", ImageView.class);
    target.firstRcmdMaintxv = Utils.findRequiredViewAsType(source, R.id.first_rcmd_maintxv, "field 'firstRcmdMaintxv'", TextView.class);
    target.firstRcmdSubtxv = Utils.findRequiredViewAsType(source, R.id.first_rcmd_subtxv, "field 'firstRcmdSubtxv'", TextView.class);
    target.firstRcmdRl = Utils.findRequiredViewAsType(source, R.id.first_rcmd_rl, "field 'firstRcmdRl'", FrameLayout.class);
    target.otherRcmdLl = Utils.findRequiredViewAsType(source, R.id.other_rcmd_ll, "field 'otherRcmdLl'", LinearLayout.class);
    target.secondRcmdImg = Utils.findRequiredViewAsType(source, R.id.second_rcmd_img, "field 'secondRcmdImg'", ImageView.class);
    target.secondRcmdMaintxv = Utils.findRequiredViewAsType(source, R.id.second_rcmd_maintxv, "field 'secondRcmdMaintxv'", TextView.class);
    target.secondRcmdSubtxv = Utils.findRequiredViewAsType(source, R.id.second_rcmd_subtxv, "field 'secondRcmdSubtxv'", TextView.class);
    target.secondRcmdCl = Utils.findRequiredViewAsType(source, R.id.second_rcmd_cl, "field 'secondRcmdCl'", FrameLayout.class);
    target.thirdRcmdImg = Utils.findRequiredViewAsType(source, R.id.third_rcmd_img, "field 'thirdRcmdImg'", ImageView.class);
    target.thirdRcmdMaintxv = Utils.findRequiredViewAsType(source, R.id.third_rcmd_maintxv, "field 'thirdRcmdMaintxv'", TextView.class);
    target.thirdRcmdSubtxv = Utils.findRequiredViewAsType(source, R.id.third_rcmd_subtxv, "field 'thirdRcmdSubtxv'", TextView.class);
    target.thirdRcmdCl = Utils.findRequiredViewAsType(source, R.id.third_rcmd_cl, "field 'thirdRcmdCl'", FrameLayout.class);
    target.merchantLl = Utils.findRequiredViewAsType(source, R.id.merchant_ll, "field 'merchantLl'", LinearLayout.class);
    // All ten clickable views route to the same target.onClick, so the fragment must tell them
    // apart by the id of the view it receives. Here "method 'onClick'" only labels the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.meishi_btn, "method 'onClick'");
    meishiBtn = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being dispatched, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liren_btn, "method 'onClick'");
    liRenBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiudian_btn, "method 'onClick'");
    jiudianBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yule_btn, "method 'onClick'");
    yuleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yanghu_btn, "method 'onClick'");
    yanghuBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_coupon, "method 'onClick'");
    btnToCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_recharge, "method 'onClick'");
    btnToRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "method 'onClick'");
    btnToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_record, "method 'onClick'");
    btnToRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_qrcode, "method 'onClick'");
    btnMyQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // has been nulled.
    HomeNewFragment target = this.target;
    // A second unbind call fails here instead of clearing the fragment's fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the fragment's references to the old view tree, so the
    // fragment no longer keeps those views alive.
    target.mToolTitleTxv = null;
    target.mToolbar = null;
    target.refreshLayout = null;
    target.homeAppbarL = null;
    target.bannerView = null;
    target.mViewLine = null;
    target.recyclerHome = null;
    target.emptyIconImg = null;
    target.emptyDesTxv = null;
    target.rcmdL = null;
    target.firstRcmdImg = null;
    target.firstRcmdMaintxv = null;
    target.firstRcmdSubtxv = null;
    target.firstRcmdRl = null;
    target.otherRcmdLl = null;
    target.secondRcmdImg = null;
    target.secondRcmdMaintxv = null;
    target.secondRcmdSubtxv = null;
    target.secondRcmdCl = null;
    target.thirdRcmdImg = null;
    target.thirdRcmdMaintxv = null;
    target.thirdRcmdSubtxv = null;
    target.thirdRcmdCl = null;
    target.merchantLl = null;

    // Removing each listener drops the anonymous listener's reference to the fragment. The view
    // fields must still be set at this point, so unbind relies on the constructor having run to
    // completion.
    meishiBtn.setOnClickListener(null);
    meishiBtn = null;
    liRenBtn.setOnClickListener(null);
    liRenBtn = null;
    jiudianBtn.setOnClickListener(null);
    jiudianBtn = null;
    yuleBtn.setOnClickListener(null);
    yuleBtn = null;
    yanghuBtn.setOnClickListener(null);
    yanghuBtn = null;
    btnToCoupon.setOnClickListener(null);
    btnToCoupon = null;
    btnToRecharge.setOnClickListener(null);
    btnToRecharge = null;
    btnToPay.setOnClickListener(null);
    btnToPay = null;
    btnToRecord.setOnClickListener(null);
    btnToRecord = null;
    btnMyQrcode.setOnClickListener(null);
    btnMyQrcode = null;
  }
}
