/*
 * Drives the car-binding screen. It validates the identifiers and the view's plate number and
 * member type inputs, asks BindCarModel to bind them, and loads the member type list that the view
 * offers. Each request shows a loading dialog and dismisses it in onNext or onError. A failure
 * response becomes a toast that uses the server's message when there is one. Every subscription is
 * added to mRxManage, the presenter's shared subscription holder.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.p;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;
import upzy.oil.renlarex.com.oil_app.module.regis.RegisContract;
import upzy.oil.renlarex.com.oil_app.module.regis.m.BindCarModel;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class BindCarPresnr extends MvpPresnr<RegisContract.IBindCarView, RegisContract.IBindCarModel>
        implements RegisContract.IBindCarPresnr {


    @Override
    public void requestRegisCar(String openId, String storeId) {

        // Checks stop at the first failure, in this order: openId, storeId, plate number, member
        // type. Nothing is sent unless all of them pass.
        if (StrUtil.isEmpty(openId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }

        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }

        // The view validates its own field and returns the value inside the CheckMsg. A failed
        // check returns from here without a toast.
        CheckMsg carNumberMsg = mView.checkPlateNumber();
        if (!carNumberMsg.isOk) {
            return;
        }
        CheckMsg memberMsg = mView.checkMemberType();
        if (!memberMsg.isOk) {
            return;
        }
        String carNumber = carNumberMsg.value;
        String userType= memberMsg.value;
        mView.showLoadingDialog(null);
        // openId is passed as the uuid parameter of postRegisCar.
        Subscription subscribe = mModel.postRegisCar(openId, storeId, userType,carNumber, new Observer<BaseMsg<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast("绑定车辆失败，请重试");
            }

            @Override
            public void onNext(BaseMsg<String> regisResponseData) {
                mView.dismissLoadingDialog();
                // Only a reply that isResultOk accepts reaches bindCardSuccess. Any other reply
                // shows the server message or the fallback text.
                if (isResultOk(regisResponseData)) {
                    mView.bindCardSuccess();
                }else{
                    String msg = getResultMsg(regisResponseData, "绑定车辆失败，请重试");
                    mView.showShortToast(msg);
                }
            }
        });
        mRxManage.add(subscribe);

    }

    @Override
    public void requestMemberTypeList(String storeId) {


        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }
        mView.showDelayedLoadingDialog(null);
        Subscription subscribe = mModel.requestMemberTypeList(storeId, new Observer<BaseMsg<ArrayList<MemberTypeVo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                mView.dismissLoadingDialog();
                mView.showShortToast("用户标签数据获取失败，请重试");
                // Status -1 tells the view that the load failed. This is distinct from 0 for a
                // null or empty list and 1 for a non-empty list.
                mView.refreshUserTypes(-1,null);
            }

            @Override
            public void onNext(BaseMsg<ArrayList<MemberTypeVo>> memberTypeResponseBaseMsg) {

                mView.dismissLoadingDialog();
                if (isResultOk(memberTypeResponseBaseMsg)) {
                    List<MemberTypeVo> memberTypes = memberTypeResponseBaseMsg.getData();
                    if(memberTypes==null || memberTypes.isEmpty()){
                        mView.refreshUserTypes(0,null);
                        return;
                    }
                    mView.refreshUserTypes(1,memberTypes);
                }else{
                    // Unlike onError, this branch does not call refreshUserTypes, so the view's
                    // type list is left as it was.
                    String msg = getResultMsg(memberTypeResponseBaseMsg, "用户标签数据获取失败，请重试");
                    mView.showShortToast(msg);
                }
            }
        });
        mRxManage.add(subscribe);

    }


    @Override
    protected Class<? extends RegisContract.IBindCarModel> getModelClazz() {
        return BindCarModel.class;
    }
}
