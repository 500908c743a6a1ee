/*
 * Binds MallShopActivity's views and clicks. The constructor looks up each view by id under a root
 * view, assigns it to the matching field, and wires clicks: the address text goes to address(),
 * and the call, coupon and back views go to onClick. Each clicked view is also kept in a private
 * field so unbind can detach its listener. unbind nulls every bound field, can run only once, and
 * after it the activity must not touch those views.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlarex.common.widgets.banner.DevBannerView;

import upzy.oil.renlarex.com.oil_app.R;

/**
 * target is the activity being bound; unbind sets it to null to mark the bindings as cleared.
 */
public class MallShopActivity_ViewBinding implements Unbinder {
  private MallShopActivity target;

  /**
   * This field and the three after it hold the views that got click listeners, so unbind can
   * remove them.
   */
  private View view2131297107;

  private View view2131296547;

  private View view2131296655;

  private View view2131296542;

  @UiThread
  public MallShopActivity_ViewBinding(MallShopActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallShopActivity_ViewBinding(final MallShopActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in the error message.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", DevBannerView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // The address view is both a field and a click target, so it is found once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress' and method 'address'");
    target.tvShopAddress = Utils.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    view2131297107 = view;
    // Taps on the address text go to address(), which starts the permission and location steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.mcRemarkTxv = Utils.findRequiredViewAsType(source, R.id.mc_remark_txv, "field 'mcRemarkTxv'", TextView.class);
    target.businessHoursTxv = Utils.findRequiredViewAsType(source, R.id.business_hours_txv, "field 'businessHoursTxv'", TextView.class);
    target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
    target.percapita = Utils.findRequiredViewAsType(source, R.id.percapita, "field 'percapita'", TextView.class);
    target.couponsRecylerview = Utils.findRequiredViewAsType(source, R.id.coupons_recylerview, "field 'couponsRecylerview'", RecyclerView.class);
    target.mcIntrdutionTxv = Utils.findRequiredViewAsType(source, R.id.mc_intrdution_txv, "field 'mcIntrdutionTxv'", TextView.class);
    // The call, coupon and back views have no fields; they are found only to attach listeners that
    // forward to onClick.
    view = Utils.findRequiredView(source, R.id.img_shop_call, "method 'onClick'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_youhui, "method 'onClick'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallShopActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvStatus = null;
    target.mcRemarkTxv = null;
    target.businessHoursTxv = null;
    target.tvTitleBottom = null;
    target.percapita = null;
    target.couponsRecylerview = null;
    target.mcIntrdutionTxv = null;

    // Listeners are removed so the views no longer refer back to the activity through the
    // anonymous classes.
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
