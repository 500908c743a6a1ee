/*
 * Wires HomeFragment's view fields from its layout by id and routes clicks on the five buttons to
 * HomeFragment.onClick through debounced listeners. The button views are also kept in fields so
 * unbind can detach those listeners; unbind then nulls each bound fragment field and each kept
 * view, and may run only once per instance.
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.banner.BannerView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private HomeFragment target;

  /**
   * These five fields hold the button views whose click listeners unbind must remove.
   */
  private View mCouponView;

  private View mRechargeView;

  private View mPayView;

  private View mRecordView;

  private View mQrCodeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong type; the
    // quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.home_layout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'home_layout'", CoordinatorLayout.class);
    target.tv_titleLeft = Utils.findRequiredViewAsType(source, R.id.tv_titleLeft, "field 'tv_titleLeft'", TextView.class);
    // view_line is bound as a plain View, so no type check or cast is done.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
    View view;
    // The message names both the field and onClick because this one view serves both bindings.
    view = Utils.findRequiredView(source, R.id.btn_to_coupon, "field 'mIvCoupon' and method 'onClick'");
    // castView checks the view already found against Button instead of searching source again.
    target.mIvCoupon = Utils.castView(view, R.id.btn_to_coupon, "field 'mIvCoupon'", Button.class);
    mCouponView = view;
    // DebouncingOnClickListener drops clicks that arrive before a reset posted to the main thread
    // runs, so a fast double tap reaches onClick once; the listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_recharge, "field 'mIvRecharge' and method 'onClick'");
    target.mIvRecharge = Utils.castView(view, R.id.btn_to_recharge, "field 'mIvRecharge'", Button.class);
    mRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'mIvPay' and method 'onClick'");
    target.mIvPay = Utils.castView(view, R.id.btn_to_pay, "field 'mIvPay'", Button.class);
    mPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_record, "field 'mIvRecord' and method 'onClick'");
    target.mIvRecord = Utils.castView(view, R.id.btn_to_record, "field 'mIvRecord'", Button.class);
    mRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_qrcode, "field 'myQrCodeTxv' and method 'onClick'");
    target.myQrCodeTxv = Utils.castView(view, R.id.btn_my_qrcode, "field 'myQrCodeTxv'", Button.class);
    mQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The recycler has no click binding, so it is looked up by type alone.
    target.mRecyclerHome = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'mRecyclerHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target into a local first lets the null check reject a repeated unbind before
    // anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bannerView = null;
    target.appbar_layout = null;
    target.home_layout = null;
    target.tv_titleLeft = null;
    target.mViewLine = null;
    target.mRefreshView = null;
    target.mIvCoupon = null;
    target.mIvRecharge = null;
    target.mIvPay = null;
    target.mIvRecord = null;
    target.myQrCodeTxv = null;
    target.mRecyclerHome = null;

    // Removing the listeners ends the buttons' reference to the fragment, since each anonymous
    // listener captures target.
    mCouponView.setOnClickListener(null);
    mCouponView = null;
    mRechargeView.setOnClickListener(null);
    mRechargeView = null;
    mPayView.setOnClickListener(null);
    mPayView = null;
    mRecordView.setOnClickListener(null);
    mRecordView = null;
    mQrCodeView.setOnClickListener(null);
    mQrCodeView = null;
  }
}
