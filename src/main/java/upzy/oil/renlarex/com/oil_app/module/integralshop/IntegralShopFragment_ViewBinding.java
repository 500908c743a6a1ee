/*
 * Binds IntegralShopFragment's three view fields from its root view and nulls them on unbind; a
 * second unbind throws because target is cleared.
 */
package upzy.oil.renlarex.com.oil_app.module.integralshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class IntegralShopFragment_ViewBinding<T extends IntegralShopFragment> implements Unbinder {

    protected T target;

    @UiThread
    public IntegralShopFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the fragment layout lacks the id or holds a view of another class.
        target.mRecyclerIntegral = Utils.findRequiredViewAsType(source, R.id.recycler_integral, "field 'mRecyclerIntegral'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Fails on a repeat call, since the first unbind set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerIntegral = null;
        target.mRefreshView = null;
        target.tvTitle = null;

        this.target = null;
    }
}
