/*
 * Adds session data to outgoing OkHttp requests whose path contains "wechatwebserver/" and no
 * ignored substring. intercept copies the request into one Builder and runs three steps in order:
 * a header from AppContext's current uuid, query parameters for non-POST requests, and body fields
 * for POST JSON or form bodies. The last two steps read the login info from AppContext. Requests
 * that are skipped, or that find no uuid or login info, proceed without the missing additions. The
 * nested Builder fills the list of ignored substrings before the interceptor is used.
 */
package upzy.oil.renlarex.com.oil_app.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public class CustomHttpInterceptor implements Interceptor {
    private final String TAG = CustomHttpInterceptor.class.getName();
    /**
     * Entries are matched as substrings of the URL path, so a short entry can exclude many
     * endpoints.
     */
    List<String> igoredUrls = new ArrayList<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().url().getPath();

        if(StrUtil.isEmpty(path) || !path.contains("wechatwebserver/")){
            return chain.proceed(request);
        }
        for(String url : igoredUrls){
            if(path.contains(url)){
                return chain.proceed(request);
            }
        }

        // All three steps write into this one builder, and the body step reads the original
        // request, so their order does not change the result.
        Request.Builder builder = request.newBuilder();
        interceptHeader(builder);
        injectUrlParams(request, builder);
        injectBodyParams(request, builder);

        request = builder.build();
        return chain.proceed(request);
    }

    private void interceptHeader(Request.Builder builder){
        String uuid = AppContext.getInstance().getCurUuid();
        if(!StrUtil.isEmpty(uuid)){
            // Both headers are added only when a uuid exists; addHeader appends rather than
            // replaces.
            builder.addHeader("uuid", uuid);
            builder.addHeader("appVersion", "2.6.1");
        }

        builder.build();
    }

    private void injectUrlParams(Request request, Request.Builder builder) {
        LoginBean mLoginInfo = AppContext.getInstance().getLoginInfo();
        if(mLoginInfo == null) return;

        // Values come straight from LoginBean; HashMap iteration gives no fixed parameter order.
        Map<String, String> requestParams = new HashMap<>();// 请求参数
        requestParams.put("storeId", mLoginInfo.getStoreId());
        requestParams.put("openid", mLoginInfo.getOpenid());
        requestParams.put("memberId", mLoginInfo.getMemberId());

        // POST 请求不在 URL 中携带参数
        if("POST".equals(request.method())) return;

        // addQueryParameter appends, so a key already present in the URL ends up twice.
        HttpUrl.Builder req = request.url().newBuilder();
        Iterator it=requestParams.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry entry=(Map.Entry)it.next();
            String key=(String)entry.getKey();
            String val=(String)entry.getValue();
            req.addQueryParameter(key, val);
        }
        HttpUrl newUrl = req.build();

        builder.url(newUrl);
    }

    private void injectBodyParams(Request request, Request.Builder builder){
        if(!isOkToInjectBody(request)) return;

        LoginBean mLoginInfo = AppContext.getInstance().getLoginInfo();
        if(mLoginInfo == null ) return;

        RequestBody requestBody = request.body();
        MediaType mediaType = requestBody.contentType();
        // JSON bodies get the three fields set on the parsed object, replacing same-named keys.
        // Any other accepted subtype, which isOkToInjectBody limits to form data, takes the else
        // branch.
        if ("json".equals(mediaType.subtype())) {
            String bodyStr = bodyToString(requestBody);
            try {
                JSONObject jsonObj = new JSONObject(bodyStr);

                jsonObj.put("storeId", mLoginInfo.getStoreId());
                jsonObj.put("openid", mLoginInfo.getOpenid());
                jsonObj.put("memberId", mLoginInfo.getMemberId());

                RequestBody newBody = RequestBody.create(mediaType, jsonObj.toString());

                builder.post(newBody);
            } catch (JSONException e) {
                e.printStackTrace();

                // 保持原有 json参数不变
                requestBody = RequestBody.create(mediaType, bodyStr);
                builder.post(requestBody);
            }
        }else{
            Map<String, String> requestParams = new HashMap<>();// 请求参数
            requestParams.put("storeId", mLoginInfo.getStoreId());
            requestParams.put("openid", mLoginInfo.getOpenid());
            requestParams.put("memberId", mLoginInfo.getMemberId());

            FormBody.Builder formdata = new FormBody.Builder();
            Iterator it=requestParams.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry entry=(Map.Entry)it.next();
                String key=(String)entry.getKey();
                String val=(String)entry.getValue();
                formdata.add(key, val);
            }
            RequestBody formBody = formdata.build();

            String str1 = bodyToString(request.body());
            String str2 = bodyToString(formBody);
            // For example, an original body "a=1" becomes "a=1&storeId=5&openid=x&memberId=7"
            // (pair order follows the HashMap). An empty original body gets no leading "&".
            String newBodyStr = str1 + ((str1.length()>0) ? "&" : "") + str2;

            // The joined text keeps the original media type; FormBody has already URL-encoded the
            // added pairs.
            builder.post(RequestBody.create(mediaType, newBodyStr));
        }
    }

    /**
     * A null body yields "", and a write failure yields the fixed text below, which callers then
     * treat as body content.
     */
    private String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * True only for POST requests whose body declares a subtype of exactly x-www-form-urlencoded
     * or json.
     */
    public boolean isOkToInjectBody(Request request){
        if(!StrUtil.isEqual(request.method(), "POST"))
            return false;

        RequestBody requestBody = request.body();
        if(requestBody == null)
            return false;

        MediaType mediaType = requestBody.contentType();
        if(mediaType == null)
            return false;

        String contentType = mediaType.subtype();
        return StrUtil.isEqual(contentType, "x-www-form-urlencoded") ||
                StrUtil.isEqual(contentType, "json");
    }

    /**
     * Every call to build returns the same interceptor, so URLs added later still reach an
     * instance already handed out.
     */
    public static class Builder {
        CustomHttpInterceptor interceptor = new CustomHttpInterceptor();

        public Builder addIgoredUrl(String context){
            interceptor.igoredUrls.add(context);
            return this;
        }
        public Builder addIgoredUrls(List<String> contexts){
            interceptor.igoredUrls.addAll(contexts);
            return this;
        }
        public CustomHttpInterceptor build() {
            return interceptor;
        }
    }
}
