/*
 * Connects WaitCommentDetailActivity's annotated fields and its send-button handler to views in
 * the inflated layout, after the toolbar base binding has bound its own views. The constructor
 * fills the fields and attaches a click listener; unbind reverses this and may run only once.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.waitcomment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class WaitCommentDetailActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private WaitCommentDetailActivity target;

    private View viewBtnSendComment;

    @UiThread
    public WaitCommentDetailActivity_ViewBinding(WaitCommentDetailActivity target){
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaitCommentDetailActivity_ViewBinding(final WaitCommentDetailActivity target, View source){
        super(target,source);
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, naming the
        // field in the message.
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name,"field 'mTvStoreName'", TextView.class);
        target.mEtCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mEtCommentContent'", EditText.class);
        target.mRecyclerStar1 = Utils.findRequiredViewAsType(source, R.id.recycler_star1, "field 'mRecyclerStar1'", RecyclerView.class);
        target.mRecyclerStar2 = Utils.findRequiredViewAsType(source, R.id.recycler_star2, "field 'mRecyclerStar2'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_send_comment, "method 'onClick'");
        viewBtnSendComment = view;
        // The debouncing wrapper drops a tap that arrives before the previous tap has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(){
        WaitCommentDetailActivity target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStoreName = null;
        target.mEtCommentContent = null;
        target.mRecyclerStar1 = null;
        target.mRecyclerStar2 = null;

        // Removing the listener drops the button's reference to the anonymous listener, which
        // holds the activity.
        viewBtnSendComment.setOnClickListener(null);
        viewBtnSendComment = null;

        // The base class releases its own bindings last.
        super.unbind();
    }
}
