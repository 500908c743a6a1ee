/*
 * Declares the MVP contract for the store picker. The model pages through stores near a
 * coordinate, optionally filtered by name. The view takes a first page and further pages, and the
 * presenter starts a new search by name.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreArryData;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreDataVo;

public interface SelcStoreContract {
    public interface ISelcStoreModel extends MvpModelInfc{

        /**
         * nowPageNum selects the page. Results arrive on the Observer as BaseMsg<StoreArryData>,
         * and the Subscription allows the request to be cancelled.
         */
        Subscription getStoreData(String phone,
                                  double lng,
                                  double lat,
                                  String storeName,
                                  int nowPageNum,
                                  Observer<BaseMsg<StoreArryData>> observer);
    }

    public interface ISelcStoreView extends MvpViewInfc{
        /**
         * 刷新当前NEW的数据
         * @param listDatas
         */
        void refreshStoreData(int status, List<StoreDataVo> listDatas);

        /**
         * queryStoreName echoes the name the page was queried with; SelcStoreActivity writes it
         * back into its search box.
         */
        void refreshMoreStoreData(int status, List<StoreDataVo> moreDatas, String queryStoreName);
    }

    public interface ISelcStorePresnr extends MvpPresnrInfc<ISelcStoreView,ISelcStoreModel>{

        /**
         * Only the first-page search is declared here. SelcStoreActivity calls
         * requestMoreStoreData, setPhone, setLng and setLat on SelcStorePresnr directly.
         */
        void requestStoreData(String storeName);

    }
}
