/*
 * Declares the three roles of the car screen. A Presenter is called by the view with user input; a
 * Model returns rx Observables for the list, delete, add and edit requests; and a View receives
 * the results. Add and edit take the same arguments in the same order.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.car;

import java.util.ArrayList;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.MineCarBean;

public interface MineCarContract {

    /**
     * Typed to this contract's Model and View through BasePresenter.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void carInfoList(String openID);
        public abstract void deleteCarInfo(String id);
        /**
         * Both start with the car's id (empty when adding), then plate, vehicle and engine number.
         */
        public abstract void addCarInfo(String carId ,String plateNumber ,String vehicleNumber ,String engineNumber);
        public abstract void editCarInfo(String carId ,String plateNumber ,String vehicleNumber ,String engineNumber);
    }



    /**
     * The list call emits the cars, delete emits a String, and add and edit emit an Object.
     */
    interface Model {

        Observable<ArrayList<MineCarBean>> carInfoList(String openID);
        Observable<String> deleteCarInfo(String id);
        Observable<Object> addCarInfo(String carId ,String plateNumber ,String vehicleNumber ,String engineNumber);
        Observable<Object> editCarInfo(String carId ,String plateNumber ,String vehicleNumber ,String engineNumber);

    }

    /**
     * Add, edit and delete callbacks carry no data; in MineCarActivity each one shows a toast and
     * reloads through getData.
     */
    interface View extends BaseView {
       void carInfoList(ArrayList<MineCarBean> mineCarBeans);
       void deleteCarInfo();
       void addCarInfo();
       void editCarInfo();
       /**
        * Lets the presenter or the screen request a fresh car list.
        */
       void getData();
    }



}
