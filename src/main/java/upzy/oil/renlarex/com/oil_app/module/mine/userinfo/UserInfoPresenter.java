/*
 * Checks the user's profile fields through the view in a fixed order, and only when all five
 * checks pass sends them to the model as one update request. The view's loading indicator is shown
 * before the request and hidden on either result. An error message or a success notice follows.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo;

import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    @Override
    public void updateUserInfo() {
        // The checks run one after another, and the first failing one ends the method, so later
        // checks are never called. For example, a failed gender check means the address, ID card
        // and birthday checks do not run.
        CheckMsg uName = mView.checkUserName();
        if (!uName.isOk) return;

        CheckMsg gender = mView.checkGender();
        if (!gender.isOk) return;

        CheckMsg address = mView.checkAddress();
        if (!address.isOk) return;

        CheckMsg uIdCard = mView.checkIdCard();
        if (!uIdCard.isOk) return;

        CheckMsg birthday = mView.checkBirthday();
        if (!birthday.isOk) return;

        // 获取身份证号
        String idNum = uIdCard.value;
        update(uName.value, gender.value, address.value, idNum, birthday.value);
    }

    private void update(String name, String sex, String address, String idNum, String birthday) {
        mView.showLoading();
        updatePart(name, sex, address, birthday, idNum);
    }

    /**
     * Birthday comes before idNum here, the reverse of update's parameter order, matching the
     * order passed to the model's updatePart, so callers must keep this order.
     */
    private void updatePart(String name, String sex, String address, String birthday, String idNum) {
        mView.showLoading();
        // The subscription is added to mRxManage so it is tracked along with the presenter's other
        // requests.
        mRxManage.add(mModel.updatePart(name, sex, address, birthday, idNum).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(String result) {
                mView.hideLoading();
                mView.noticeUpdateSuccess();
            }
        }));
    }

    @Override
    public void onStart() {

    }

}
