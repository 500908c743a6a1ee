/* Stand-in backend: the two envelopes the app reads (BaseMsg and ResultBean) and raw bodies. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** One page of a list: total, pageCount, curPage and the page's rows (curPage from 1). */
    public static Map<String, Object> page(List<?> all, int curPage, int size) {
        int page = Math.max(1, curPage);
        size = Math.max(1, size);
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("total", all.size());
        bean.put("pageCount", (all.size() + size - 1) / size);
        bean.put("curPage", page);
        bean.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return bean;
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
