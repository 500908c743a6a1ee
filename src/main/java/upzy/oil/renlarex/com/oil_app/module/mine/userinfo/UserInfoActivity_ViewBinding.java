/*
 * Connects UserInfoActivity's view fields and its click handler to the layout. The two-argument
 * constructor looks up each id in source and casts the view into the matching activity field. For
 * the six clickable ids it installs a listener that forwards to target.onClick; rl_gender and
 * rl_tel get a listener but no field. unbind may run only once: it clears every field and listener
 * set here, then lets the superclass clear its own bindings.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private UserInfoActivity target;

  /**
   * Holds the birthday view so that unbind can remove its listener. Each of the following view
   * fields does the same for one clickable id.
   */
  private View view2131296455;

  private View view2131296896;

  private View view2131296897;

  private View view2131296331;

  private View view2131296893;

  private View view2131296898;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // The superclass binds its own views from the same source first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or has the wrong
    // type, so layout mismatches show up at bind time.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserCode = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'mEtUserCode'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    // mTvBirthday is bound to the et_user_day id and also acts as a click source. The view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.et_user_day, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = Utils.castView(view, R.id.et_user_day, "field 'mTvBirthday'", TextView.class);
    view2131296455 = view;
    // Adds ButterKnife's debouncing on top of the activity's own MultiClickHelper check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtGender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'mEtGender'", TextView.class);
    target.tv_vip_tab = Utils.findRequiredViewAsType(source, R.id.tv_vip_tab, "field 'tv_vip_tab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_code, "field 'mRlMineCode' and method 'onClick'");
    target.mRlMineCode = Utils.castView(view, R.id.rl_mine_code, "field 'mRlMineCode'", RelativeLayout.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_password, "field 'mRlSetPassword' and method 'onClick'");
    target.mRlSetPassword = Utils.castView(view, R.id.rl_set_password, "field 'mRlSetPassword'", RelativeLayout.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out_login, "field 'mBtnOutLogin' and method 'onClick'");
    target.mBtnOutLogin = Utils.castView(view, R.id.btn_out_login, "field 'mBtnOutLogin'", Button.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_gender has no field: only the listener is attached, and it still forwards to onClick.
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel, "method 'onClick'");
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // The target is cleared before the fields are nulled, so any later unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserIcon = null;
    target.mEtUserName = null;
    target.mEtUserCode = null;
    target.mEtAddress = null;
    target.mTvTel = null;
    target.mTvBirthday = null;
    target.mEtGender = null;
    target.tv_vip_tab = null;
    target.mRlMineCode = null;
    target.mRlSetPassword = null;
    target.mBtnOutLogin = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;

    // The superclass unbind runs last, after this class has cleared its fields.
    super.unbind();
  }
}
