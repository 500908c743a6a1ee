/*
 * Defines the three roles of the payment-code screen. The Model returns observables for the card
 * list, the payment code and card opening. The Presenter subscribes to them. The View receives the
 * results: the card list, the decrypted code string, or the outcome of opening a card.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.paycode;

import java.util.ArrayList;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.PayCodeBean;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;

public interface PayCodeContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void getData();

        void paymentCode(String showBarcode);

        /**
         * The list may be null or empty, which the activity treats as having no usable card.
         */
        void cardList(ArrayList<PayCodeBean> payCodeBeans);

        void openECardsResult(boolean isSuccess, String msg);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节
    interface Model {
        Observable<ArrayList<PayCodeBean>> cardList(String openId);

        Observable<BaseMsg<String>> paymentCode(String cardId, String openId);

        Observable<BaseMsg<String>> openECards(String memberId, String storeId);
    }

    /**
     * BasePresenter supplies the Model and View this presenter works with.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 获取顾客会员卡信息
         */
        public abstract void cardList(String openId);

        /**
         * 获取顾客付款码
         */
        public abstract void paymentCode(String cardId, String openId);

        /**
         * 开通会员卡
         */
        public abstract void openECards();
    }

}
