/* Stand-in backend: the two envelopes the app reads (BaseMsg and ResultBean) and raw bodies. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    private Reply() {
    }

    /**
     * BaseMsg / ResultBean envelope: code "0" is success. The payload goes out twice, as "data"
     * (BaseMsg) and "messages" (ResultBean), since the app reads some paths through both.
     */
    public static Map<String, Object> ok(Object data) {
        return of("0", "成功", data);
    }

    public static Map<String, Object> fail(String msg) {
        return of("1", msg, null);
    }

    public static Map<String, Object> of(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("messages", data);
        return m;
    }

    /** A body sent as it is (a picture, a page). */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }
}
