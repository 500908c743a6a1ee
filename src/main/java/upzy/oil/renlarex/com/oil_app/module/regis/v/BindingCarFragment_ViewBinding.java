/*
 * Binds the four views of BindingCarFragment by id when constructed and releases them on unbind,
 * following the Butter Knife binder pattern.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parkingwang.keyboard.view.InputView;

import upzy.oil.renlarex.com.oil_app.R;

public class BindingCarFragment_ViewBinding implements Unbinder {
  private BindingCarFragment target;

  /**
   * Each view is required: a missing id or a wrong type makes findRequiredViewAsType throw, and
   * the message names the field.
   */
  @UiThread
  public BindingCarFragment_ViewBinding(BindingCarFragment target, View source) {
    this.target = target;

    target.verifiCarnumBtn = Utils.findRequiredViewAsType(source, R.id.verifi_carnum_btn, "field 'verifiCarnumBtn'", Button.class);
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.parkkb_input_view, "field 'mInputView'", InputView.class);
    target.userCategroyLl = Utils.findRequiredViewAsType(source, R.id.user_category_ll, "field 'userCategroyLl'", LinearLayout.class);
    target.userCategoryTxv = Utils.findRequiredViewAsType(source, R.id.user_category_txv, "field 'userCategoryTxv'", TextView.class);
  }

  /**
   * Nulls the fragment's view fields so they are not held after the view is gone; a second call
   * throws because target is already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BindingCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifiCarnumBtn = null;
    target.mInputView = null;
    target.userCategroyLl = null;
    target.userCategoryTxv = null;
  }
}
