/*
 * Retrofit endpoints for login, with paths relative to the client's base URL. Each call returns an
 * Observable of BaseMsg.
 */
package upzy.oil.renlarex.com.oil_app.module.login.m.netapi;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public interface LoginApi {

    String VALIDATECODE_LOGIN = "appMember/validateCode_login";


    String PHONELOGIN_H = "appMember/phoneLogin_h";

    // 获取验证码
    @GET(VALIDATECODE_LOGIN)
    Observable<BaseMsg<String>> getVerifiCode(@QueryMap Map<String, Object> map);

    // 验证码方式登录
    @POST(PHONELOGIN_H)
    Observable<BaseMsg<LoginBean>> postVerifiLogin(@Body Map<String, Object> map);

    /**
     * Map entries become query parameters; the key identifies which picture code the server later
     * checks.
     */
    @GET("wechatMember/getValidatePicture")
    Observable<BaseMsg<String>> getPicCode(@QueryMap Map<String, Object> map);

}
