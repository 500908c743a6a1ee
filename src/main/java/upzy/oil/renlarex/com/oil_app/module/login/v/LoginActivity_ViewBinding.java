/*
 * Fills LoginActivity's annotated view fields by looking up each id under a root view and checking
 * that the view has the expected type. The one-argument constructor uses the activity's decor view
 * as that root. unbind sets the same fields back to null and clears the stored target.
 */
package upzy.oil.renlarex.com.oil_app.module.login.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // A missing view or one of another type fails here, with the field name given in the
        // message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.login_way_vp, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.login_tab_tabl, "field 'mTabLayout'", TabLayout.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
        target.vertionTxv = Utils.findRequiredViewAsType(source, R.id.vertion_txv, "field 'vertionTxv'", TextView.class);
        target.toRgisBtn = Utils.findRequiredViewAsType(source, R.id.to_rgis_btn, "field 'toRgisBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.loginBtn = null;
        target.vertionTxv = null;
        target.toRgisBtn = null;
    }
}
