package upzy.oil.renlarex.com.oil_app.common.bean;

/**
 * 旧接口的返回格式 {code, msg, messages, action}，code 为 "0" 表示成功，数据在 messages 中。
 */
public class ResultBean<T> {
    private String code;
    private String msg;
    private T messages;
    public String action;

    public boolean isOk() {
        return "0".equals(code);
    }

    public String getMsg() {
        return msg;
    }

    public T getMessages() {
        return messages;
    }
}
