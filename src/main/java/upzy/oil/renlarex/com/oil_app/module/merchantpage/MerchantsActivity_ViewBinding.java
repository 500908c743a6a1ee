/*
 * Connects MerchantsActivity's annotated fields to views in its layout and routes search button
 * clicks to its onClick. The constructor finds each required view under the source view, casts it
 * and assigns the activity's package-visible field. unbind clears those fields and the click
 * listener, and may be called only once.
 */
package upzy.oil.renlarex.com.oil_app.module.merchantpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class MerchantsActivity_ViewBinding implements Unbinder {
    private MerchantsActivity target;

    private View searchBtnView;

    @UiThread
    public MerchantsActivity_ViewBinding(MerchantsActivity target) {
        // Uses the window's decor view as the root under which every view is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantsActivity_ViewBinding(final MerchantsActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequired methods throw when the id is absent or the view has the wrong
        // type; the quoted text names the field in that error.
        target.inputSearchEdv = Utils.findRequiredViewAsType(source, R.id.input_search_edt, "field 'inputSearchEdv'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageView.class);
        // Kept because unbind must remove the listener after target.searchBtn has been cleared.
        searchBtnView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, then calls the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.merchantListv = Utils.findRequiredViewAsType(source, R.id.merchant_listv, "field 'merchantListv'", RecyclerView.class);
        target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'emptyIcon'", ImageView.class);
        target.emptyDescriptionTxv = Utils.findRequiredViewAsType(source, R.id.empty_description, "field 'emptyDescriptionTxv'", TextView.class);
        target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantsActivity target = this.target;
        // target is cleared below, so a second unbind call ends up here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.inputSearchEdv = null;
        target.searchBtn = null;
        target.merchantListv = null;
        target.emptyIcon = null;
        target.emptyDescriptionTxv = null;
        target.loadmoreSwiperefreshlayout = null;

        searchBtnView.setOnClickListener(null);
        searchBtnView = null;

    }
}
