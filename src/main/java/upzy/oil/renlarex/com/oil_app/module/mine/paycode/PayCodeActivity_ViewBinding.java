/*
 * Binds PayCodeActivity's views and click handler. The constructor finds each required view under
 * the source view and assigns it to the activity's fields. It then wires switch_ll to the
 * activity's onClick through a debouncing listener. unbind reverses every assignment and then
 * calls the superclass unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.paycode;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class PayCodeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private PayCodeActivity target;

    private View switchLlView;

    @UiThread
    public PayCodeActivity_ViewBinding(PayCodeActivity target) {
        // The window's decor view is the search root, so this must run after the layout is set;
        // otherwise the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayCodeActivity_ViewBinding(final PayCodeActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into the error message.
        target.mIvBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'mIvBarCode'", ImageView.class);
        target.mIvTwoCode = Utils.findRequiredViewAsType(source, R.id.iv_two_code, "field 'mIvTwoCode'", ImageView.class);
        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
        target.mTvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'mTvCardInfo'", TextView.class);

        target.belongStoreTxv = Utils.findRequiredViewAsType(source, R.id.belong_store_txv, "field 'belongStoreTxv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.switch_ll, "method 'onClick'");
        this.switchLlView = view;
        // DebouncingOnClickListener drops clicks that come too close together before they reach
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PayCodeActivity target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBarCode = null;
        target.mIvTwoCode = null;
        target.mTvCardNumber = null;
        target.mTvCardInfo = null;
        target.belongStoreTxv = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        switchLlView.setOnClickListener(null);
        switchLlView = null;

        super.unbind();
    }
}
