/*
 * Connects FeedBackFragment's fields and its click handler to the inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it. The submit, type
 * and target rows get debouncing listeners that all forward to the one onClick, which switches on
 * the view id. The three clickable views are kept so unbind can detach their listeners; unbind
 * then clears every field and may run only once.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.membervoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.ClearEditText;

public class FeedBackFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null once unbind has run, which marks the bindings as cleared.
   */
  private FeedBackFragment target;

  /**
   * Holds the btn_enter view so that unbind can remove its listener.
   */
  private View view2131296329;
  private View view2131296899;
  private View view2131296900;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is not in the layout or the view has another type;
    // the text is the field description used in that error.
    target.mTvTypeBack = Utils.findRequiredViewAsType(source, R.id.tv_type_back, "field 'mTvTypeBack'", TextView.class);
    target.mSpTypeBack = Utils.findRequiredViewAsType(source, R.id.sp_type_back, "field 'mSpTypeBack'", TextView.class);
    target.mTvUserBack = Utils.findRequiredViewAsType(source, R.id.tv_user_back, "field 'mTvUserBack'", TextView.class);
    target.mSpUserBack = Utils.findRequiredViewAsType(source, R.id.sp_user_back, "field 'mSpUserBack'", TextView.class);
    target.mTvTelBack = Utils.findRequiredViewAsType(source, R.id.tv_tel_back, "field 'mTvTelBack'", TextView.class);
    target.mEtTelBack = Utils.findRequiredViewAsType(source, R.id.et_tel_back, "field 'mEtTelBack'", ClearEditText.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtUserBack = Utils.findRequiredViewAsType(source, R.id.et_user_back, "field 'mEtUserBack'", ClearEditText.class);
    target.mEtCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mEtCommentContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onClick'");
    view2131296329 = view;
    // The debouncing listener drops a click that arrives right after another one, before doClick
    // is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onClick'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTypeBack = null;
    target.mSpTypeBack = null;
    target.mTvUserBack = null;
    target.mSpUserBack = null;
    target.mTvTelBack = null;
    target.mEtTelBack = null;
    target.mTvUserName = null;
    target.mEtUserBack = null;
    target.mEtCommentContent = null;

    // Detaching the listeners stops the views from keeping the fragment reachable.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
  }
}
