/*
 * Binds the six views of InviteHistoryActivity by id through ButterKnife's
 * Utils.findRequiredViewAsType, which fails if an id is missing or the view has another type. The
 * single-argument constructor searches the window's decor view, so it needs the activity's content
 * view to be set already. unbind clears the target reference first and then nulls each field, so a
 * second call throws IllegalStateException.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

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

public class InviteHistoryActivity_ViewBinding implements Unbinder {
    private InviteHistoryActivity target;

    @UiThread
    public InviteHistoryActivity_ViewBinding(InviteHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteHistoryActivity_ViewBinding(InviteHistoryActivity target, View source) {
        this.target = target;

        target.headHasRegisNumTxv = Utils.findRequiredViewAsType(source, R.id.head_has_regised_num_txv, "field 'headHasRegisNumTxv'", TextView.class);
        target.headHasConsumeNumTxv = Utils.findRequiredViewAsType(source, R.id.head_has_consumed_num_txv, "field 'headHasConsumeNumTxv'", TextView.class);
        target.inviteHistoryRecords = Utils.findRequiredViewAsType(source, R.id.invite_history_records, "field 'inviteHistoryRecords'", RecyclerView.class);
        target.inviteHistoryRecordsNodataTxv = Utils.findRequiredViewAsType(source, R.id.invite_history_records_nodata_txv, "field 'inviteHistoryRecordsNodataTxv'", TextView.class);
        target.inviteHistoryRecordsNodata = Utils.findRequiredViewAsType(source, R.id.invite_history_records_nodata, "field 'inviteHistoryRecordsNodata'", LinearLayout.class);
        target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteHistoryActivity target = this.target;
        // A cleared target marks an earlier unbind; throwing here stops the fields from being
        // nulled twice on a stale activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, which is why its refresh callbacks
        // null-check the SwipeRefreshLayout.
        target.headHasRegisNumTxv = null;
        target.headHasConsumeNumTxv = null;
        target.inviteHistoryRecords = null;
        target.inviteHistoryRecordsNodataTxv = null;
        target.inviteHistoryRecordsNodata = null;
        target.loadmoreSwiperefreshlayout = null;
    }
}
