/*
 * Collects a licence-plate number through a pop-up plate keyboard attached to an input view and
 * asks a bind-card presenter to bind the vehicle to the logged-in user. The verify button hands
 * the stored login openid to the presenter, which is created in initPresnrs and so must exist
 * before any click. checkPlateNumber returns the entered plate in a CheckMsg, and bindCardSuccess
 * reports the result to the host activity, which must implement FragToActvInfc.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;

import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.customv.toast.AuriToastUtil;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpFragment;
import upzy.oil.renlarex.com.oil_app.common.utils.StringUtils;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;
import upzy.oil.renlarex.com.oil_app.module.regis.m.BindCardModel;
import upzy.oil.renlarex.com.oil_app.module.regis.p.BindCardPresnr;
import upzy.oil.renlarex.com.oil_app.module.regis.v.FragToActvInfc;

public class BindingCarFragment extends MvpFragment implements RegisContract.IBindCardView{

    @BindView(R.id.verifi_carnum_btn)
    Button verifiCarnumBtn;

    @BindView(R.id.parkkb_input_view)
    InputView mInputView;       // 输入框

    private KeyboardView mKeyboardView; // 键盘视图
    private PopupKeyboard mPopupKeyboard;
    private KeyboardInputController mController;    // 控制器
    /**
     * Read only once, when initParkingKeybroad configures the keyboard engine, so changing it
     * afterwards has no effect on the keyboard.
     */
    private boolean mHideOKKey = false;          // 显示完成键

    private FragToActvInfc fragToActvInfc;
    BindCardPresnr bindCardPresnr;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.regis_bingcar_layout;
    }

    @Override
    protected void parseArgumentsFromBundle(Bundle b) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes attaching to an activity that does not implement FragToActvInfc fail at
        // once with ClassCastException, rather than later in bindCardSuccess.
        fragToActvInfc = (FragToActvInfc) context;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        verifiCarnumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login info is read at click time, so the openid sent is that of whoever is
                // logged in when the button is pressed.
                LoginBean loginBean = AppContext.getInstance().getLoginInfo();
                bindCardPresnr.requestRegisCar(loginBean.getOpenid());

            }
        });

        initParkingKeybroad();
    }

    /**
     * Creates the pop-up keyboard for this activity, attaches it to mInputView and keeps its
     * keyboard view and controller in fields; of the listeners registered, only the confirm-key
     * handler does anything.
     */
    private void initParkingKeybroad(){
        // 弹出键盘内容布局
        mPopupKeyboard = new PopupKeyboard(getActivity());

        // 附着到输入框
        mPopupKeyboard.attach(mInputView, getActivity());
        mInputView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.primary));           // 高亮区域的背景

        // 设置是否隐藏完成按键
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(mHideOKKey);

        // 获得键盘对象
        mKeyboardView = mPopupKeyboard.getKeyboardView();

        // 获得控制器, 得到当前输入值, 和设置输入值
        mController = mPopupKeyboard.getController();
        mController.addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String number, boolean isCompleted) {
            }

            @Override
            public void onCompleted(String number, boolean isAutoCompleted) {
            }
        });

        mKeyboardView.addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onKeyboardChanged(KeyboardEntry newKeyboard) {
            }

            @Override
            public void onTextKey(String keyLabel) {

            }

            @Override
            public void onDeleteKey() {

            }

            @Override
            public void onConfirmKey() {
                // The check stops the confirm key from dismissing a keyboard that is already
                // hidden.
                if (mPopupKeyboard.isShown()) {
                    mPopupKeyboard.dismiss(getActivity());
                }
            }
        });
    }

    @Override
    protected MvpPresnrInfc[] initPresnrs() {
        // The presenter is bound to this fragment as its view and to BindCardModel, and the same
        // instance is kept for the click handler.
        bindCardPresnr = new BindCardPresnr();
        bindCardPresnr.init(this, BindCardModel.class);
        return new MvpPresnrInfc[]{bindCardPresnr};
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 设置状态栏颜色
         */
        Window window = getActivity().getWindow();
        // From API 23 the layout extends under a transparent status bar, with the light-status-bar
        // flag set; older versions get a plain gray bar instead.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(Color.GRAY);
        }
    }

    @Override
    public void bindCardSuccess() {
        AuriToastUtil.showShortToast(mContext,"车辆绑定成功");
        // Passes code 3 to the host activity, which decides what follows a successful binding.
        fragToActvInfc.notice(3);
    }

    @Override
    public CheckMsg checkPlateNumber() {
        CheckMsg checkMsg = new CheckMsg();
        String number = mInputView.getNumber();
        // Rejects empty input and anything shorter than 7 characters: a 6-character entry shows
        // the error toast and returns isOk false with value unset, while 7 or more characters pass
        // with the text as value.
        if (StringUtils.isEmpty(number) || number.length() < 7){
            checkMsg.isOk = false;
            AuriToastUtil.showShortToast(mContext,"请输入正确的车牌号码");
        }else{
            checkMsg.isOk = true;
            checkMsg.value = number;
        }
        return checkMsg;
    }

}
