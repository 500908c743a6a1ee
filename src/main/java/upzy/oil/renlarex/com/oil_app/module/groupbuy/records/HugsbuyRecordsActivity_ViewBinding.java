/*
 * Connects HugsbuyRecordsActivity's tab layout and pager fields to views found by id, and sets
 * them back to null on unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class HugsbuyRecordsActivity_ViewBinding implements Unbinder {
    private HugsbuyRecordsActivity target;

    @UiThread
    public HugsbuyRecordsActivity_ViewBinding(HugsbuyRecordsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HugsbuyRecordsActivity_ViewBinding(HugsbuyRecordsActivity target, View source) {
        this.target = target;

        // Throws if a view is missing or has the wrong type; the quoted text names the field in
        // that error.
        target.hbrecordsTabl = Utils.findRequiredViewAsType(source, R.id.hbrecords_tabl, "field 'hbrecordsTabl'", TabLayout.class);
        target.hbrecordsVpager = Utils.findRequiredViewAsType(source, R.id.hbrecords_vpager, "field 'hbrecordsVpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HugsbuyRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this point a second unbind call throws, because the target is already null.
        this.target = null;

        target.hbrecordsTabl = null;
        target.hbrecordsVpager = null;
    }
}
