/*
 * Connects HBRecordsFragment's list, empty-state panel, empty-state text and refresh layout fields
 * to views found by id in the inflated layout, and sets them back to null on unbind. The
 * fragment's null checks in noticeGetMyHBRecordsResult rely on these nulls.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy.records;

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

public class HBRecordsFragment_ViewBinding implements Unbinder {
    private HBRecordsFragment target;

    @UiThread
    public HBRecordsFragment_ViewBinding(HBRecordsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.hbRecordsLv = Utils.findRequiredViewAsType(source, R.id.hb_records_lv, "field 'hbRecordsLv'", RecyclerView.class);
        target.hbrsNodataTxv = Utils.findRequiredViewAsType(source, R.id.hbrs_nodata_txv, "field 'hbrsNodataTxv'", TextView.class);
        target.hbrsNodataLl = Utils.findRequiredViewAsType(source, R.id.hbrs_nodata, "field 'hbrsNodataLl'", LinearLayout.class);
        target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HBRecordsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of clearing twice.
        this.target = null;

        // The fields are nulled so that callbacks arriving after the view is destroyed see null
        // instead of stale views.
        target.hbRecordsLv = null;
        target.hbrsNodataTxv = null;
        target.hbrsNodataLl = null;
        target.loadmoreSwiperefreshlayout = null;
    }
}
