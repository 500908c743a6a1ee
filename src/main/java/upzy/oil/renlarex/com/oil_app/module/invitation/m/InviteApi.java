/*
 * Declares the Retrofit GET endpoints of the invitation feature. Each map entry becomes a query
 * parameter, and each call returns an RxJava Observable of a BaseMsg wrapping the payload, so the
 * models choose the threads and subscribe.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.m;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InvitationActivityVo;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InviteRecordListVo;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.ShareVo;

public interface InviteApi {

    /**
     * Returns the activity with its coupons, which InvitePresnr reads through getAllCoupons.
     */
    @GET("pull/info")
    Observable<BaseMsg<InvitationActivityVo>> getInvitationActivities(@QueryMap() Map<String, Object> params);

    /**
     * 获取分享Url,分享到朋友圈等
     * @param params
     * @return
     */
    @GET("pull/share")
    Observable<BaseMsg<ShareVo>> getShareUrl(@QueryMap() Map<String, Object> params);

    /**
     * 获取更新邀请有效性信息
     * @param params
     * @return
     */
    @GET("pull/updateOwners")
    Observable<BaseMsg<String>> getUpdateOwners(@QueryMap() Map<String, Object> params);

    /**
     * 获取获取邀请纪录
     * @param params
     * @return
     */
    @GET("pull/myPullList")
    Observable<BaseMsg<InviteRecordListVo>> getInviteHistoryRecords(@QueryMap() Map<String, Object> params);

}
