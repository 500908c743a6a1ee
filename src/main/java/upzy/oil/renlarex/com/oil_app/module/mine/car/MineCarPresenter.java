/*
 * Drives the car screen. Each action subscribes to the model's matching Observable, adds the
 * subscription to the inherited mRxManage, and routes the outcome back to mView. On success it
 * hides loading and calls the view callback of the same name, passing the list only for
 * carInfoList. On any error it hides loading and shows the ResponeThrowable's ErrorInfo. onStart
 * hands the first load to the view through getData.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.car;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.common.bean.MineCarBean;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;

public class MineCarPresenter extends MineCarContract.Presenter {
    @Override
    public void carInfoList(String carId) {
        // Loading is shown before subscribing because both callbacks below end by hiding it.
        mView.showLoading();
        mRxManage.add(mModel.carInfoList(carId).subscribe(new HttpResultSubscriber<ArrayList<MineCarBean>>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(ArrayList<MineCarBean> list) {
                mView.hideLoading();
                mView.carInfoList(list);
            }
        }));
    }

    @Override
    public void deleteCarInfo(String carId) {
        mRxManage.add(mModel.deleteCarInfo(carId).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(String result) {
                mView.hideLoading();
                // The list is not reloaded here; the view's deleteCarInfo callback decides what
                // happens next.
                mView.deleteCarInfo();
            }
        }));
    }

    @Override
    public void addCarInfo(String carId, String plateNumber, String vehicleNumber, String engineNumber) {
        mRxManage.add(mModel.addCarInfo(carId, plateNumber, vehicleNumber, engineNumber).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(Object result) {
                mView.hideLoading();
                mView.addCarInfo();
            }
        }));
    }

    @Override
    public void editCarInfo(String carId, String plateNumber, String vehicleNumber, String engineNumber) {
        // Edit differs from add only in the model call and the view callback; error handling is
        // the same.
        mRxManage.add(mModel.editCarInfo(carId, plateNumber, vehicleNumber, engineNumber).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(Object result) {
                mView.hideLoading();
                mView.editCarInfo();
            }
        }));
    }

    @Override
    public void onStart() {
        // The view, not the presenter, chooses which request starts the screen.
        mView.getData(); // 获取数据
    }
}
