/*
 * Binds the fragment's title TextView for ButterKnife: the constructor finds tv_title in the given
 * view and stores it in the fragment's mTvTitle, and unbind clears that field.
 */
package upzy.oil.renlarex.com.oil_app.module.oil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class OilAddFragment_ViewBinding implements Unbinder {
    private OilAddFragment target;

    @UiThread
    public OilAddFragment_ViewBinding(OilAddFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OilAddFragment target = this.target;
        // A second unbind throws, because the first has already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
    }
}
