/*
 * Binds the four views of one invite-record row (avatar, phone, name and state label) by id from
 * the row view passed in as source, and unbind nulls them again. There is no activity constructor,
 * because each row holder supplies its own item view. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class InviteRecordAapter$IHRecordVH_ViewBinding implements Unbinder {
    private InviteRecordAapter.IHRecordVH target;

    @UiThread
    public InviteRecordAapter$IHRecordVH_ViewBinding(InviteRecordAapter.IHRecordVH target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or holds a different view type, so the
        // layout and these types must change together.
        target.inviteRecordIcon = Utils.findRequiredViewAsType(source, R.id.invite_record_icon, "field 'inviteRecordIcon'", ImageView.class);
        target.inviteRecordPhoneTxv = Utils.findRequiredViewAsType(source, R.id.invite_record_phone_txv, "field 'inviteRecordPhoneTxv'", TextView.class);
        target.inviteRecordNameTxv = Utils.findRequiredViewAsType(source, R.id.invite_record_name_txv, "field 'inviteRecordNameTxv'", TextView.class);
        target.inviteRecordStateTxv = Utils.findRequiredViewAsType(source, R.id.invite_record_state_txv, "field 'inviteRecordStateTxv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteRecordAapter.IHRecordVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inviteRecordIcon = null;
        target.inviteRecordPhoneTxv = null;
        target.inviteRecordNameTxv = null;
        target.inviteRecordStateTxv = null;
    }
}
