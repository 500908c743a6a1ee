/*
 * Binds the four views of RewardCouponsActivity by id with ButterKnife's findRequiredViewAsType,
 * and unbind nulls them again. When only the activity is given, the search root is the window's
 * decor view. Each lookup fails if the layout lacks the id or the view has another type. A second
 * unbind throws IllegalStateException because the first one cleared target.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class RewardCouponsActivity_ViewBinding implements Unbinder {
    private RewardCouponsActivity target;

    @UiThread
    public RewardCouponsActivity_ViewBinding(RewardCouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardCouponsActivity_ViewBinding(RewardCouponsActivity target, View source) {
        this.target = target;

        target.couponListv = Utils.findRequiredViewAsType(source, R.id.coupon_listv, "field 'couponListv'", RecyclerView.class);
        target.couponsNodataTxv = Utils.findRequiredViewAsType(source, R.id.coupons_nodata_txv, "field 'couponsNodataTxv'", TextView.class);
        target.couponsNodata = Utils.findRequiredViewAsType(source, R.id.coupons_nodata, "field 'couponsNodata'", LinearLayout.class);
        target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardCouponsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; couponsAdapter, which initView assigns, is left as it
        // is.
        target.couponListv = null;
        target.couponsNodataTxv = null;
        target.couponsNodata = null;
        target.loadmoreSwiperefreshlayout = null;
    }
}
