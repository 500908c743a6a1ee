package upzy.oil.renlarex.com.oil_app.module.mine.car;

import java.util.ArrayList;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.MineCarBean;

/**
 * Links the car list screen's presenter, model and view.
 */
public interface MineCarContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void carInfoList(String openID);
        public abstract void deleteCarInfo(String id);
        /**
         * Add ends with the user's openid, and edit ends with the car's id. The first three
         * arguments come in the same order in both.
         */
        public abstract void addCarInfo(String plateNumber ,String engineNumber ,String vehicleNumber ,String openid);
        public abstract void editCarInfo(String plateNumber ,String engineNumber ,String vehicleNumber ,String cId);
    }



    interface Model {

        /**
         * Model calls return Observables, and the presenter reports their results through the View
         * callbacks.
         */
        Observable<ArrayList<MineCarBean>> carInfoList(String openID);
        Observable<String> deleteCarInfo(String id);
        Observable<Object> addCarInfo(String plateNumber ,String engineNumber ,String vehicleNumber ,String openid);
        Observable<Object> editCarInfo(String plateNumber ,String engineNumber ,String vehicleNumber ,String cId);

    }

    interface View extends BaseView {
       void carInfoList(ArrayList<MineCarBean> mineCarBeans);
       void deleteCarInfo();
       void addCarInfo();
       void editCarInfo();
       void getData();
    }



}
