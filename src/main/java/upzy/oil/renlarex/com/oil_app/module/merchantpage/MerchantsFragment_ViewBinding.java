/*
 * Connects MerchantsFragment to its layout. The constructor looks up each view by id in source,
 * stores it in the fragment's fields and sets click listeners that forward to the fragment's
 * onClick; unbind undoes all of it. The seven clickable views are also kept in this object's own
 * fields, so unbind can remove their listeners after the fragment's fields are nulled.
 */
package upzy.oil.renlarex.com.oil_app.module.merchantpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renlarex.common.widgets.banner.DevBannerView;

import upzy.oil.renlarex.com.oil_app.R;

public class MerchantsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already undone.
   */
  private MerchantsFragment target;

  private View inputSearchEdvView;
  private View searchBtnView;
  private View meishiBtnView;
  private View lirenBtnView;
  private View jiudianBtnView;
  private View yuleBtnView;
  private View yanghuBtnView;

  @UiThread
  public MerchantsFragment_ViewBinding(final MerchantsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.input_search_edt, "field 'inputSearchEdv' and method 'onClick'");
    target.inputSearchEdv = Utils.castView(view, R.id.input_search_edt, "field 'inputSearchEdv'", TextView.class);
    inputSearchEdvView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
    // handled; this happens ahead of the fragment's own multiClickHelper check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.merchantBanner = Utils.findRequiredViewAsType(source, R.id.merchant_banner, "field 'merchantBanner'", DevBannerView.class);
    target.homeAppbarL = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'homeAppbarL'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.merchantListv = Utils.findRequiredViewAsType(source, R.id.merchant_listv, "field 'merchantListv'", RecyclerView.class);
    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'emptyIcon'", ImageView.class);
    target.emptyDescriptionTxv = Utils.findRequiredViewAsType(source, R.id.empty_description, "field 'emptyDescriptionTxv'", TextView.class);
    // The five category buttons have no field in the fragment; they are looked up only so the
    // click listener can be attached.
    view = Utils.findRequiredView(source, R.id.meishi_btn, "method 'onClick'");
    meishiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liren_btn, "method 'onClick'");
    lirenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiudian_btn, "method 'onClick'");
    jiudianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yule_btn, "method 'onClick'");
    yuleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yanghu_btn, "method 'onClick'");
    yanghuBtnView = view;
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
    MerchantsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the fragment's null checks on refreshLayout and inputSearchEdv make
    // late callbacks skip their view work.
    target.toolbar = null;
    target.inputSearchEdv = null;
    target.searchBtn = null;
    target.merchantBanner = null;
    target.homeAppbarL = null;
    target.refreshLayout = null;
    target.merchantListv = null;
    target.emptyIcon = null;
    target.emptyDescriptionTxv = null;

    // Listeners are removed through the views kept here, since the fragment no longer holds
    // references to them.
    inputSearchEdvView.setOnClickListener(null);
    inputSearchEdvView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    meishiBtnView.setOnClickListener(null);
    meishiBtnView = null;
    lirenBtnView.setOnClickListener(null);
    lirenBtnView = null;
    jiudianBtnView.setOnClickListener(null);
    jiudianBtnView = null;
    yuleBtnView.setOnClickListener(null);
    yuleBtnView = null;
    yanghuBtnView.setOnClickListener(null);
    yanghuBtnView = null;
  }
}
