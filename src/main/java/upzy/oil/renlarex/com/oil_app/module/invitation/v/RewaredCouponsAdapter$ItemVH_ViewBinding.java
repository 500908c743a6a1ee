/*
 * Binds the two text views of one reward-coupon row, main_txv and sub_txv, by id from the row view
 * passed in as source, and nulls them on unbind. A second unbind throws IllegalStateException
 * because target is already null.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class RewaredCouponsAdapter$ItemVH_ViewBinding implements Unbinder {
    private RewaredCouponsAdapter.ItemVH target;

    @UiThread
    public RewaredCouponsAdapter$ItemVH_ViewBinding(RewaredCouponsAdapter.ItemVH target, View source) {
        this.target = target;

        // Throws if the row layout lacks either id or holds another view type there.
        target.mainTxv = Utils.findRequiredViewAsType(source, R.id.main_txv, "field 'mainTxv'", TextView.class);
        target.subTxv = Utils.findRequiredViewAsType(source, R.id.sub_txv, "field 'subTxv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewaredCouponsAdapter.ItemVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTxv = null;
        target.subTxv = null;
    }
}
