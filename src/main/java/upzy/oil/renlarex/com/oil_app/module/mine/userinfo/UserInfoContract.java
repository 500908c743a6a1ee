/*
 * Ties the profile screen together. Model issues the update requests, View supplies per-field
 * CheckMsg validators plus success callbacks, and Presenter owns the save through updateUserInfo.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;

public interface UserInfoContract {
    interface Model {
        /**
         * The older full update sends phone and code. updatePart sends a birthday instead and
         * omits both.
         */
        @Deprecated
        Observable<String> update(String userName, String gender, String address,
                                  String phone, String code, String idCard);
        Observable<String> updatePart(String userName, String gender, String address, String birthday,String idCard);
    }

    interface View extends BaseView {
        CheckMsg checkUserName();// 用户名称

        CheckMsg checkGender();// 性别

        CheckMsg checkAddress();// 地址

        CheckMsg checkIdCard();// 身份证

        CheckMsg checkBirthday();// 生日

        /**
         * 通知更新成功
         */
        void noticeUpdateSuccess();
        /**
         * UserInfoActivity implements this as a no-op.
         */
        void getData();
    }

    abstract class Presenter extends BasePresenter<Model, UserInfoContract.View> {
        /**
         * UserInfoActivity calls this when a menu item click passes its throttle.
         */
        public abstract void updateUserInfo();
    }
}
