/*
 * Binds the views of MineIntegralAcitvity. After the superclass binding runs, the constructor
 * looks up five views by id in the given root, casts each to its type and stores it in the
 * activity's fields. unbind clears those fields and then calls the superclass; a second call
 * throws because target is already null. Utils.findRequiredViewAsType fails when an id is missing,
 * and its message names the quoted field.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.myintegral;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class MineIntegralAcitvity_ViewBinding extends ToolbarActivity_ViewBinding {
    private MineIntegralAcitvity target;

    @UiThread
    public MineIntegralAcitvity_ViewBinding(MineIntegralAcitvity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineIntegralAcitvity_ViewBinding(MineIntegralAcitvity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'mTvIntegralNum'", TextView.class);
        target.mTvOldNum = Utils.findRequiredViewAsType(source, R.id.tv_old_num, "field 'mTvOldNum'", TextView.class);
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.mRecyclerIntegral = Utils.findRequiredViewAsType(source, R.id.recycler_integral, "field 'mRecyclerIntegral'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
    }

    @Override
    public void unbind() {
        MineIntegralAcitvity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first means a repeated unbind fails the check above instead of
        // clearing the fields twice.
        this.target = null;

        target.mTvIntegralNum = null;
        target.mTvOldNum = null;
        target.mIvUserIcon = null;
        target.mRecyclerIntegral = null;
        target.mRefreshView = null;

        // The activity's own fields are cleared before the superclass clears the fields it bound.
        super.unbind();
    }
}
