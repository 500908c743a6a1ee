/* Stand-in backend: the endpoints of one area of the app (version check). */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class VersionRoutes {
    private VersionRoutes() {
    }

    static void register(StubServer s) {
        // Seed section "version": {appCode: {"latest": "x.y.z", "minimum": "x.y.z"}}. A newer
        // latest gives code "1"; an installed version below the minimum must update.
        s.on("svc/checkVersion", req -> {
            String code = req.param("code");
            String installed = req.param("softVersion");
            JsonObject app = code == null ? null : s.data.section("version").getAsJsonObject(code);
            if (app == null) return Reply.fail("未知的应用编码");
            if (installed == null || installed.isEmpty()) return Reply.fail("缺少版本号");
            String latest = Data.str(app, "latest");
            String minimum = Data.str(app, "minimum");
            boolean newer = latest != null && compare(latest, installed) > 0;
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("code", newer ? "1" : "0");
            v.put("forceUpdate", newer && minimum != null && compare(installed, minimum) < 0);
            return Reply.ok(v);
        });
    }

    /** Compares dotted versions part by part as numbers (2.10 > 2.9); missing parts count as 0. */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
