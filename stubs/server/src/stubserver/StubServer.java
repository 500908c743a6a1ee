/*
 * Stand-in for the app's backend (the real server is not to be had): a small HTTP server on
 * 127.0.0.1 built on the JDK's com.sun.net.httpserver and Gson. State lives in memory, seeded
 * from stubs/server/data.json. Every endpoint sits under the context path /wechatwebserver/.
 * Each area of the app registers its endpoints in a *Routes class of this package.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
    public static final String CONTEXT = "/wechatwebserver/";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: answers the body to send (an envelope from {@link Reply}, or raw bytes). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final Data data;

    private StubServer(int port) throws IOException {
        data = Data.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        VersionRoutes.register(this);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        PayRoutes.register(this);
        GroupBuyRoutes.register(this);
        MallRoutes.register(this);
        MineRoutes.register(this);
        TransferRoutes.register(this);
        OrderRoutes.register(this);
        InviteRoutes.register(this);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app takes as its server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint by its path under the context, e.g. "svc/checkVersion". */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json;charset=utf-8";
        String path = ex.getRequestURI().getPath();
        Route route = path.startsWith(CONTEXT) ? routes.get(path.substring(CONTEXT.length())) : routes.get(path.substring(1));
        try {
            if (route == null) {
                status = 404;
                out = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object body;
                synchronized (this) {
                    body = route.handle(new Req(ex, readAll(ex.getRequestBody())));
                }
                if (body instanceof Reply.Raw) {
                    type = ((Reply.Raw) body).type;
                    out = ((Reply.Raw) body).bytes;
                } else {
                    out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** A request: query, form and JSON body fields merged into one map of parameters. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final JsonObject json;

        Req(HttpExchange ex, byte[] body) {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(ex.getRequestURI().getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8);
            String ct = String.valueOf(headers.get("content-type"));
            JsonObject j = null;
            if (ct.contains("json") && !text.isEmpty()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    j = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> f : j.entrySet()) {
                        JsonElement v = f.getValue();
                        params.put(f.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (ct.contains("form")) {
                parseQuery(text);
            }
            json = j;
        }

        private void parseQuery(String q) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name));
            } catch (Exception e) {
                return def;
            }
        }
    }

    /** Runs the stand-in alone: java stubserver.StubServer [port] (default 8088). */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("stand-in backend on " + s.baseUrl() + CONTEXT.substring(1));
    }
}
