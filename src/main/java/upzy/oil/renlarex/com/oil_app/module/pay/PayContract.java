package upzy.oil.renlarex.com.oil_app.module.pay;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pwd.IsHasPwdBean;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.GoodsBuyVo;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.PayResultVo;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.OilGunBean;

/**
 * View, model and presenter interfaces for the pay screen; the payment presenter and the goods
 * presenter both report to the same IPayView.
 */
public interface PayContract {
    /**
     * Callbacks for the pay screen: payway lists, password checks, balance pay results and the
     * goods list all arrive here.
     */
    interface IPayView extends MvpViewInfc {
        /**
         * Gets the payway list together with the entry to mark as selected, so the view does not
         * work out the selection itself.
         */
        void showPayWays(int isLoadType, List<PaywayBean> paywayBeanList, PaywayBean selcPayway, boolean isSwitchGunAndPayway);

        /**
         * Answer to IDoPayPresnr.hasPasswd.
         */
        void isUserHasPasswd(boolean hasPasswd);

        void checkPasswdSuccess();

        void checkPasswdFailed();

        /**
         * Outcome of IDoPayPresnr.requestBalancePay; promptMsg is the text to show the user
         * alongside the result.
         */
        void noticeBalancePayResult(boolean success, PayResultVo resultVo, String promptMsg);

        //团购明细列表ID
        String getHBTeamDetlId();

        //商品购买记录基本信息
        List<ShopGoodVo> getOtherBuyGoods();

        /**
         * Receives the list requested through IGoodsPresnr.requestGoods.
         */
        void showGoods(int isLoadType, List<ShopGoodVo> shopGoodVoList);
    }

    /**
     * 支付请求 M 层接口
     */
    interface IDoPayModel extends MvpModelInfc {
        /***
         * 获取支付方式列表和促销金额
         *
         * @param userId       mem_id
         * @param serialNumber 流水号
         * @param otherMoney   小计商品金额
         * @param saleMoney    油品金额
         * @param oilPrice     当前油品单价
         * @param oilGunId     油枪ID
         * @param couponId     优惠券ID
         * @param groupBuyTeamDetailId 拼团详情的数据ID
         */
        Subscription getPayWays(String userId,String serialNumber,double otherMoney, double saleMoney, double oilPrice, String oilGunId,
                                String couponId,String groupBuyTeamDetailId, Observer<BaseMsg<List<PaywayBean>>> subscriber);
        //请求 付款
        Subscription postPaswdCheck(String userId,String payment, Observer<BaseMsg<String>> subscriber);

       /**
        * Like the other model calls this returns the live Subscription and delivers through the
        * Observer; the caller owns it and should unsubscribe when the view goes away, or results
        * can arrive after the screen is gone.
        */
       Subscription  requestCheckHasPasswd(String memeberId, Observer<BaseMsg<IsHasPwdBean>> subscriber);

        /**
         * 发起网络请求余额支付
         */
        Subscription requestBalancePay(String userId,String serialNumber, String payment, double oilMoney, double otherMoney,
                                       String oilGunId, double oilPrice, String cardId,
                                       double cheapAmount, String couponId, List<GoodsBuyVo> paymentGoods,
                                       String groupBuyTeamDetailId,
                                       Observer<BaseMsg<PayResultVo>> subscriber);
    }



    /**
     * 发起 余额支付 请求
     */
    interface IDoPayPresnr extends MvpPresnrInfc<IPayView, IDoPayModel> {
        //设置 支付方式
        void setPayWays(List<PaywayBean> payWays);
        //设置 当前选中支付方式
        void setSelcPayway(PaywayBean selcPayway);
        //设置 优惠券
        void setSelcCoupon(CouponVo selcCoupon);
        //设置 当前选中油枪
        void setSelcOilGun(OilGunBean oilGunBean);
        //设置 当前输入金额
        void setInputAmount(double inputMoney);

        //获取 可用支付方式列表
        List<PaywayBean> getPayways();
        //获取 当前选中的支付方式
        PaywayBean getSelcPayway();
        // 获取 当前选择的油枪
        OilGunBean getSelcOilGun();
        // 获取 当前输入的金额
        double getPayAmount();

        //请求 设置密码 并检验密码
        void requestPasswdCheck(String userId,String payment);
        //查询 用户是否设置了支付密码
        void hasPasswd(String userId);

        /**
         * 发起 支付方式和 促销金额 请求  需要 将P层维护的数据传给M层
         *
         * @param oilGunId
         * @param couponId
         * @param oilPrice
         * @param switchGunAndPayway 切换 油枪和 支付方式
         */
        void requestPayWays(String oilGunId, String couponId, double oilPrice,
                            boolean switchGunAndPayway);

        /**
         * 发起 余额支付 请求
         */
        public void requestBalancePay(String userId,String payment);
    }

    /**
     * 提交订单时 商品列表 M
     */
    interface IGoodsModel extends MvpModelInfc {
        // 请求商品信息接口1 商品订单获取    预会员
        Subscription getGoods(String shopId, Observer<BaseMsg<List<ShopGoodVo>>> subscriber);
    }

    /**
     * 提交订单时 商品列表 P
     */
    interface IGoodsPresnr extends MvpPresnrInfc<IPayView, IGoodsModel> {
        /**
         * setGoods, getGoods and isGoodsEmpty manage the goods list held by the presenter between
         * requests.
         */
        void setGoods(List<ShopGoodVo> goods);

        List<ShopGoodVo> getGoods();

        boolean isGoodsEmpty();

        //请求商品列表
        void requestGoods(String shopId, boolean isInitDatas);
    }
}
