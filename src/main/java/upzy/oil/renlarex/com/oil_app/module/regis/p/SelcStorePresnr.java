/*
 * Runs a paged store search for the registration screens. requestStoreData starts a search by name
 * and loads page 1, using the phone and coordinates set beforehand; requestMoreStoreData then adds
 * the next pages. Both call the model's getStoreData and report to the view through
 * refreshStoreData or refreshMoreStoreData with a state code and the list. The page counters, the
 * current name and searchGen are shared by both paths, so a first search must succeed before more
 * pages load. setPhone must be called first, because both requests stop with a toast when the
 * phone is empty.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.p;

import io.netty.util.internal.StringUtil;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.regis.SelcStoreContract;
import upzy.oil.renlarex.com.oil_app.module.regis.m.SelcStoreModel;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreArryData;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreDataVo;

public class SelcStorePresnr extends MvpPresnr<
        SelcStoreContract.ISelcStoreView,
        SelcStoreContract.ISelcStoreModel> implements SelcStoreContract.ISelcStorePresnr {

    /**
     * totalSize is the total from the first page, currSize counts the items received so far and
     * currPage is the last page loaded. Example: with a total of 25 and pages of 10, 10 and 5
     * items, currSize goes 10, 20, 25 over pages 1 to 3, and the next load-more stops without a
     * request.
     */
    private int totalSize=0,currSize=0,currPage=1;
    private double longitude, latitude;
    private String phone;

    /**
     * Blocks a second load-more while one is in flight; onCompleted or onError clears it.
     */
    private boolean isOkToLoadMore=true;
    /**
     * Query of the current search, reused for each further page so it matches page 1.
     */
    private String theName="";
    /**
     * Bumped on every new search so that load-more responses from an earlier search are ignored.
     */
    private int searchGen=0;


    /**
     * Asks for page currPage+1 of the current search. Before any first page has arrived both
     * counters are 0, so it reports state 2 (end of list) at once.
     */
    public void requestMoreStoreData() {
         //如果当前不能重新加载数据，直接返回
        if(!isOkToLoadMore)return;

        if(StrUtil.isEmpty(phone)) {
            mView.showShortToast(R.string.phone_nonnull);
            return;
        }

        //判断是否已经到达数据总数量，是则结束
        if(currSize >= totalSize){
            mView.refreshMoreStoreData(2,null,theName);
            return;
        }

        // Set before subscribing so that repeated scroll triggers during the request return early.
        isOkToLoadMore=false;
        int pageNum = currPage + 1;
        // Captured so the callbacks can tell whether a new search started while this page was
        // loading.
        final int gen = searchGen;

        Subscription subs = mModel.getStoreData(theName, longitude, latitude, phone, pageNum, new Observer<BaseMsg<StoreArryData>>() {
            @Override
            public void onCompleted() {
                isOkToLoadMore=true;
            }

            @Override
            public void onError(Throwable e) {
                // Reset before the generation check, so even a stale failure lets later load-more
                // calls through.
                isOkToLoadMore=true;
                if (gen != searchGen) return;
                mView.dismissLoadingDialog();
                mView.showShortToast("获取门店列表失败，请重试");
                mView.refreshMoreStoreData(-1,null,theName);
            }

            @Override
            public void onNext(BaseMsg<StoreArryData> httpRsp) {
                if (gen != searchGen) return;
                mView.dismissLoadingDialog();
                // State 1 passes on the page. An empty page is reported as state 2, the same as
                // reaching the total, and leaves the counters unchanged.
                if (isResultOk(httpRsp)) {
                    StoreArryData arryData= httpRsp.getData();
                    List<StoreDataVo> storeDatas = arryData.getList();
                    if (storeDatas == null || storeDatas.isEmpty()) {
                        mView.refreshMoreStoreData(2,null,theName);
                        return;
                    }
                    mView.refreshMoreStoreData(1,storeDatas,theName);
                    // Counters move only after a non-empty page, so the next call asks again for a
                    // page that failed.
                    currSize += storeDatas.size();
                    currPage++;

                } else {
                    String errmsg = getResultMsg(httpRsp, "获取门店列表失败，请重试");
                    mView.showShortToast(errmsg);
                    mView.refreshMoreStoreData(-1,null,theName);

                }
            }
        });

        mRxManage.add(subs);

    }

    /**
     * Starts a new search: it resets currPage to 1 and bumps searchGen so load-more responses
     * still in flight are dropped. Results use state 0 for an empty list, 1 for data and -1 for
     * failure. totalSize and currSize are replaced only when a non-empty first page arrives.
     */
    @Override
    public void requestStoreData(String storeName) {

        if(StrUtil.isEmpty(phone)) {
            mView.showShortToast(R.string.phone_nonnull);
            return;
        }

        // A null name becomes an empty string, so theName is never null when reused by load-more.
        theName= StringUtil.isNullOrEmpty(storeName)?"":storeName;
        currPage=1;
        searchGen++;
        Subscription subs = mModel.getStoreData(theName, longitude, latitude, phone, currPage, new Observer<BaseMsg<StoreArryData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast("获取门店列表失败，请重试");
                mView.refreshStoreData(-1,null);
            }

            @Override
            public void onNext(BaseMsg<StoreArryData> httpRsp) {
                mView.dismissLoadingDialog();
                if (isResultOk(httpRsp)) {
                    StoreArryData arryData= httpRsp.getData();
                    List<StoreDataVo> storeDatas = arryData.getList();
                    if (storeDatas == null || storeDatas.isEmpty()) {
                        mView.refreshStoreData(0,null);
                        return;
                    }
                    //首次获取到的数据。
                    totalSize=arryData.getTotal();
                    currSize =storeDatas.size();
                    mView.refreshStoreData(1,storeDatas);
                } else {
                    String errmsg = getResultMsg(httpRsp, "获取门店列表失败，请重试");
                    mView.showShortToast(errmsg);
                    mView.refreshStoreData(-1,null);
                }
            }
        });

        mRxManage.add(subs);
    }

    public void setLng(double lng) {
        this.longitude=lng;
    }

    public void setLat(double lat) {
          this.latitude=lat;
    }

    public void setPhone(String phone) {
          this.phone=phone;
    }


    @Override
    protected Class<? extends SelcStoreContract.ISelcStoreModel> getModelClazz() {
        return SelcStoreModel.class;
    }
}
