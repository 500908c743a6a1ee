/*
 * Runs the bind-a-station step of registration. It collects a phone number, an SMS verification
 * code, an optional staff number and a store serial number. The serial number can come from a
 * scanned QR code or from the store selection screen. The check methods hand each value to the
 * presenter as a CheckMsg. They answer from regisData when the phone was already verified and from
 * the inputs otherwise. workInfo is shared between the two result paths and checkSerialNum, and
 * camera access goes through the permission dispatcher. The host must implement FragToActvInfc,
 * and parseArgumentsFromBundle needs the bound views.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.SpannedStrHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpFragment;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;
import upzy.oil.renlarex.com.oil_app.module.login.v.CountDownHelper;
import upzy.oil.renlarex.com.oil_app.module.regis.RegisContract;
import upzy.oil.renlarex.com.oil_app.module.regis.SelcStoreActivity;
import upzy.oil.renlarex.com.oil_app.module.regis.p.RegisPresnr;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.RegisData;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreDataVo;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.WorkInfo;
import upzy.oil.renlarex.com.oil_app.module.scan.SimpleScanActivity;

/**
 * 绑定加油站
 */
@RuntimePermissions
public class BindingStationFragment extends MvpFragment implements RegisContract.IRegisView {


    /**
     * Cleared and then filled with the operator parsed from a scanned QR code; the user may still
     * edit it, and checkOperator returns whatever it holds.
     */
    @BindView(R.id.input_staffid_edt)
    EditText inputStaffidEdt;   //员工编号（选填）

    @BindView(R.id.scan_qrcode_btn)
    ImageView scanQrcodeBtn;   //扫描二维码


    @BindView(R.id.input_regis_phone_edt)
    EditText inputRegisPhoneEdt;

    @BindView(R.id.input_regis_verifi_edt)
    EditText inputRegisVerifiEdt;

    @BindView(R.id.request_verificode_txv)
    TextView requestVerificodeBtn;   //请求验证码

    @BindView(R.id.verifi_phone_ll)
    LinearLayout verifiPhoneLl;  //已经验证过的手机号，就不需要再显示了

    @BindView(R.id.request_regis_btn)
    Button requestRegisBtn;


    @BindView(R.id.clean_regis_phone_img)
    ImageView cleanRegisPhoneImg;    //清除输入电话的东西

    @BindView(R.id.query_store_btn)
    TextView queryStoreTxv;   //查询门店

    /**
     * Created in initView and released in onDestroyView; restarted only after the server accepts a
     * code request, and its isRunning state blocks repeated requests.
     */
    private CountDownHelper countDownHelper;

    /**
     * Holds the operator and store serial number that checkSerialNum reads; each successful scan
     * replaces it with an empty instance, while a store selection only overwrites the serial.
     */
    private WorkInfo workInfo;

    /**
     * Comes from the fragment arguments; when isHasVerifiNotRegis is true, checkPhone and
     * checkVerifi answer from it and ignore the input fields.
     */
    private RegisData regisData;

    /**
     * Must differ from SCAN_REQUEST_CODE (35), because onActivityResult tests both codes one after
     * the other.
     */
    public static final int REQUESTCODE_SELCSTORE = 54;    //查询门店请求

    private RegisPresnr mRegisPresnr;
    private FragToActvInfc fragToActvInfc;    //回调

    /**
     * Set to true when the user accepts the rationale dialog, so a "never ask again" denial right
     * after it gets a short toast instead of the settings dialog.
     */
    private boolean tempCamera = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragToActvInfc; any other host makes this cast throw
        // ClassCastException.
        this.fragToActvInfc = (FragToActvInfc) context;
    }


    /**
     * 先验证手机是否已经验证过了，如果是何则就隐藏掉。否则需要用户首先输入验证码
     */
    @Override
    protected void parseArgumentsFromBundle(Bundle bundle) {

        // The key check avoids reading a missing parcel; with no bundle, regisData keeps its
        // previous value.
        if (bundle != null && bundle.containsKey("regisData")) {
            this.regisData = bundle.getParcelable("regisData");
        }

        // No earlier registration data, so the phone and code inputs are shown and emptied.
        if (regisData == null) {

            //显示输入验证码的布局
            verifiPhoneLl.setVisibility(View.VISIBLE);

            inputRegisPhoneEdt.setText("");
            inputRegisVerifiEdt.setText("");
        } else {

            String phoneNum = regisData.getPhoneNum();
            String verifiCode = regisData.getValidateCode();

            //手机号或验证码缺失时需要重新输入
            if (StrUtil.isEmpty(phoneNum) || StrUtil.isEmpty(verifiCode)) {

                //显示输入验证码的布局
                verifiPhoneLl.setVisibility(View.VISIBLE);
                // Prefills whichever of the two values exists, so the user only types the missing
                // one.
                inputRegisPhoneEdt.setText(regisData.getPhoneNum());
                inputRegisVerifiEdt.setText(regisData.getValidateCode());
            } else {
                //禁止显示
                verifiPhoneLl.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.regis_bingstation_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Gives each input its grey hint; checkPhone and checkVerifi later swap these for error
        // hints in colour c9.
        SpannedStrHelper.bindHint(mContext, inputStaffidEdt, R.string.recommen_staff_notice, R.color.standardAshTextColor);
        SpannedStrHelper.bindHint(mContext, inputRegisPhoneEdt, R.string.input_phonenum_notice, R.color.standardAshTextColor);
        SpannedStrHelper.bindHint(mContext, inputRegisVerifiEdt, R.string.input_verfinum_notice, R.color.standardAshTextColor);

        //手机号变化，显示叉号
        inputRegisPhoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Putting back the normal hint when the field is emptied undoes the error hint
                // that checkPhone may have set.
                if (StrUtil.isEmpty(s.toString())) {
                    cleanRegisPhoneImg.setVisibility(View.GONE);
                    SpannedStrHelper.bindHint(mContext, inputRegisPhoneEdt, R.string.input_phonenum_notice, R.color.standardAshTextColor);
                } else {
                    cleanRegisPhoneImg.setVisibility(View.VISIBLE);
                }
            }
        });

        //手机号码的清除文本
        cleanRegisPhoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides this clear icon and
                // restores the hint.
                inputRegisPhoneEdt.setText("");
            }
        });

        //扫描二维码
        scanQrcodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dispatcher calls showCamera only once CAMERA is granted; otherwise it shows
                // the rationale or requests the permission.
                BindingStationFragmentPermissionsDispatcher.showCameraWithCheck(BindingStationFragment.this);
            }
        });

        requestVerificodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果还在倒数过程中就什么都不必执行
                if (countDownHelper != null && countDownHelper.isRunning()) return;


                // The countdown is not started here; noticeSendVerifiRequestSuccess starts it once
                // the request succeeds.
                mRegisPresnr.requestVerifiCode();
            }
        });

        requestRegisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRegisPresnr.requestRegis();
            }
        });

        // The helper drives requestVerificodeBtn with the values 60 * 1000 = 60000 and 1000.
        countDownHelper = new CountDownHelper(requestVerificodeBtn, 60 * 1000, 1000);

        // Html.fromHtml colours only the word inside the font tag blue; the rest keeps the view's
        // text colour.
        queryStoreTxv.setText(Html.fromHtml("您还可以点击“<font color='#548afe'>查询</font>”定位附近加油站"));
        queryStoreTxv.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                // Calling checkPhone here also switches an empty phone field to the error hint,
                // and the phone value is passed on to the store search.
                SelcStoreActivity.startForResultF(BindingStationFragment.this, checkPhone().value, REQUESTCODE_SELCSTORE);
            }
        });

        workInfo = new WorkInfo();

    }

    /**
     * 封装提示信息，里面把字体设置得小一点
     */
    private SpannedString buildHintSpann(String source) {
        // The size span covers the whole string, from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge from taking the 14dp size.
        SpannableString hint = new SpannableString(source);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//14dp，第二个参数为是否以dp为单位
        hint.setSpan(ass, 0, hint.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Wraps the result in an immutable SpannedString so callers cannot add spans to it.
        return new SpannedString(hint);
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // The presenter is also kept in mRegisPresnr, so the click handlers and onActivityResult
        // can call it directly.
        mRegisPresnr = new RegisPresnr();
        return new MvpPresnr[]{mRegisPresnr};
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar style is applied again after returning from the
        // scan or store screens.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the layout extends under a transparent status bar, and LIGHT_STATUS_BAR
            // turns its icons dark to suit a light background.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            // API 21–22 has no light status bar flag, so a solid grey bar is used instead.
            window.setStatusBarColor(Color.GRAY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the countdown with the view, so it stops driving a detached button.
        if (countDownHelper != null) {
            countDownHelper.release();
        }
    }

    // ----------------------------------------------------------验证请求接口---------------------------------------
    @Override
    public void noticeGetPicCodeSuccess(String picCode) {
        //此界面不需要图片验证码
    }

    @Override
    public void refreshVerifiCode(String newCode) {
        //不需要
    }

    @Override
    public CheckMsg checkPhone() {

        CheckMsg checkMsg = new CheckMsg();

        // When the phone was verified earlier but registration did not finish, the stored number
        // is accepted and the input field is skipped.
        if (regisData != null && regisData.isHasVerifiNotRegis()) {    //验证过但显示没注册成功
            checkMsg.isOk = true;
            checkMsg.value = regisData.getPhoneNum();

            return checkMsg;
        }

        String phone = inputRegisPhoneEdt.getText().toString();

        // An empty field gives isOk false with value left unset, and the hint switches to the
        // error text in colour c9.
        if (StrUtil.isEmpty(phone)) {
            checkMsg.isOk = false;
            SpannedStrHelper.bindHint(mContext, inputRegisPhoneEdt, R.string.input_phonenum_notice_error, R.color.c9);
        } else {
            checkMsg.isOk = true;
            checkMsg.value = phone;
        }

        return checkMsg;
    }

    @Override
    public CheckMsg checkVerifi() {
        CheckMsg checkMsg = new CheckMsg();

        // Same shortcut as checkPhone: the stored validate code is used without reading the field.
        if (regisData != null && regisData.isHasVerifiNotRegis()) {
            checkMsg.isOk = true;
            checkMsg.value = regisData.getValidateCode();

            return checkMsg;
        }

        String verifiCode = inputRegisVerifiEdt.getText().toString();

        if (StrUtil.isEmpty(verifiCode)) {
            checkMsg.isOk = false;
            SpannedStrHelper.bindHint(mContext, inputRegisVerifiEdt, R.string.input_verfinum_notice_error, R.color.c9);
        } else {
            checkMsg.isOk = true;
            checkMsg.value = verifiCode;
        }

        return checkMsg;
    }

    @Override
    public CheckMsg checkOperator() {
        CheckMsg checkMsg = new CheckMsg();

        String operator = inputStaffidEdt.getText().toString();

        // Always succeeds; an empty string is passed when no staff number was entered or scanned.
        checkMsg.isOk = true;    //员工编号可以不填
        checkMsg.value = operator;

        return checkMsg;
    }

    @Override
    public CheckMsg checkSerialNum() {
        CheckMsg checkMsg = new CheckMsg();

        // The serial is set only by a parsed QR code or a store selection result; without it,
        // registration is refused and a toast explains why.
        if (workInfo != null && !StrUtil.isEmpty(workInfo.getSeriesNumber())) {
            checkMsg.isOk = true;
            checkMsg.value = workInfo.getSeriesNumber();
        }else{
            checkMsg.isOk=false;

            showShortToast("没有门店信息，无法完成注册");
            return checkMsg;
        }

        return checkMsg;
    }

    @Override
    public void noticeRegisSuccess() {
        ToastUtils.showShort("注册成功");
        if (fragToActvInfc != null) {
            // Flag 2 is sent to the host once registration succeeds; what the host does with it
            // lies outside this fragment.
            fragToActvInfc.notice(2);
        }
    }

    @Override
    public void noticeSendVerifiRequestSuccess() {
        if (countDownHelper != null) {
            // Starting the countdown only after the send succeeds means a failed request leaves
            // the button usable.
            countDownHelper.restart();
        }

        showShortToast("验证码将以短信的形式发送，请注意查收");
    }

    //-----------------------------动态权限判断
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets the dispatcher route its own request code to showCamera,
        // showDeniedForCamera or showNeverAskForCamera.
        BindingStationFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public static final int SCAN_REQUEST_CODE = 35;

    /**
     * Reached only through the dispatcher after the permission check; the scan result comes back
     * through onActivityResult with SCAN_REQUEST_CODE.
     */
    @NeedsPermission(android.Manifest.permission.CAMERA)
    void showCamera() {

        Intent intent = new Intent(mContext, SimpleScanActivity.class);
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    @OnShowRationale(android.Manifest.permission.CAMERA)
    void showRationaleForCamera(final PermissionRequest request) {
        // Positive calls request.proceed(), which asks for the permission again; negative calls
        // request.cancel(), which ends in showDeniedForCamera.
        showInteractiveDialog(
                "", "app需要摄像头权限，否则扫描二维码功能将无法使用！"
                , R.string.ok, R.string.cancel
                , new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            request.proceed();
                            tempCamera = true;
                        } else {
                            tempCamera = false;
                            request.cancel();
                        }

                        dialog.dismiss();
                    }
                });
    }

    @OnPermissionDenied(android.Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        // Clears the flag so a later "never ask again" result gets the settings dialog.
        tempCamera = false;
    }

    @OnNeverAskAgain(android.Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        // True only when the user agreed to the rationale and then refused with "never ask again",
        // so a short toast is enough.
        if (tempCamera) {
            showShortToast("您取消了摄像头权限");
            tempCamera = false;
        } else {
            //用户选择了不再询问，提示用户去设置中重新开启摄像头权限
            showInteractiveDialog(
                    "", "您永久的取消了app使用摄像头权限，这样会导致无法扫描二维码，你需要重新开启吗？"
                    , R.string.reopen, R.string.cancel
                    , new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.POSITIVE) {
                                // Opens this app's details page in system settings, where the
                                // camera permission can be turned back on; the package: URI picks
                                // the app.
                                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                localIntent.setData(Uri.fromParts("package", mContext.getApplicationContext().getPackageName(), null));
                                startActivity(localIntent);    //跳转本应用详情
                            }

                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Store selection succeeded; a result that is not OK is ignored.
        if (requestCode == REQUESTCODE_SELCSTORE && resultCode == Activity.RESULT_OK) {    //查询门店的返回

            if (data == null || data.getExtras() == null) {
                showShortToast("获取门店信息失败");
                return;
            }

            Bundle dataBundle = data.getExtras();

            // Only the "RESULTKEY_STOREVO" extra is read; without it the store is treated as
            // unavailable.
            if (!dataBundle.containsKey("RESULTKEY_STOREVO")) {
                showShortToast("获取门店信息失败");
                return;
            }

            StoreDataVo storeInfo = dataBundle.getParcelable("RESULTKEY_STOREVO");
            String seriesNumber = storeInfo.getSeriesNumber();

            // Overwrites only the serial, so an operator from an earlier scan stays in workInfo;
            // registration is then requested straight away.
            workInfo.setSeriesNumber(seriesNumber);

            mRegisPresnr.requestRegis();
        }

        // A separate if rather than else-if; the two request codes differ, so at most one branch
        // runs.
        if (requestCode == SCAN_REQUEST_CODE) {

            // A scan closed without result data is ignored silently.
            if (data == null) return;

            Bundle bundle = data.getExtras();

            if (bundle == null) {
                ToastUtils.showShort("获取二维码信息失败");
                return;
            }

            // Type 1 is a decoded code and type 2 a failure; a missing key reads as 0 and, like
            // any other value, does nothing.
            int scanCode = bundle.getInt("result_type");
            if (scanCode == 1) {
                String codeData = bundle.getString("result_string");

                // The staff field and the scanned store are cleared before parsing, so any failed
                // scan leaves them empty. setError(null, null) also removes an error icon.
                inputStaffidEdt.setText("");
                inputStaffidEdt.setError(null, null);
                workInfo = new WorkInfo();

                //操作员以及序列号
                if (StrUtil.isEmpty(codeData)) {    //解析二维码失败
                    ToastUtils.showShort("获取二维码信息失败");
                } else {
                    // Both keys must be present before parsing; the operator check comes first, so
                    // a code missing both reports the missing staff number.
                    if (!codeData.contains("operator=")) {
                        ToastUtils.showShort("该二维码中没有工作人员编号");
                    } else if (!codeData.contains("seriesNumber=")) {
                        ToastUtils.showShort("该二维码中没有门店序列号");
                    } else {
                        //解析操作员和序列号
                        int serialIndex = codeData.lastIndexOf("seriesNumber=");
                        // lastIndexOf means that when a key repeats, its last occurrence is used.
                        int operatorIndex = codeData.lastIndexOf("operator=");

                        // Any other order gives invalid substring bounds. The catch turns that
                        // into the failure toast, and workInfo stays empty because the setters
                        // come after parsing.
                        try {
                            // For "seriesNumber=ABC&operator=007": serialIndex 0 and operatorIndex
                            // 17 give substring(13, 16) = "ABC", where the -1 drops the single
                            // separator before operator=, and substring(26) = "007".
                            String serialNum = codeData.substring(serialIndex + "seriesNumber=".length(), operatorIndex - 1);
                            String operator = codeData.substring(operatorIndex + "operator=".length(), codeData.length());

                            workInfo.setOperator(operator);
                            workInfo.setSeriesNumber(serialNum);

                            // Showing the operator in the staff field makes checkOperator return
                            // it.
                            inputStaffidEdt.setText(operator);
                        } catch (Exception e) {
                            ToastUtils.showShort("获取二维码信息失败");
                            e.printStackTrace();
                        }
                    }
                }
            } else if (scanCode == 2) {
                ToastUtils.showShort("获取二维码信息失败");
            }

        }
    }
}
