/*
 * Binds the five views that IntegralMallFragment marks with @BindView: the constructor looks up
 * each id in the source view and assigns it to the fragment's field, and findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind sets those fields back to null, which
 * is why the fragment's showGoods checks them first.
 */
package upzy.oil.renlarex.com.oil_app.module.mall;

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

public class IntegralMallFragment_ViewBinding<T extends IntegralMallFragment> implements Unbinder {
    protected T target;

    @UiThread
    public IntegralMallFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.shopgoodsRecycv = Utils.findRequiredViewAsType(source, R.id.shopgoods_recycv, "field 'shopgoodsRecycv'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.nodataView = Utils.findRequiredViewAsType(source, R.id.shopgoods_nodata, "field 'nodataView'", LinearLayout.class);
        target.nodataTxv = Utils.findRequiredViewAsType(source, R.id.shopgoods_nodata_txv, "field 'nodataTxv'", TextView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local variable before the check, and the field is cleared only
        // after all the views are nulled.
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.shopgoodsRecycv = null;
        target.mSwipeRefreshLayout = null;
        target.nodataView = null;
        target.nodataTxv = null;
        target.mToolbarTitle = null;

        this.target = null;
    }
}
