/*
 * Lets the logged-in member bind a car. The plate is typed on a popup plate keyboard attached to
 * the InputView, and a member type is chosen from a picker that the presenter fills. Both click
 * handlers read ids from the login info in AppContext and pass them to BindCarPresnr, which
 * setUpPresnrs creates. Through the view contract the fragment offers checkPlateNumber and
 * checkMemberType, each returning a CheckMsg with isOk and a value. On bindCardSuccess it hands
 * control to the host activity with notice(3). typeVos and typeSelcIndex are the shared state that
 * links the picker to the type check.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;
import com.renlarex.common.util.app.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpFragment;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;
import upzy.oil.renlarex.com.oil_app.module.regis.RegisContract;
import upzy.oil.renlarex.com.oil_app.module.regis.p.BindCarPresnr;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class BindingCarFragment extends MvpFragment implements RegisContract.IBindCarView {


    @BindView(R.id.verifi_carnum_btn) Button verifiCarnumBtn;
    @BindView(R.id.parkkb_input_view) InputView mInputView;
    @BindView(R.id.user_category_ll) LinearLayout userCategroyLl;
    @BindView(R.id.user_category_txv) TextView userCategoryTxv;

    /**
     * Assigned in setUpPresnrs and used by both click listeners.
     */
    BindCarPresnr bindCardPresnr;


    private  KeyboardInputController mController;
    private  KeyboardView mKeyboardView;
    private  PopupKeyboard mPopupKeyboard;
    /**
     * False keeps the keyboard's OK key, whose press closes the popup.
     */
    private boolean mHideOKKey = false;
    /**
     * The hosting activity, cast in onAttach; a host that does not implement FragToActvInfc makes
     * that cast throw ClassCastException.
     */
    private FragToActvInfc fragToActvInfc;

    private OptionPicker optionPicker;

    /**
     * Member types last loaded; typeSelcIndex points into this list, and -1 means nothing is
     * chosen.
     */
    private List<MemberTypeVo> typeVos=new ArrayList<>();
    private int typeSelcIndex=-1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.regis_bingcar_layout;
    }

    @Override
    protected void parseArgumentsFromBundle(Bundle bundle) { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragToActvInfc=(FragToActvInfc)context;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        verifiCarnumBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                // The ids are read at click time, so the login info must be in AppContext by then.
                LoginBean loginBean= AppContext.getInstance().getLoginInfo();
                String memberId= loginBean.getMemberId(),storeId=loginBean.getStoreId();
                bindCardPresnr.requestRegisCar(memberId,storeId);
            }
        });


        userCategroyLl.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                LoginBean loginBean= AppContext.getInstance().getLoginInfo();
                String storeId=loginBean.getStoreId();
                bindCardPresnr.requestMemberTypeList(storeId);
            }
        });


        initParkingKeybroad();
    }

    private void initParkingKeybroad() {
        // The popup keyboard is bound to this fragment's activity and edits mInputView; its
        // controller and view are kept so the listeners below can be added.
        mPopupKeyboard = new PopupKeyboard(getActivity());
        // 附加到Activity
        mPopupKeyboard.attach(mInputView, getActivity());
        mInputView.setDrawingCacheBackgroundColor(
                getResources().getColor(R.color.primary));
        // 设置是否隐藏确定按键
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(mHideOKKey);

        mKeyboardView = mPopupKeyboard.getKeyboardView();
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
            public void onConfirmKey() {
                // 确定按键响应
                if (mPopupKeyboard.isShown()) {
                    mPopupKeyboard.dismiss(getActivity());
                }
            }

            @Override
            public void onTextKey(String text) {}

            @Override
            public void onDeleteKey() {}

            @Override
            public void onKeyboardChanged(KeyboardEntry entry) {}
        });


    }


    @Override
    protected MvpPresnr[] setUpPresnrs() {
        bindCardPresnr=new BindCarPresnr();
        return new MvpPresnr[]{bindCardPresnr};
    }

    /**
     * On API 23 and later the layout extends under a transparent status bar with dark icons (the
     * light status bar flag). On 21 and 22, where that flag does not exist, the bar is only turned
     * gray, and below 21 nothing changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window= getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 23) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.GRAY);
        }
    }

    /**
     * Empties the type list when the view goes. With an empty list every index fails the range
     * test in checkMemberType, so a type must be loaded and picked again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        typeVos.clear();
        typeVos=new ArrayList<>();
    }

    @Override
    public void bindCardSuccess() {
        showShortToast("车辆绑定成功");
        fragToActvInfc.notice(3);
    }

    /**
     * A plate shorter than seven characters, for example six, is rejected with a toast; seven or
     * more passes and the text becomes the value.
     */
    @Override
    public CheckMsg checkPlateNumber() {
        CheckMsg checkMsg=new CheckMsg();
        String carNum=mInputView.getNumber();
        if(StrUtil.isEmpty(carNum)||carNum.length()<7){
            checkMsg.isOk=false;
            showShortToast("请输入正确的车牌号码");
        }else{
            checkMsg.isOk=true;
            checkMsg.value=carNum;
        }
        return checkMsg;
    }

    /**
     * Valid only while typeSelcIndex lies in 0 to size-1. With three types, -1 or 3 fail, and a
     * valid pick yields that type's id as the value.
     */
    @Override
    public CheckMsg checkMemberType() {
        CheckMsg checkMsg=new CheckMsg();
        if(typeSelcIndex<0||typeSelcIndex>(typeVos.size()-1)){
            checkMsg.isOk=false;
            showShortToast("请选择标签");
        }else{
            checkMsg.isOk=true;
            checkMsg.value=typeVos.get(typeSelcIndex).getId();
        }
        return checkMsg;
    }

    /**
     * dataState -1 shows a retry hint and 0 an empty hint, and both leave nothing selected; any
     * other state loads datas and opens the picker.
     */
    @Override
    public void refreshUserTypes(int dataState, List<MemberTypeVo> datas) {

        // Cleared first so that failure and empty states leave no old types to pick from. The
        // earlier choice is kept by its id, not by its place in the old list.
        String selcId=typeSelcIndex>=0&&typeSelcIndex<typeVos.size()?typeVos.get(typeSelcIndex).getId():null;
        typeVos.clear();
        typeSelcIndex=-1;

        if(-1==dataState){
            userCategoryTxv.setText(R.string.ples_retry_reques_membertypes);
            return;
        }

        if(0==dataState){
            userCategoryTxv.setText(R.string.membertypes_empty);
            return;
        }

        typeVos.addAll(datas);
        // Restores the earlier choice by id. If a type was at index 2 and now sits at 0,
        // typeSelcIndex becomes 0; if it is gone the index stays -1. With duplicate ids the last
        // match wins.
        for(int i=0;i<typeVos.size();++i){
            if(selcId!=null&&selcId.equals(typeVos.get(i).getId())) typeSelcIndex=i;
        }

        // The picker opens on the first row, whatever index was restored.
        showMemberTypesView(typeVos,0);


    }

    /**
     * Names are shown in list order, so the picked index equals the typeVos index that
     * checkMemberType uses.
     */
    private void showMemberTypesView(List<MemberTypeVo> datas,int defIndex){
        if(datas==null||datas.isEmpty()){
            showShortToast("没有用户标签数据");
            return;
        }

        String[] typeDatas=new String[datas.size()];
        for(int i=0;i<datas.size();++i){
            typeDatas[i]=datas.get(i).getName();
        }

        optionPicker=new OptionPicker(getActivity(),typeDatas);

        optionPicker.setDividerColor(getResources().getColor(R.color.standardAshTextColor));
        optionPicker.setDividerVisible(false);
        optionPicker.setTopLineVisible(false);
        int screenHeight= ScreenUtil.getScreenHeight(mContext);
        // The picker takes half the screen height.
        optionPicker.setHeight(screenHeight/2);

        optionPicker.setTextColor(getResources().getColor(R.color.primary), getResources().getColor(R.color.standardAshTextColor));
        optionPicker.setSubmitTextColor(getResources().getColor(R.color.primary));
        optionPicker.setCancelTextColor(getResources().getColor(R.color.standardTextColor));
        optionPicker.setSelectedIndex(defIndex);
        optionPicker.setTextSize(18);


        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The index is stored rather than the item, so it only has meaning against the
                // current typeVos.
                typeSelcIndex=index;
                userCategoryTxv.setText(item);
            }
        });


        optionPicker.show();

    }



}
