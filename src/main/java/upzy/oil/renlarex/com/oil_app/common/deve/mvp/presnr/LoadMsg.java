/*
 * Pairs a load result code with its payload; the RC_ constants classify the outcome, and
 * FIRST_REQUEST and MORE_REQUEST tell a first-page request from a next-page one.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr;

public class LoadMsg<OBJ> {
    public static final int RC_ERROR = -1;  // 失败
    public static final int RC_EMPTY = 0;  // 空
    public static final int RC_OK = 1;  // 成功
    public static final int RC_NOMORE = 2;  // 没有更多

    public static final int FIRST_REQUEST = 0x10; // 首次请求
    public static final int MORE_REQUEST = 0x11; // 下一页请求

    /**
     * The constructor always overwrites this RC_OK default.
     */
    private int resultCode = RC_OK;
    private OBJ data;

    public LoadMsg(int resultCode, OBJ data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public OBJ getData() {
        return data;
    }
}
