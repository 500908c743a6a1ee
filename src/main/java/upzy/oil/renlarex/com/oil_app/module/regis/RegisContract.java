/*
 * Declares the MVP contracts for two flows: registering an account with SMS and picture codes, and
 * binding a car plate to an existing member. Each flow has a presenter interface typed over its
 * view and model. Its model issues network calls whose BaseMsg results go to an RxJava Observer,
 * and its view receives outcomes and exposes field checks that return CheckMsg. The registration
 * presenter methods take no arguments, so any input they need must be read from somewhere other
 * than their parameters, such as the view's check methods.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class RegisContract {

    /**
     * Presenter side of registration, with three separate steps: send the SMS code, register, and
     * fetch the picture code.
     */
    public interface IRegisPresnr extends MvpPresnrInfc<IRegisView,IRegisModel>{

        /**
         * 请求发送验证码
         */
        void requestVerifiCode();

        /**
         * 去注册
         */
        void requestRegis();

        /**
         * 获取图形验证码
         */
        void requestPicCode();

    }

    public interface IRegisModel extends MvpModelInfc{

        /**
         * Sends the registration form. The Observer receives a BaseMsg wrapping LoginBean, and the
         * returned Subscription lets the caller cancel the request while it is in flight.
         */
        Subscription postRegister(String serialNum,
                              String phone,
                              String vertifi,
                              String custmerName,
                              String nickName,
                              Observer<BaseMsg<LoginBean>> lisnr);

        /**
         * Requests an SMS code for phoneNumber. Unlike postRegister it also carries the picture
         * code the user typed and a type string, and it reports a plain String payload.
         */
        Subscription getVerifiCode(String phoneNumber,
                                   String picCode,
                                   String type,
                                   Observer<BaseMsg<String>> observer);

        /**
         * Returns an Observable instead of taking an Observer, so the caller decides when to
         * subscribe and owns the resulting Subscription.
         */
        Observable<BaseMsg<String>> getPicCode(String phone);

    }

    public interface IRegisView extends MvpViewInfc {
        /**
         * 注册成功
         */
        void noticeRegisSuccess();

        /**
         * Receives the picture code string once the fetch has succeeded.
         */
        void noticeGetPicCodeSuccess(String picCode);

        void refreshVerifiCode(String verifiCode);

        /**
         * 验证手机号
         * @return
         */
        CheckMsg checkPhone();
        /**
         * 验证卡号
         * @return
         */
        CheckMsg checkSerialNum();
        /**
         * 验证真实姓名
         * @return
         */
        CheckMsg checkOperator();
        /**
         * 验证验证码
         * @return
         */
        CheckMsg checkVerifi();

        /**
         * Signals that the SMS code request succeeded; this is separate from noticeRegisSuccess.
         */
        void noticeSendVerifiRequestSuccess();
    }


    public interface IBindCarView extends MvpViewInfc {
        /**
         * 绑定成功
         */
        void bindCardSuccess();
        /**
         * 更新用户类型数据
         * @param type
         * @param memberTypesList
         */
        void refreshUserTypes(int type, List<MemberTypeVo> memberTypesList);

        /**
         * The bind flow validates through the view in the same way as IRegisView, with one
         * CheckMsg per field.
         */
        CheckMsg checkMemberType();

        CheckMsg checkPlateNumber();
    }

    /**
     * Model for binding a plate to an existing member. Both calls return a Subscription for
     * cancelling.
     */
    public interface IBindCarModel extends MvpModelInfc{
        /**
         * 已有会员，绑定车辆
         * @param mobile
         * @param token
         * @param carNo
         * @param bindMobile
         * @param observer
         */
        Subscription postRegisCar(String mobile,
                                  String token,
                                  String carNo,
                                  String bindMobile,
                                  Observer<BaseMsg<String>> observer);
        /**
         * 获取车牌号当前绑定的用户类型信息
         * @param carNo
         * @param observer
         */
        Subscription requestMemberTypeList(String carNo,
                                                     Observer<BaseMsg<ArrayList<MemberTypeVo>>> observer);
    }

    /**
     * requestRegisCar takes the plate and member type as arguments, unlike the registration
     * presenter's no-argument methods.
     */
    public interface IBindCarPresnr extends MvpPresnrInfc<IBindCarView,IBindCarModel>{
        /**
         * 绑定车辆
         * @param carNo
         * @param memberType
         */
        void requestRegisCar(String carNo, String memberType);
        /**
         * 获取用户类型数据
         * @param carNo
         */
        void requestMemberTypeList(String carNo);
    }
}
