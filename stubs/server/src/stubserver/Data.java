/* Stand-in backend: the in-memory state, seeded from stubs/server/data.json (one section an area). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Data {
    /** The seed, as read; each area's routes copy what they need into their own state. */
    public final JsonObject seed;

    private Data(JsonObject seed) {
        this.seed = seed;
    }

    static Data load() throws IOException {
        Path p = Paths.get(System.getProperty("stub.data", "stubs/server/data.json"));
        return new Data(JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /**
     * The member a request comes from, by the memberId, openid and storeId the app's interceptor
     * adds; null when none matches. Members live in the seed's "members" array and areas keep
     * their state (balance, points, cards, ...) on these objects.
     */
    public JsonObject member(StubServer.Req req) {
        String id = req.param("memberId");
        String openid = req.param("openid");
        String storeId = req.param("storeId");
        for (JsonElement e : array("members")) {
            JsonObject m = e.getAsJsonObject();
            if (id != null && id.equals(str(m, "memberId"))
                    && (openid == null || openid.equals(str(m, "openid")))
                    && (storeId == null || storeId.equals(str(m, "storeId")))) {
                return m;
            }
        }
        return null;
    }

    /** A top-level array of the seed ("members", "stores", ...), created empty when absent. */
    public JsonArray array(String name) {
        if (!seed.has(name)) seed.add(name, new JsonArray());
        return seed.getAsJsonArray(name);
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The seed section of one area, e.g. "login". */
    public JsonObject section(String name) {
        JsonObject o = seed.getAsJsonObject(name);
        return o == null ? new JsonObject() : o;
    }
}
