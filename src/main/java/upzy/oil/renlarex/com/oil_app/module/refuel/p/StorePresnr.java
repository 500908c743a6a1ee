/*
 * Loads a gas station's oil-gun list, name and logo for the refuel screen through StoreModel,
 * caches the guns and hands them to the view. init() must run before showOilGunsData(), because it
 * creates the cache that showOilGunsData() reads and fills. whenDestroy() drops the cache and the
 * context. The currently selected gun is not kept here but in the model: the presenter only
 * forwards get and set calls, and it resets the selection whenever a fresh gun list arrives.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.p;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.SPUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.refuel.RefuelContract;
import upzy.oil.renlarex.com.oil_app.module.refuel.m.StoreModel;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.GisImageVosBean;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.OilGunBean;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.StoreBean;

public class StorePresnr extends MvpPresnr<RefuelContract.IRefuelView, RefuelContract.IOilGunsModel> implements RefuelContract.IOilGunsPresnr {

    static final String TAG = StorePresnr.class.getName();
    /**
     * Guns from the last successful load, reused when no refresh is forced; null after
     * whenDestroy() until init() runs again.
     */
    private List<OilGunBean> oilGunVos;
    /**
     * Passed to SPUtils when a store logo URL is saved, so it must be set before a response that
     * carries a logo arrives.
     */
    private Context mContext;

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void init(@NonNull RefuelContract.IRefuelView view) {
        super.init(view);
        // Without this list, the oilGunVos.isEmpty() check in showOilGunsData() would throw a
        // NullPointerException.
        oilGunVos = new ArrayList<>();
    }

    @Override
    protected Class<? extends RefuelContract.IOilGunsModel> getModelClazz() {
        return StoreModel.class;
    }

    @Override
    public void whenDestroy() {
        super.whenDestroy();
        oilGunVos.clear();
        oilGunVos = null;
        mContext = null;
    }

    @Override
    public void showOilGunsData(String storeSerialNo, boolean forceRefresh,boolean isFirst) {
        // Returns without any request when checkUser() is false.
        if (!checkUser()) {
            return;
        }
        if (StrUtil.isEmpty(storeSerialNo)) {
            mView.showShortToast("门店序列号不能为空");
            return;
        }
        // A request is made only when a refresh is forced or the cache is empty. For example,
        // after a load of 3 guns, a call with forceRefresh false shows those 3 at once without
        // touching the network.
        if (forceRefresh || oilGunVos.isEmpty()) {
            // The loading dialog is skipped on the first load, and isFirst is passed on to
            // showOilGunsView() as well.
            if(!isFirst)
                mView.showDelayedLoadingDialog(R.string.oilguns_loading);
            String hbTeamDetlId = mView.getHBTeamDetlId();
            // The request uses the logged-in user's series number and the view's hbTeamDetlId;
            // storeSerialNo only serves the emptiness check above.
            Subscription subscription = mModel.getStoreData(currLoginBean.getSeriesNumber(), hbTeamDetlId)
                    .subscribe(new Observer<BaseMsg<StoreBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.dismissLoadingDialog();
                            Log.e(TAG, "requestOilGunsData netRequestError : " + e.toString());
                            mView.showShortToast(R.string.oilguns_request_error);
                        }

                        @Override
                        public void onNext(BaseMsg<StoreBean> baseMsgOilGunVo) {
                            mView.dismissLoadingDialog();
                            // The cache and selection are cleared before the result is checked, so
                            // a failed response leaves an empty cache and the next call requests
                            // again.
                            oilGunVos.clear();
                            mModel.setCurrSelcOilGun(null);
                            if (isResultOk(baseMsgOilGunVo)) {
                                List<OilGunBean>  queryOilGunList=null;
                                // If reading the store throws, the trace is printed and whatever
                                // queryOilGunList already holds is still used below, so a failure
                                // in the logo part keeps the guns.
                                try {
                                    StoreBean gsSt = baseMsgOilGunVo.getData();
                                    String name = gsSt.getName();
                                    mView.refrashStoreName(name);
                                    queryOilGunList = gsSt.getOilGunList();
                                    List<GisImageVosBean> gisImageVos = gsSt.getGisImageVos();
                                    if(gisImageVos!=null && !gisImageVos.isEmpty()){
                                        // Only the first image is used. It is saved under
                                        // "key_store_logo" only when non-empty, but the view
                                        // receives it even when empty.
                                        String photoURL = gisImageVos.get(0).getPhotoURL();
                                        if(!StrUtil.isEmpty(photoURL)){
                                            new SoftReference<>(new SPUtils(mContext, "key_loginbean")).get()
                                                    .putString("key_store_logo",photoURL);
                                        }
                                        mView.refrashStoreLogo(photoURL);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (queryOilGunList == null || queryOilGunList.isEmpty()) {
                                    mView.showShortToast(R.string.oilguns_request_error);
                                } else {
                                    oilGunVos.addAll(queryOilGunList);
                                    mView.showOilGunsView(oilGunVos, isFirst);
                                }

                            } else {
                                // Shows the server's message, or this fallback text when the
                                // message is empty.
                                String pMsg = getResultMsg(baseMsgOilGunVo, "油枪数据获取失败，请重试");
                                mView.showShortToast(pMsg);
                            }
                        }
                    });
            // Both subscriptions go into mRxManage with the presenter's other subscriptions.
            mRxManage.add(subscription);
            // Sends a second request with the same two arguments; its observer does nothing with
            // values or errors.
            mRxManage.add(mModel.initCoupons(currLoginBean.getSeriesNumber(), hbTeamDetlId)
                    .subscribe(new Observer<BaseMsg<StoreBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseMsg<StoreBean> storeBeanBaseMsg) {

                        }
                    }));
        } else {
            mView.showOilGunsView(oilGunVos, isFirst);
        }
    }

    @Override
    public void setCurrSelcOilGun(OilGunBean tem) {
        mModel.setCurrSelcOilGun(tem);
    }

    @Override
    public OilGunBean getCurrSelcOilGun() {
        return mModel.getCurrSelcOilGun();
    }

    @Override
    public void cleanData() {
        // Only the selection is reset; the cached gun list stays.
        mModel.setCurrSelcOilGun(null);
    }

    /**
     * 根据选择结果获取对应的油枪实体
     *
     * @param selcIndex 索引
     * @return OilGunBean
     */
    public OilGunBean getOilGunByOption(int selcIndex) {
        // Returns null when the cache is empty or already dropped; otherwise selcIndex must lie in
        // 0..size-1, or List.get throws IndexOutOfBoundsException.
        if (oilGunVos == null || oilGunVos.isEmpty())
            return null;
        else
            return oilGunVos.get(selcIndex);
    }
}
