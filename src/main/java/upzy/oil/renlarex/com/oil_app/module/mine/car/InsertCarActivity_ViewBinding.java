/*
 * Binds InsertCarActivity's car-code fields, labels and bind button to its layout. Clicks on the
 * first code field and on the bind button go to the activity's onClick. It extends the toolbar
 * binding, so the parent binds its views first and is unbound last. Both click views are kept in
 * fields so that unbind can detach their listeners before it drops the references.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.car;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class InsertCarActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private InsertCarActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View etCarCodeView;
  private View btnBindCarView;

  @UiThread
  public InsertCarActivity_ViewBinding(InsertCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsertCarActivity_ViewBinding(final InsertCarActivity target, View source) {
    // Parent bindings run before this class reads any of its own views.
    super(target, source);

    this.target = target;

    target.mTvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'mTvCarCode'", TextView.class);
    View view;
    // The view is first found as a plain View because it serves both as a field and as a click
    // source; castView then checks that it is an EditText.
    view = Utils.findRequiredView(source, R.id.et_car_code, "field 'mEtCarCode' and method 'onClick'");
    target.mEtCarCode = Utils.castView(view, R.id.et_car_code, "field 'mEtCarCode'", EditText.class);
    etCarCodeView = view;
    // A DebouncingOnClickListener forwards a tap to doClick only when no other click has just been
    // handled, so rapid taps do not call onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields have no click handler and are only bound by type.
    target.mEtCarCode0 = Utils.findRequiredViewAsType(source, R.id.et_car_code0, "field 'mEtCarCode0'", EditText.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mEtCarCode1 = Utils.findRequiredViewAsType(source, R.id.et_car_code1, "field 'mEtCarCode1'", EditText.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mEtCarCode2 = Utils.findRequiredViewAsType(source, R.id.et_car_code2, "field 'mEtCarCode2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_car, "field 'mBtnBindCar' and method 'onClick'");
    target.mBtnBindCar = Utils.castView(view, R.id.btn_bind_car, "field 'mBtnBindCar'", Button.class);
    btnBindCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InsertCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarCode = null;
    target.mEtCarCode = null;
    target.mEtCarCode0 = null;
    target.mTv1 = null;
    target.mEtCarCode1 = null;
    target.mTv2 = null;
    target.mEtCarCode2 = null;
    target.mBtnBindCar = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    etCarCodeView.setOnClickListener(null);
    etCarCodeView = null;
    btnBindCarView.setOnClickListener(null);
    btnBindCarView = null;

    // The parent is unbound after this class's own fields, the reverse of the constructor's order.
    super.unbind();
  }
}
