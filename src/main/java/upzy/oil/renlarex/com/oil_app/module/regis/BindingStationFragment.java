/*
 * Runs the station-registration form: a phone number with an SMS code, plus a staff id and a store
 * serial number taken from a scanned QR code. A RegisData passed in the arguments can mark the
 * phone as already verified; that hides the phone section and makes checkPhone and checkVerifi
 * return the stored values. Button clicks hand off to RegisPresnr, and the check methods each
 * return a CheckMsg whose isOk marks valid input and whose value carries it. The camera scan goes
 * through the permission dispatcher, and its result is parsed in onActivityResult into workInfo
 * and the staff field.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.SpannedStrHelper;
import upzy.oil.renlarex.com.oil_app.common.deve.customv.toast.AuriToastUtil;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpFragment;
import upzy.oil.renlarex.com.oil_app.common.utils.StringUtils;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;
import upzy.oil.renlarex.com.oil_app.module.login.v.CountDownHelper;
import upzy.oil.renlarex.com.oil_app.module.regis.m.RegisModel;
import upzy.oil.renlarex.com.oil_app.module.regis.p.RegisPresnr;
import upzy.oil.renlarex.com.oil_app.module.regis.v.FragToActvInfc;
import upzy.oil.renlarex.com.oil_app.module.regis.v.RegisData;
import upzy.oil.renlarex.com.oil_app.module.regis.v.WorkInfo;

@RuntimePermissions
public class BindingStationFragment extends MvpFragment implements RegisContract.IRegisView {
    /**
     * Passed to startActivityForResult in showCamera and matched in onActivityResult to pick out
     * scan results.
     */
    public static final int SCAN_REQUEST_CODE = 291;

    @BindView(R.id.input_staffid_edt)
    EditText inputStaffidEdt;

    @BindView(R.id.verifi_phone_ll)
    LinearLayout verifiPhoneLl;

    @BindView(R.id.input_regis_phone_edt)
    EditText inputRegisPhoneEdt;

    @BindView(R.id.input_regis_verifi_edt)
    EditText inputRegisVerifiEdt;

    @BindView(R.id.request_verificode_txv)
    TextView requestVerificodeBtn;  // 获取验证码

    @BindView(R.id.clean_regis_phone_img)
    ImageView cleanRegisPhoneImg;

    @BindView(R.id.scan_qrcode_btn)
    ImageView scanQrcodeBtn;

    @BindView(R.id.request_regis_btn)
    Button requestRegisBtn;

    private CountDownHelper countDownHelper;
    private RegisPresnr mRegisPresnr;

    /**
     * Set when the user accepts the camera rationale dialog, so that a never-ask-again result
     * straight afterwards shows a short toast instead of the settings dialog; reset on denial and
     * after use.
     */
    private boolean tempCamera = false;
    private FragToActvInfc fragToActvInfc;

    /**
     * Set only from the arguments; when non-null and marked verified-not-registered, it takes the
     * place of the phone and code fields.
     */
    private RegisData regisData;
    /**
     * Holds the operator and serial number from the last scan that parsed; cleared at the start of
     * each scan result, so checkSerialNum fails until a scan succeeds.
     */
    private WorkInfo workInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.regis_bingstation_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragToActvInfc = (FragToActvInfc) context;
    }

    @Override
    protected void parseArgumentsFromBundle(Bundle b) {
        if (b != null){
            if (b.containsKey("regisData")){
                regisData = (RegisData)b.getParcelable("regisData");
            }
        }

        // This step touches bound views, so the views must be bound before it runs. With no
        // RegisData the phone section is shown empty; otherwise it is hidden for an
        // already-verified phone, or shown prefilled with the stored phone and code.
        if (regisData == null){
            verifiPhoneLl.setVisibility(View.VISIBLE);
            inputRegisPhoneEdt.setText("");
            inputRegisVerifiEdt.setText("");
        }else{
            if (regisData.isHasVerifiNotRegis()){
                verifiPhoneLl.setVisibility(View.GONE);
            }else{
                verifiPhoneLl.setVisibility(View.VISIBLE);
                inputRegisPhoneEdt.setText(regisData.getPhoneNum());
                inputRegisVerifiEdt.setText(regisData.getValidateCode());
            }
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SpannedStrHelper.bindHint(mContext, inputStaffidEdt, R.string.recommen_staff_notice, R.color.standardAshTextColor);
        SpannedStrHelper.bindHint(mContext, inputRegisPhoneEdt, R.string.input_phonenum_notice, R.color.standardAshTextColor);
        SpannedStrHelper.bindHint(mContext, inputRegisVerifiEdt, R.string.input_verfinum_notice, R.color.standardAshTextColor);

        inputRegisPhoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field hides the clear icon and rebinds the normal hint, which also
                // replaces any error hint set by checkPhone.
                if (StringUtils.isEmpty(s.toString())){
                    cleanRegisPhoneImg.setVisibility(View.GONE);
                    SpannedStrHelper.bindHint(mContext, inputRegisPhoneEdt, R.string.input_phonenum_notice, R.color.standardAshTextColor);
                }else{
                    cleanRegisPhoneImg.setVisibility(View.VISIBLE);
                }
            }
        });

        cleanRegisPhoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputRegisPhoneEdt.setText("");
            }
        });

        scanQrcodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dispatcher calls showCamera once the camera permission is held, or else one
                // of the rationale, denied or never-ask handlers below.
                BindingStationFragmentPermissionsDispatcher.showCameraWithCheck(BindingStationFragment.this);
            }
        });

        requestVerificodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests are ignored while the countdown runs; the countdown is started only
                // from noticeSendVerifiRequestSuccess, not from this click.
                if (countDownHelper != null){
                    if (countDownHelper.isRunning()){
                        return;
                    }
                }
                mRegisPresnr.requestVerifiCode();
            }
        });

        requestRegisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRegisPresnr.requestRegis();
            }
        });

        // Restarted only after a successful send and released in onDestroyView; a new helper is
        // made each time initView runs.
        countDownHelper = new CountDownHelper(requestVerificodeBtn, 60000L, 1000L);
    }

    private SpannedString buildHintSpann(String hint){
        SpannableString ss = new SpannableString(hint);
        // The true flag makes 14 a size in dip rather than pixels, and the span covers the whole
        // hint text.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        ss.setSpan(absoluteSizeSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(ss);
    }

    @Override
    protected MvpPresnrInfc[] initPresnrs() {
        mRegisPresnr = new RegisPresnr();
        mRegisPresnr.init(this, RegisModel.class);
        return new MvpPresnrInfc[]{mRegisPresnr};
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 设置状态栏颜色
         */
        Window window = getActivity().getWindow();
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(Color.GRAY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the countdown along with the view; initView creates a fresh one when the view
        // is rebuilt.
        if (countDownHelper != null)
            countDownHelper.release();
    }

    @Override
    public void refreshVerifiCode(String code) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == SCAN_REQUEST_CODE) {
            // A null Intent returns silently, without a toast.
            if (data == null){
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null){
                AuriToastUtil.showLongToast(getActivity(),"获取二维码信息失败");
                return;
            }
            // result_type: 1 扫描成功, 2 扫描失败
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");

                // Clears the staff field, its error and any earlier workInfo before parsing, so a
                // failed scan never leaves the previous operator in place.
                inputStaffidEdt.setText("");
                inputStaffidEdt.setError(null, null);
                workInfo = null;

                if (StringUtils.isEmpty(result)){
                    AuriToastUtil.showLongToast(getActivity(),"获取二维码信息失败");
                }else{
                    if (!result.contains("operator=")){
                        AuriToastUtil.showLongToast(getActivity(),"该二维码中没有工作人员编号");
                        return;
                    }

                    if (!result.contains("seriesNumber=")){
                        AuriToastUtil.showLongToast(getActivity(),"该二维码中没有门店序列号");
                        return;
                    }

                    // Worked example: for seriesNumber=AB12&operator=007, snLoc is 0 and psLoc is
                    // 18, so the serial is substring(13, 17) = AB12 and the operator is everything
                    // from index 27, which is 007. The serial must precede operator= with exactly
                    // one separator character between them, and lastIndexOf means the last
                    // occurrence of each key is used.
                    final String opsStr = "operator=";
                    final String serialStr = "seriesNumber=";
                    int snLoc = result.lastIndexOf(serialStr);
                    int psLoc = result.lastIndexOf(opsStr);

                    try{
                        // If operator= comes before seriesNumber=, the end index falls below the
                        // start index and substring throws; the catch turns this into the failure
                        // toast and leaves workInfo null.
                        String serialNumber = result.substring(snLoc + serialStr.length(), psLoc -1);
                        String operator = result.substring(psLoc + opsStr.length(), result.length());

                        workInfo = new WorkInfo();
                        workInfo.setOperator(operator);
                        workInfo.setSeriesNumber(serialNumber);

                        inputStaffidEdt.setText(operator);
                    }catch (Exception e){
                        AuriToastUtil.showLongToast(getActivity(),"获取二维码信息失败");
                        e.printStackTrace();
                        return;
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                AuriToastUtil.showLongToast(getActivity(),"获取二维码信息失败");
            }
        }
    }

    @Override
    public CheckMsg checkPhone() {
        CheckMsg checkMsg = new CheckMsg();
        // An already-verified phone short-circuits to the stored number, because its input section
        // is hidden.
        if (regisData != null && regisData.isHasVerifiNotRegis()){
            checkMsg.isOk = true;
            checkMsg.value = regisData.getPhoneNum();
            return checkMsg;
        }

        String phone = inputRegisPhoneEdt.getText().toString();
        if (StringUtils.isEmpty(phone)){
            checkMsg.isOk = false;
            // On empty input, value stays unset and the hint switches to the error text in colour
            // c9.
            SpannedStrHelper.bindHint(mContext, inputRegisPhoneEdt, R.string.input_phonenum_notice_error, R.color.c9);
        }else{
            checkMsg.isOk = true;
            checkMsg.value = phone;
        }

        return checkMsg;
    }

    /**
     * 检查验证码是否填写
     */
    @Override
    public CheckMsg checkVerifi() {
        CheckMsg checkMsg = new CheckMsg();
        if (regisData != null && regisData.isHasVerifiNotRegis()){
            checkMsg.isOk = true;
            checkMsg.value = regisData.getValidateCode();
            return checkMsg;
        }

        String verifi = inputRegisVerifiEdt.getText().toString();
        if (StringUtils.isEmpty(verifi)){
            checkMsg.isOk = false;
            SpannedStrHelper.bindHint(mContext, inputRegisVerifiEdt, R.string.input_verfinum_notice_error, R.color.c9);
        }else{
            checkMsg.isOk = true;
            checkMsg.value = verifi;
        }

        return checkMsg;
    }

    @Override
    public CheckMsg checkOperator() {
        CheckMsg checkMsg = new CheckMsg();

        // Accepts whatever is in the staff field, whether typed or filled in by a scan; the serial
        // number, by contrast, comes only from workInfo.
        String operator = inputStaffidEdt.getText().toString();
        if (StringUtils.isEmpty(operator)) {
            checkMsg.isOk = false;
            SpannedStrHelper.bindHint(mContext, inputStaffidEdt, R.string.recommen_staff_notice_error, R.color.c9);
        }else{
            checkMsg.isOk = true;
            checkMsg.value = operator;
        }

        return checkMsg;
    }

    @Override
    public CheckMsg checkSerialNum() {
        CheckMsg checkMsg = new CheckMsg();
        // Fails whenever no scan has parsed, even if the staff id was typed by hand.
        if (workInfo == null || StringUtils.isEmpty(workInfo.getSeriesNumber())){
            checkMsg.isOk = false;
            AuriToastUtil.showLongToast(mContext, "扫描的二维码中没有门店信息，无法完成注册");
        }else{
            checkMsg.isOk = true;
            checkMsg.value = workInfo.getSeriesNumber();
        }

        return checkMsg;
    }

    @Override
    public void noticeRegisSuccess() {
        AuriToastUtil.showShortToast(getActivity(),"注册成功");
        if (fragToActvInfc != null){
            // Passes code 2 to the host activity; the null check covers the case where onAttach
            // has not run.
            fragToActvInfc.notice(2);
        }
    }

    @Override
    public void noticeSendVerifiRequestSuccess() {
        if (countDownHelper != null){
            // Restarting here, only after the send has succeeded, begins the period during which
            // the code button ignores clicks.
            countDownHelper.restart();
        }
        AuriToastUtil.showLongToast(mContext,"验证码将以短信的形式发送，请注意查收");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which routes it to showCamera or to the denial
        // handlers.
        BindingStationFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only through the dispatcher once the camera permission is granted; the scanner's
     * result comes back to onActivityResult under SCAN_REQUEST_CODE.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void showCamera() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(final PermissionRequest request) {
        showInteractiveDialog("app需要摄像头权限，否则扫描二维码功能将无法使用！"
                , new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The positive button proceeds with the permission request and records
                        // tempCamera; any other button cancels the request.
                        if (which == DialogAction.POSITIVE) {
                            request.proceed();
                            tempCamera = true;
                        } else {
                            tempCamera = false;
                            request.cancel();
                        }
                    }
                });
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        tempCamera = false;
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        // tempCamera true means the user accepted the rationale and then refused with
        // never-ask-again, so only a short toast is shown; otherwise a dialog offers to open the
        // app's system settings page.
        if (tempCamera) {
            AuriToastUtil.showShortToast(mContext, "您取消了摄像头权限");
            tempCamera = false;
        } else {
            showInteractiveDialog("您永久的取消了app使用摄像头权限，" +
                            "这样会导致无法扫描二维码，你需要重新开启吗？",
                    R.string.reopen, R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.POSITIVE) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI selects this app's own details page in system
                                // settings, where the camera permission can be turned back on.
                                Uri uri = Uri.fromParts("package", mContext.getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }
                    });
        }
    }
}
