/*
 * Drives the member-information editing UI. It has three parts: a form dialog, a dialog with a
 * six-column grid of plate prefixes, and an OptionPicker for choosing the member type. The
 * expected order is: set the bean and the type list, call init with an Activity and a Callback to
 * build both dialogs, then call showMemberInfoDialog. That call fills the form from the bean. On
 * confirm it validates the input, writes the values back into the same bean and hands it to the
 * callback. selcTypeIndex links the picker's choice to the confirm check. carCodeEdv is shared
 * between the prefix grid and the form.
 */
package upzy.oil.renlarex.com.oil_app.module.main;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renlarex.common.util.app.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.mine.car.HeaderAdapter;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class MemberInfoHelper {

    private Activity mContext;
    private MaterialDialog memberInfoDialog;
    private MaterialDialog carSwitchDialog;
    private EditText nameEdv;
    private EditText idcardEdv;
    private EditText memberAddressEdv;
    private TextView memberTypeTxv;
    /**
     * Despite the name this is a TextView. It holds only the first character of the plate, set
     * from the prefix grid.
     */
    private TextView carCodeEdv;
    private LinearLayout memberInfoPlateLl;
    private LinearLayout memberInfoTypeLl;
    /**
     * Holds the rest of the plate after the first character.
     */
    private EditText memberInfoPlateCarCodeEdv;
    private Button memberConfirmUpdateBtn;
    private MemberInfoBean memberInfoBean;
    /**
     * The helper owns this list. setMemberTypes copies elements into it, so it never aliases the
     * caller's list.
     */
    private ArrayList<MemberTypeVo> memberTypes = new ArrayList<>();

    private OptionPicker optionPicker;
    /**
     * Index into memberTypes of the chosen type; -1 means no type is selected.
     */
    private int selcTypeIndex = -1;
    private Callback callback;

    /**
     * OnConfirmClickLisnr receives the bean after validation has passed; showMsg receives the
     * validation prompts.
     */
    public interface Callback {
        void OnConfirmClickLisnr(MemberInfoBean memberInfoBean);

        void showMsg(String msg);
    }

    public void setMemberInfoBean(MemberInfoBean memberInfoBean) {
        this.memberInfoBean = memberInfoBean;
    }

    /**
     * Passing null makes ArrayList.addAll throw, after the old contents have already been cleared.
     */
    public void setMemberTypes(ArrayList<MemberTypeVo> memberTypes) {
        this.memberTypes.clear();
        this.memberTypes.addAll(memberTypes);
    }

    public MemberInfoHelper() {
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(@NonNull Activity context, Callback callback) {
        // Releasing first dismisses any dialogs from an earlier init, so a repeated init replaces
        // them instead of leaking them.
        release();
        this.mContext = context;
        this.callback = callback;
        initMemberInfoDialog();
        initCarSwitchDialog();
    }

    /**
     * Only the dialogs and the Activity are dropped. The bean, the type list, the callback and
     * selcTypeIndex are kept, so init must run again before anything is shown.
     */
    public void release() {
        if (memberInfoDialog != null) memberInfoDialog.dismiss();
        if (carSwitchDialog != null) carSwitchDialog.dismiss();
        memberInfoDialog = null;
        carSwitchDialog = null;
        mContext = null;
    }

    private void initMemberInfoDialog() {
        memberInfoDialog = new MaterialDialog.Builder(mContext)
                .titleColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                .backgroundColor(Color.WHITE)
                .customView(R.layout.dialog_opera_memberinfo, false)
                .autoDismiss(true)
                .canceledOnTouchOutside(true)
                .build();
        // The view fields are bound to this dialog's custom view, so each init rebinds them to the
        // new dialog.
        View view = memberInfoDialog.getCustomView();

        nameEdv = (EditText) view.findViewById(R.id.memberinfo_name_edv);
        ImageView memberinfoCloseImg = (ImageView) view.findViewById(R.id.memberinfo_close_img);
        idcardEdv = (EditText) view.findViewById(R.id.memberinfo_idcard_edv);
        memberInfoTypeLl = (LinearLayout) view.findViewById(R.id.memberinfo_type_ll);
        memberTypeTxv = (TextView) view.findViewById(R.id.memberinfo_type_txv);
        memberInfoPlateLl = (LinearLayout) view.findViewById(R.id.memberinfo_plate_header);
        carCodeEdv = (TextView) view.findViewById(R.id.et_car_code);
        memberInfoPlateCarCodeEdv = (EditText) view.findViewById(R.id.memberinfo_plate_carcode);
        memberAddressEdv = (EditText) view.findViewById(R.id.memberinfo_address_edv);
        memberConfirmUpdateBtn = (Button) view.findViewById(R.id.memberinfo_confirm_btn);
        memberinfoCloseImg.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                if (memberInfoDialog != null) memberInfoDialog.dismiss();
            }
        });
        // Runs on any dismissal of a showing dialog, whether by the close icon, an outside touch
        // or release(). It runs whether or not the form was confirmed.
        memberInfoDialog.setOnDismissListener(dialog -> {
            // 关闭时不再弹出
            AppContext.getInstance().setNeedCheckMemberInfo(false);
        });
    }

    private void initCarSwitchDialog() {
        carSwitchDialog = new MaterialDialog.Builder(mContext)
                .titleColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                .backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                .customView(R.layout.dialog_car_switch, false)
                .autoDismiss(true)
                .canceledOnTouchOutside(true)
                .build();
        View customView = carSwitchDialog.getCustomView();
        RecyclerView recycler = (RecyclerView) customView.findViewById(R.id.recycler_car_header);
        recycler.setHasFixedSize(true);
        // Lays out the plate prefixes in six columns.
        recycler.setLayoutManager(new GridLayoutManager(mContext, 6));
        HeaderAdapter headerAdapter = new HeaderAdapter(mContext);
        headerAdapter.setOnItemClickListener(new HeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (carCodeEdv != null) {
                    // The tapped prefix replaces the first plate character in the form, and then
                    // the grid dialog closes.
                    carCodeEdv.setText(headerAdapter.getList()[position]);
                }
                carSwitchDialog.dismiss();
            }
        });
        recycler.setAdapter(headerAdapter);
    }

    /**
     * memberInfoBean must be set before this is called; every field below is read from it.
     */
    public void showMemberInfoDialog() {
        if (memberInfoDialog == null) initMemberInfoDialog();
        nameEdv.setText(memberInfoBean.getUserName());
        String idCard = memberInfoBean.getIdCard();
        // The ID-card field is editable only while the bean has no ID number, so a number already
        // on file cannot be edited here.
        idcardEdv.setEnabled(StrUtil.isEmpty(idCard));
        idcardEdv.setText(idCard);
        // The dialog is reused, so each show sets or clears this listener according to the bean's
        // current edit flag.
        if (memberInfoBean.isMemberTypeEdit()) {
            memberInfoTypeLl.setOnClickListener(new OnMultiClickLisnr() {
                @Override
                public void onMultiClick(View v) {
                    showMemberTypesView(memberTypes, selcTypeIndex);
                }
            });
        } else {
            memberInfoTypeLl.setOnClickListener(null);
        }

        // memberType must not be null. If no id matches, selcTypeIndex stays -1.
        String memberType = memberInfoBean.getMemberType();
        // Reset on every show so the selection matches this bean rather than a previous one.
        selcTypeIndex = -1;
        for (int i = 0; i < memberTypes.size(); i++) {
            if (memberType.equals(memberTypes.get(i).getId())) {
                selcTypeIndex = i;
                break;
            }
        }
        memberTypeTxv.setText(memberInfoBean.getMemberTypeName());
        String plateNumber = memberInfoBean.getPlateNumber();
        // Both plate fields are cleared first, so an empty plate does not leave text from an
        // earlier show.
        carCodeEdv.setText("");
        memberInfoPlateCarCodeEdv.setText("");
        if (!StrUtil.isEmpty(plateNumber)) {
            // The plate is split after the first character, e.g. "A123456" becomes "A" and
            // "123456". A one-character plate fills only the prefix.
            String carCode = plateNumber.substring(0, 1);
            carCodeEdv.setText(carCode);
            if (plateNumber.length() > 1) {
                String plateCarCode = plateNumber.substring(1, plateNumber.length());
                memberInfoPlateCarCodeEdv.setText(plateCarCode);
            }
        }
        memberAddressEdv.setText(memberInfoBean.getAddress());
        memberInfoPlateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarSwitchDialog();
            }
        });
        memberConfirmUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, member type, plate present, plate length. The first
                // failure shows a message and returns. Fields written before it (name, ID card,
                // type) stay changed in the bean.
                String name = nameEdv.getText().toString();
                if (StrUtil.isEmpty(name) && callback != null) {
                    callback.showMsg("请填写姓名！");
                    return;
                }
                memberInfoBean.setUserName(name);
                String idCard = idcardEdv.getText().toString();
                memberInfoBean.setIdCard(idCard);
                if (memberInfoBean.isMemberTypeEdit()) {
                    // When the type is editable, a picked index is required; the stored name and
                    // id are then taken from memberTypes at that index.
                    if ((selcTypeIndex < 0 || memberTypes.get(selcTypeIndex) == null) && callback != null) {
                        callback.showMsg("请选择用户标签！");
                        return;
                    }
                    MemberTypeVo memberTypeVo = memberTypes.get(selcTypeIndex);
                    memberInfoBean.setMemberTypeName(memberTypeVo.getName());
                    memberInfoBean.setMemberType(memberTypeVo.getId());
                }
                String carCode = carCodeEdv.getText().toString();
                String plateCarCode = memberInfoPlateCarCodeEdv.getText().toString();
                String plateNumber = carCode + plateCarCode;
                // The part after the prefix must be non-empty even when a prefix is set.
                if ((StrUtil.isEmpty(plateNumber) || StrUtil.isEmpty(plateCarCode)) && callback != null) {
                    callback.showMsg("请填写车牌！");
                    return;
                }
                // The part after the prefix must be exactly 6 characters: "123456" passes, "12345"
                // is rejected.
                if (plateCarCode.length() != 6 && callback != null) {
                    callback.showMsg("车牌号格式有误！");
                    return;
                }
                memberInfoBean.setPlateNumber(plateNumber);
                String address = memberAddressEdv.getText().toString();
                memberInfoBean.setAddress(address);
                if (callback != null) callback.OnConfirmClickLisnr(memberInfoBean);
            }
        });
        // Raising the Z translation makes the dialog's view draw above sibling views with a lower
        // Z.
        memberInfoDialog.getView().setTranslationZ(100);
        memberInfoDialog.show();
    }

    private void showCarSwitchDialog() {
        carSwitchDialog.show();
    }

    /**
     * Turns the types into their display names, in the same order, so a picked position is also an
     * index into typeVos.
     */
    public void showMemberTypesView(List<MemberTypeVo> typeVos, int checkedIndex) {

        if (typeVos == null || typeVos.isEmpty()) {
            ToastUtils.showShort("没有用户标签数据");
            return;
        }
        String[] texts = new String[typeVos.size()];
        for (int i = 0; i < typeVos.size(); i++) texts[i] = typeVos.get(i).getName();
        showMemberTypesView(texts, checkedIndex);
    }

    /**
     * 显示用户标签选择框
     */
    public void showMemberTypesView(final String[] texts, int initCheckedIndex) {
        if (texts == null || texts.length == 0) return;
        // A negative index is clamped to 0, so with no type selected the picker starts at the
        // first entry.
        if (initCheckedIndex < 0) initCheckedIndex = 0;

        optionPicker = new OptionPicker(mContext, texts);
        optionPicker.setDividerColor(ContextCompat.getColor(mContext, R.color.standardAshTextColor));
        optionPicker.setDividerVisible(false);
        optionPicker.setTopLineVisible(false);
        int height = ScreenUtil.getScreenHeight(mContext);
        // The picker takes a third of the screen height, e.g. 640 px on a 1920 px screen.
        optionPicker.setHeight(height / 3);

        optionPicker.setTextColor(ContextCompat.getColor(mContext, R.color.primary), ContextCompat.getColor(mContext, R.color.standardTextColor));
        optionPicker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.primary));
        optionPicker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.standardTextColor));
        optionPicker.setSelectedIndex(initCheckedIndex);
        optionPicker.setTextSize(18);
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                if (memberTypeTxv != null) memberTypeTxv.setText(option);
                // When the picker was opened from the form, typeVos is memberTypes, so this
                // position indexes that list for the confirm step.
                selcTypeIndex = position;
            }
        });
        optionPicker.show();
    }

    public boolean isShowing() {
        // After release(), or before the first init, this reports false.
        if (memberInfoDialog == null) {
            return false;
        } else {
            return memberInfoDialog.isShowing();
        }
    }
}
