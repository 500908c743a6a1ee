/*
 * Sets the three footer fields of a ComnFVH from a source view by id, with each view required and
 * type-checked, and clears them again on unbind. A binding can be unbound only once; a second
 * unbind throws.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.recyc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class ComnFVH_ViewBinding implements Unbinder {

    private ComnFVH target;

    @UiThread
    public ComnFVH_ViewBinding(ComnFVH target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.footLoading = Utils.findRequiredViewAsType(source, R.id.foot_loading, "field 'footLoading'", LinearLayout.class);
        target.footNomore = Utils.findRequiredViewAsType(source, R.id.foot_nomore, "field 'footNomore'", TextView.class);
        target.footError = Utils.findRequiredViewAsType(source, R.id.foot_error, "field 'footError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComnFVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind reaches the exception above
        // instead of nulling the fields again.
        this.target = null;

        target.footLoading = null;
        target.footNomore = null;
        target.footError = null;
    }

}
