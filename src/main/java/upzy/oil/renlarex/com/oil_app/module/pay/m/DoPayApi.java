/*
 * Declares the Retrofit endpoints for fetching pay ways with promotion amounts, checking and
 * querying the payment password, and saving a balance payment. Each returns an Observable of a
 * BaseMsg wrapper.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.m;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pwd.IsHasPwdBean;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.PayResultVo;

public interface DoPayApi {

    //获取支付方式列表和促销金额
    @GET("payment/getPromotionMoney")
    Observable<BaseMsg<List<PaywayBean>>> getPayWays(@QueryMap Map<String, Object> parasMap);

    //检测支付密码是否正确
    @POST("wechatMember/checkPayPassword")
    Observable<BaseMsg<String>> postPaswdCheck(@Body Map<String, Object> parasMap);

    /**
     * The GET endpoints send each map entry as a query parameter. The POST endpoints instead send
     * their whole map as the request body through the configured converter.
     */
    @GET("wechatMember/checkPayPasswordStatus")
    Observable<BaseMsg<IsHasPwdBean>> postCheckHasPasswd(@QueryMap Map<String, Object> parasMap);

    //保存支付信息和余额支付
    @POST("payment/savePaymentAndPayBalace")
    Observable<BaseMsg<PayResultVo>> postBalacePay(@Body Map<String, Object> parasMap);
}
