/*
 * Declares the Retrofit endpoints for registration and car binding, each returning an RxJava
 * Observable of a BaseMsg envelope. The GET methods put their map entries into the query string
 * through QueryMap. The POST methods send the map as the request body, using the converter the
 * Retrofit instance is built with.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.m.netapi;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public interface RegisApi {

    /**
     * Paths are relative to the base URL of the Retrofit instance that creates this interface.
     */
    public static final String VALIDATECODE_LOGIN="appMember/validateCode_login";
    public static final String REGISTERBYPHONE_H="appMember/registerByPhone_h";

    @GET(VALIDATECODE_LOGIN)
    Observable<BaseMsg<String>> getVerifiCode(@QueryMap Map<String,Object> param);

    @POST(REGISTERBYPHONE_H)
    Observable<BaseMsg<LoginBean>> postVerifiRegis(@Body Map<String,Object> param);

    @GET("wechatMember/getValidatePicture")
    Observable<BaseMsg<String>> getPicCode(@QueryMap Map<String,Object> param);

    /**
     * 用户标签
     * @param params
     * @return
     */
    @GET("appMember/memberTypesList")
    Observable<BaseMsg<ArrayList<MemberTypeVo>>> getMemberTypes(@QueryMap Map<String, Object> params);

    /***
     * 绑定车辆
     * @param params
     * @return
     */
    @POST("wechatMember/addCarAndLable")
    Observable<BaseMsg<String>> addCarAndLable(@Body Map<String,Object> params);

}
