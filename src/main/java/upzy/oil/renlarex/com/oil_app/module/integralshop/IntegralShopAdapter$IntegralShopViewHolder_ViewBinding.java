/*
 * Fills the seven view fields of an integral shop row holder by id from the row view and nulls
 * them again on unbind. The stored target marks the binding as live, and unbind clears it so that
 * a second unbind throws.
 */
package upzy.oil.renlarex.com.oil_app.module.integralshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class IntegralShopAdapter$IntegralShopViewHolder_ViewBinding<T extends IntegralShopAdapter.IntegralShopViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public IntegralShopAdapter$IntegralShopViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.mIvShopIcon = Utils.findRequiredViewAsType(view, R.id.iv_shop_icon, "field 'mIvShopIcon'", ImageView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(view, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mTvShopContent = Utils.findRequiredViewAsType(view, R.id.tv_shop_content, "field 'mTvShopContent'", TextView.class);
        target.mTvShopContent1 = Utils.findRequiredViewAsType(view, R.id.tv_shop_content1, "field 'mTvShopContent1'", TextView.class);
        // tv_enter is looked up as a Button to match the holder field, so the row layout must use
        // a Button with that id.
        target.mTvEnter = Utils.findRequiredViewAsType(view, R.id.tv_enter, "field 'mTvEnter'", Button.class);
        target.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvIntegralPrice = Utils.findRequiredViewAsType(view, R.id.tv_integral_price, "field 'mTvIntegralPrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvShopIcon = null;
        target.mTvShopName = null;
        target.mTvShopContent = null;
        target.mTvShopContent1 = null;
        target.mTvEnter = null;
        target.mTvTime = null;
        target.mTvIntegralPrice = null;

        // Clearing target is what arms the already-cleared check above.
        this.target = null;
    }
}
