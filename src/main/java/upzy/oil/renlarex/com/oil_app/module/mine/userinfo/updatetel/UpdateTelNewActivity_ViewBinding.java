/*
 * ButterKnife binding for UpdateTelNewActivity that fills its view fields from the given root and
 * sends clicks on the send-code and enter buttons to its onClick. Every lookup is required, so the
 * layout must be set before construction. unbind clears the fields and both listeners exactly
 * once, then calls the toolbar base binding's unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatetel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class UpdateTelNewActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private UpdateTelNewActivity target;

  /**
   * Holds the tv_send_code view, which is cast to Button, so that unbind can remove its click
   * listener.
   */
  private View view2131297106;

  /**
   * Holds the enter button for the same listener cleanup.
   */
  private View view2131296329;

  @UiThread
  public UpdateTelNewActivity_ViewBinding(UpdateTelNewActivity target) {
    // The decor view serves as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTelNewActivity_ViewBinding(final UpdateTelNewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    View view;
    // A missing id fails with the quoted description, naming the field and the onClick method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", Button.class);
    view2131297106 = view;
    // Forwards the click to onClick, which tells tv_send_code and btn_enter apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onClick'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputPicCodeEdt = Utils.findRequiredViewAsType(source, R.id.input_pic_code_edt, "field 'inputPicCodeEdt'", EditText.class);
    target.regetPiccodeBtn = Utils.findRequiredViewAsType(source, R.id.re_getpiccode_btn, "field 'regetPiccodeBtn'", TextView.class);
    target.picCodeImg = Utils.findRequiredViewAsType(source, R.id.pic_code_img, "field 'picCodeImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpdateTelNewActivity target = this.target;
    // Calling unbind twice throws an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTel = null;
    target.mTvSendCode = null;
    target.mEtCode = null;
    target.mBtnEnter = null;
    target.inputPicCodeEdt = null;
    target.regetPiccodeBtn = null;
    target.picCodeImg = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // classes.
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;

    super.unbind();
  }
}
