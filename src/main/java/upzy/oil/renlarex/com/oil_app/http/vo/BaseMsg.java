/*
 * A generic wrapper that the JSON converter fills by field name; it has only getters.
 */
package upzy.oil.renlarex.com.oil_app.http.vo;

/**
 * 服务端统一返回格式 {code, msg, data}，code 为 "0" 表示成功。
 */
public class BaseMsg<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
