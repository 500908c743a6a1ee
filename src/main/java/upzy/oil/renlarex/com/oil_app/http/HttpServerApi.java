/*
 * Declares the server endpoints the app calls as a Retrofit service interface, where each method
 * maps one HTTP verb and relative path to an RxJava 1 Observable. Retrofit builds the
 * implementation at runtime, and NetApiFactory.getHttpService obtains it from HttpRetrofit.getApi
 * and caches it. GET methods put the entries of their Map into the query string through @QueryMap.
 * POST methods mostly send a Map or a parameter object as the request body, serialized by the
 * Retrofit converter. Responses come back wrapped in one of two envelopes, ResultBean or BaseMsg,
 * and several paths are declared twice so callers can choose which envelope they parse into.
 */
package upzy.oil.renlarex.com.oil_app.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.BaseListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.CouponTypeBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExchangeBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureTypeBean;
import upzy.oil.renlarex.com.oil_app.common.bean.HistoryCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.HomeListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.common.bean.MineBean;
import upzy.oil.renlarex.com.oil_app.common.bean.MineCarBean;
import upzy.oil.renlarex.com.oil_app.common.bean.MineIntegralBean;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreBean;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.PayCodeBean;
import upzy.oil.renlarex.com.oil_app.common.bean.PickupCodeBean;
import upzy.oil.renlarex.com.oil_app.common.bean.RechargeCardBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ResultBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.UserListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentDetailBean;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.advert.AdvertBean;
import upzy.oil.renlarex.com.oil_app.module.bean.balndetl.BalnDetlBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyActvBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamItemBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.JoinMemberBean;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantCouponsBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantDetailBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.PostBodyCoupon;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.RcmdPartnerBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.QueryPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.SaveNonBalncPayOrderResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.HBPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param.OpenHugsbuyPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param.TakepartInHBPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.param.DoNonBalncPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.param.SaveNonBalncPayOrderDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pwd.IsHasPwdBean;
import upzy.oil.renlarex.com.oil_app.module.bean.version.VersionBean;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponRulesVo;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardsVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecipientsHistoryVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordDetailVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordsVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferResultVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferTargetVo;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public interface HttpServerApi {
    /**
     * 广告查询处
     */
    @GET("advert/outAdvertPage")
    Observable<ResultBean<HomeListBean>> outAdvertPage(@QueryMap Map<String, Object> params);

    /**
     * 广告点击次数
     */
    @POST("advert/addHitCount")
    Observable<ResultBean<String>> addHitCount(@Body Map<String, Object> params);

    /**
     * Balance detail is parsed into the BaseMsg envelope, while cardList below uses ResultBean, so
     * the subscriber must unwrap the matching type.
     */
    @GET("wechatMember/accountByPhone")
    Observable<BaseMsg<BalnDetlBean>> getBalanceDetailInfo(@QueryMap Map<String, Object> params);

    /**
     * 会员卡列表--快捷支付功能使用
     */
    @GET("wechatMember/cardList")
    Observable<ResultBean<ArrayList<PayCodeBean>>> cardList(@QueryMap Map<String,Object> params);

    /**
     * Coupon usage rules arrive as a single CouponRulesVo inside BaseMsg, and every key in params
     * is sent verbatim as a query parameter.
     */
    @GET("memberCoupon/useRules")
    Observable<BaseMsg<CouponRulesVo>> getCouponUseRules(@QueryMap Map<String, Object> params);

    /**
     * The integral list is returned as one MineIntegralBean object rather than an ArrayList, so
     * any list entries are carried inside that bean.
     */
    @GET("wechatMember/integralList")
    Observable<ResultBean<MineIntegralBean>> integralList(@QueryMap Map<String,Object> params);

    //支付信息
    @GET("wechatMember/revExpDetail")
    Observable<ResultBean<ExpenditureDetailBean>> revExpDetail(@QueryMap Map<String,Object> params);
    //充值消费信息
    @GET("wechatMember/revExpList")
    Observable<ResultBean<ExpenditureBean>> revExpList(@QueryMap Map<String,Object> params);
    //查询充值消费明细类型
    @GET("wechatMember/revExpTypes")
    Observable<ResultBean<ArrayList<ExpenditureTypeBean>>> revExpTypes();

    /**
     * Parses into the same ExpenditureDetailBean as revExpDetail but hits getPaymentInfo, so the
     * same detail model can be bound whichever of the two endpoints supplied it.
     */
    @GET("wechatMember/getPaymentInfo")
    Observable<ResultBean<ExpenditureDetailBean>> revExpendDetial(@QueryMap Map<String, Object> params);
    /**
     * 提货码
     */
    @GET("reserveGoods/pickupCode")
    Observable<ResultBean<PickupCodeBean>> pickupCode(@QueryMap Map<String,Object> params);

    /**
     * 修改手机号码
     */
    @POST("wechatMember/changePhone_t")
    Observable<ResultBean<String>> changePhone_t(@Body Map<String,Object> params);

    /**
     * The Java name drops the _t suffix that the path carries, so match this method to server
     * traffic by its path, not its name. The params travel in the POST body.
     */
    @POST("wechatMember/checkChangePhone_t")
    Observable<ResultBean<String>> checkChangePhone(@Body Map<String,Object> params);

    /**
     * 付款码
     */
    @GET("wechatMember/payCode")
    Observable<BaseMsg<String>> getPaymentCode(@QueryMap Map<String, Object> params);
    /**
     * 判断是否是支付会员
     */
    @GET("wechatMember/checkMemberInfo")
    Observable<BaseMsg<MemberInfoBean>> checkMemberInfo(@QueryMap Map<String,Object> params);

    /**
     * Same path and params as checkMemberInfo, but the response is parsed into ResultBean instead
     * of BaseMsg. The trailing 1 only separates the two envelope choices.
     */
    @GET("wechatMember/checkMemberInfo")
    Observable<ResultBean<MemberInfoBean>> checkMemberInfo1(@QueryMap Map<String,Object> params);

    /**
     * 会员优惠券列表
     */
    @GET("memberCoupon/list")
    Observable<ResultBean<CouponsBean>> memberCoupon(@QueryMap Map<String,Object> params);
    /**
     * 获取图片验证码
     */
    @GET("wechatMember/getValidatePicture")
    Observable<BaseMsg<String>> getPicCode(@QueryMap Map<String, Object> params);

    /**
     * Sends its params in the POST body, unlike the validateCode_changePhone_new and _old checks
     * below, which send theirs as query parameters over GET.
     */
    @POST("wechatMember/validateCode_payment")
    Observable<ResultBean<String>> validateCode_payment(@Body Map<String,Object> params);
    /**
     * 查询优惠券基础信息
     */
    @GET("coupon/baseCouponDictList")
    Observable<ResultBean<CouponTypeBean>> baseCouponDictList();
    /**
     * 文章分享结果回调
     */
    @GET("article/shareArticle")
    Observable<ResultBean<String>> shareArticle(@QueryMap Map<String, Object> params);
    /**
     * 更新手机号码
     */
    @GET("wechatMember/validateCode_changePhone_new")
    Observable<ResultBean<String>> validateCode_changePhone_new(@QueryMap Map<String, Object> params);
    /**
     * 验证手机号码
     */
    @GET("wechatMember/validateCode_changePhone_old")
    Observable<ResultBean<String>> validateCode_changePhone_old(@QueryMap Map<String, Object> params);
    /**
     * 积分奖励券
     */
    @POST("memberCoupon/integral/use")
    Observable<BaseMsg<String>> useIntegralCoupon(@Body Map<String,Object> params);
    /**
     * 会员身份列表
     */
    @GET("appMember/memberTypesList")
    Observable<ResultBean<ArrayList<MemberTypeVo>>>  getMemberTypes1(@QueryMap Map<String, Object> params);

    /**
     * Same path as getMemberTypes1 above, returning the list inside BaseMsg rather than
     * ResultBean. Pick the method whose envelope the subscriber expects.
     */
    @GET("appMember/memberTypesList")
    Observable<BaseMsg<ArrayList<MemberTypeVo>>>  getMemberTypes(@QueryMap Map<String, Object> params);
    /**
     * 兑换货品订单列表
     */
    @GET("reserveGoods/list")
    Observable<ResultBean<BaseListBean<ExchangeBean>>>  reserveGoods(@QueryMap Map<String, Object> params);
    /**
     * 取消商品
     */
    @POST("reserveGoods/cancel")
    Observable<ResultBean<String>>  reserveGoodsCancel(@Body Map<String, Object> params);
    /**
     * 意见反馈
     */
    @POST("feedback/saveFeedback")
    Observable<ResultBean<String>>  saveFeedback(@Body Map<String, Object> params);
    /**
     * 意见反馈列表
     */
    @GET("feedback/memberFeedbackList")
    Observable<ResultBean<HistoryCommentBean>>  memberFeedbackList(@QueryMap Map<String, Object> params);
    /**
     * 查询所有便捷支付中油站的信息
     */
    @GET("appMember/memberStore")
    Observable<ResultBean<ArrayList<OilStoreBean>>> memberStore(@QueryMap Map<String,Object> params);
    /**
     * 查询绑定员工
     */
    @GET("store/userList")
    Observable<ResultBean<ArrayList<UserListBean>>>  userList(@QueryMap Map<String, Object> params);
    /**
     * 绑定新油站
     */
    @POST("appMember/bindNewStore_h")
    Observable<ResultBean<LoginBean>>  bindNewStore(@Body Map<String, Object> params);
    /**
     * 我的列表头
     */
    @GET("wechatMember/my")
    Observable<ResultBean<MineBean>>  my(@QueryMap Map<String, Object> params);

    /**
     * Same path as getRecomdAdvertList further down. Both parse a HomeBean, but this one wraps it
     * in ResultBean.
     */
    @GET("advert/getAdvertList")
    Observable<ResultBean<HomeBean>>  getAdvertList(@QueryMap Map<String,Object> params);
    /**
     * 修改资料
     */
    @POST("wechatMember/update")
    Observable<ResultBean<String>> update(@Body Map<String,Object> params);

    /**
     * A separate path from update, taking the same Map body and returning only a String payload.
     * The server, not this declaration, decides which fields each path accepts.
     */
    @POST("wechatMember/updatePart")
    Observable<ResultBean<String>> updatePart(@Body Map<String,Object> params);
    /**
     * 车辆信息列表
     */
    @GET("wechatMember/carInfoList")
    Observable<ResultBean<ArrayList<MineCarBean>>> carInfoList(@QueryMap Map<String,Object> params);
    /**
     * 注册车主新增车辆信息
     */
    @POST("wechatMember/addCarInfo")
    Observable<ResultBean<Object>> addCarInfo_p(@Body Map<String,Object> params);

    /**
     * Posts car and member label data in one request and expects a String payload, while
     * addCarInfo_p and editCarInfo_p declare ResultBean<Object> and leave their payload untyped.
     */
    @POST("wechatMember/addCarAndMemberLable")
    Observable<ResultBean<String>> addCarAndMemberLable1(@Body Map<String,Object> params);
    /**
     * 注册车主编辑(变更)车辆信息
     */
    @POST("wechatMember/editCarInfo")
    Observable<ResultBean<Object>>  editCarInfo_p(@Body Map<String, Object> params);

    /**
     * Uses POST with a Map body rather than HTTP DELETE, so whatever identifies the car is carried
     * inside params.
     */
    @POST("wechatMember/deleteCarInfo")
    Observable<ResultBean<String>>  deleteCarInfo_p(@Body Map<String, Object> params);
    /**
     * 判断交易密码是否存在
     */
    @GET("wechatMember/checkPayPasswordStatus")
    Observable<BaseMsg<IsHasPwdBean>> postCheckHasPasswd(@QueryMap Map<String,Object> params);
    /**
     * 非余额付款
     */
    @POST("payment/pay")
    Observable<BaseMsg<String>> postDoNonBalncPay(@Body DoNonBalncPayDo param);
    /**
     * 查询非余额付款的订单状态
     */
    @GET("payment/order/query")
    Observable<BaseMsg<QueryPayResultBean>>   getNonBalncOrderState(@QueryMap Map<String, Object> params);
    /**
     * 拼团的付款接口
     */
    @POST("groupBuy/team/save")
    Observable<BaseMsg<HBPayResultBean>> postOpenHBPay(@Body OpenHugsbuyPayDo param);
    /**
     * 拼团的付款接口
     */
    @POST("groupBuy/team/join")
    Observable<BaseMsg<HBPayResultBean>> postTakepartInHBPay(@Body TakepartInHBPayDo param);

    /**
     * 拼团的订单状态
     */
    @GET("groupBuy/order/query")
    Observable<BaseMsg<QueryPayResultBean>>   getHugsbuyOrderState(@QueryMap Map<String, Object> params);
    /**
     * 我的拼团列表
     */
    @GET("groupBuy/myTeamList")
    Observable<BaseMsg<PageListBean<HugsbuyTeamItemBean>>>   getMyHBRecords(@QueryMap Map<String, Object> params);
    /**
     * 取消订单
     */
    @POST("wechatMember/cancelOrder")
    Observable<BaseMsg<String>>   postCancelOrder(@Body Map<String, Object> params);

    /**
     * 检查密码
     */
    @POST("wechatMember/checkPayPassword")
    Observable<BaseMsg<String>>   postPaswdCheck(@Body Map<String, Object> params);
    /**
     * 开通电子储值卡
     */
    @POST("wechatMember/openECard")
    Observable<BaseMsg<String>>   openECards(@Body Map<String, Object> params);
    /**
     * 变更支付密码
     */
    @POST("wechatMember/updatePayPassword")
    Observable<ResultBean<String>>  updatePayPassword(@Body Map<String, Object> params);
    /**
     * 获取累计收益
     */
    @GET("store/getStoreByIncome")
    Observable<ResultBean<RechargeCardBean>>  getStoreByIncome(@QueryMap Map<String, Object> params);
    /**
     * 获取营销播报
     */
    @GET("store/getStorePromotions")
    Observable<ResultBean<OilStoreDetailBean>>  getStorePromotions(@QueryMap Map<String, Object> params);
    /**
     * 保存非余额付款订单
     */
    @POST("payment/saveMemberPayment")
    Observable<BaseMsg<SaveNonBalncPayOrderResultBean>> postSaveNonBalncPayOrder(@Body SaveNonBalncPayOrderDo param);
    /**
     * 查询详情
     */
    @GET("comment/queryCommentValuation")
    Observable<ResultBean<WaitCommentDetailBean>> queryCommentValuation(@QueryMap Map<String, Object> params);
    /**
     * 待评价 + 评论列表查询
     */
    @GET("comment/queryCommentWeChatList")
    Observable<ResultBean<WaitCommentBean>> queryCommentWeChatList(@QueryMap Map<String, Object> params);
    /**
     * 评论添加
     */
    @POST("comment/addComment")
    Observable<ResultBean<Object>> addComment_p(@Body Map<String, Object> params);
    /**
     * 评论列表
     */
    @GET("comment/queryStoreCommentList")
    Observable<ResultBean<StoreCommentBean>> queryStoreCommentList(@QueryMap Map<String, Object> params);
    /**
     * 检查新版本
     */
    @GET("svc/checkVersion")
    Observable<BaseMsg<VersionBean>> getVersionInfo(@QueryMap Map<String,Object> params);
    /**
     * 切换便民服务
     */
    @GET("appMember/groupBuyStoreMember")
    Observable<BaseMsg<LoginBean>> getSwitchToHBTStore(@QueryMap Map<String, Object> params);
    /**
     * 查询商家模版信息
     */
    @GET("partner/info")
    Observable<BaseMsg<MerchantDetailBean>> getMerchantDetail(@QueryMap Map<String,Object> params);
    /**
     * 分页获取广告
     */
    @GET("advert/outAdvertPage")
    Observable<BaseMsg<PageListBean<AdvertBean>>> getOutAdvertPage(@QueryMap Map<String,Object> params);
    /**
     * 获取加油支付方式
     */
    @GET("payment/getPromotionMoney")
    Observable<BaseMsg<List<PaywayBean>>> getRefulePayWays(@QueryMap Map<String,Object> params);
    /**
     * 获取推荐商家
     */
    @GET("partner/recommendPartner")
    Observable<BaseMsg<List<RcmdPartnerBean>>> getRcmdPartners(@QueryMap Map<String,Object> params);
    /**
     * 根据商家id查询其提供的优惠券
     */
    @GET("partner/coupons")
    Observable<ResultBean<PageListBean<MerchantCouponsBean>>> getMerchantCoupons(@QueryMap Map<String,Object> params);
    /**
     * 根据周边服务类的优惠券信息
     */
    @GET("partner/surrounding/offers")
    Observable<BaseMsg<PageListBean<MerchantBean>>> getPeripheryMerchants(@QueryMap Map<String,Object> params);
    /**
     * 查询拼团活动信息
     */
    @GET("groupBuy/teamList")
    Observable<BaseMsg<PageListBean<HugsbuyTeamItemBean>>> getGroupBuyListInfo(@QueryMap Map<String,Object> params);
    /**
     * 查询拼团活动详细信息
     */
    @GET("groupBuy/groupBuyInfo")
    Observable<BaseMsg<HugsbuyActvBean>> getGroupBuyBaseInfo(@QueryMap Map<String,Object> params);

    /***
     * 福利广告
     */
    @GET("advert/getAdvertList")
    Observable<BaseMsg<HomeBean>> getRecomdAdvertList(@QueryMap Map<String,Object> params);

    /**
     * 查询拼团详细信息
     */
    @GET("groupBuy/groupBuyTeamInfo")
    Observable<BaseMsg<HugsbuyTeamBean>> getHugsbuyTeamInfo(@QueryMap Map<String,Object> params);

    /**
     * 查询拼团的参团人信息
     */
    @GET("groupBuy/teamMember")
    Observable<BaseMsg<PageListBean<JoinMemberBean>>> getHugsbuyTeamJoinMembers(@QueryMap Map<String,Object> params);
    /**
     * Pay ways for a group-buy team use the same List<PaywayBean> inside BaseMsg as
     * getRefulePayWays, so one pay-way model serves both the refuel flow and the group-buy flow.
     */
    @GET("groupBuy/team/payType")
    Observable<BaseMsg<List<PaywayBean>>> getHugsbuyPayways(@QueryMap Map<String,Object> params);

    /**
     * 查询商家优惠券信息
     */
    @POST("partner/coupon/get")
    Observable<ResultBean<Object>> getMerchantCouponBean(@QueryMap Map<String,Object> params);

    /**
     * Overload of getMerchantCouponBean for the same POST path. This version serializes a
     * PostBodyCoupon as the request body, while the Map version above sends its entries in the
     * query string. Java chooses between them by the static type of the argument, so passing a Map
     * variable always selects the query-string form.
     */
    @POST("partner/coupon/get")
    Observable<ResultBean<Object>> getMerchantCouponBean(@Body PostBodyCoupon params);




    /**
     * Submits a transfer with a Map body and parses the outcome as TransferResultVo. The transfer
     * endpoints in this block all use the BaseMsg envelope rather than ResultBean.
     */
    @POST("transfer/save")
    Observable<BaseMsg<TransferResultVo>> saveTransfer(@Body Map<String,Object> params);

    /**
     * 查询转账记录表详情
     */
    @GET("transfer/record/detail")
    Observable<BaseMsg<TransferRecordDetailVo>> findTransferRecordDetail(@QueryMap Map<String,Object> params);

    /**
     * The record list comes back as one TransferRecordsVo, while the detail of a single record is
     * fetched through findTransferRecordDetail above.
     */
    @GET("transfer/record")
    Observable<BaseMsg<TransferRecordsVo>> findTransferRecords(@QueryMap Map<String,Object> params);

    /**
     * Looks up cards under the transfer path by a GET, with params sent as query parameters, and
     * returns them inside one SavingCardsVo.
     */
    @GET("transfer/find/card")
    Observable<BaseMsg<SavingCardsVo>> findCards(@QueryMap Map<String,Object> params);

    /**
     * Recipient history and the recipient lookup on the next method share the
     * transfer/find/recipient prefix but parse into different types, TransferRecipientsHistoryVo
     * and TransferTargetVo.
     */
    @GET("transfer/find/recipient/history")
    Observable<BaseMsg<TransferRecipientsHistoryVo>> findRecipientHistory(@QueryMap Map<String,Object> params);
    @GET("transfer/find/recipient")
    Observable<BaseMsg<TransferTargetVo>> findRecipient(@QueryMap Map<String,Object> params);

}
