/*
 * Registers every module's handlers into two path maps at start(), then serves each request on a
 * loopback HTTP server. For each request it merges the query and form-body parameters and tries
 * the full path before the one after "api/". It runs the handler while holding a lock on the
 * server and writes the answer as JSON, or as raw bytes when it is a byte array. An unknown path
 * or a thrown exception comes back as a fail envelope.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server: an HTTP server on 127.0.0.1 with its state in memory.
 * The app form-POSTs (or GETs with a query) to /api/<path>; answers are {"status":1,"info":"…","data":…}.
 * Modules keep their state in static fields and re-seed it when registered, so each start() begins fresh;
 * run one server at a time.
 */
public class BackendServer {
    /** The areas served; add one line per module. */
    private static Module[] modules() {
        return new Module[]{
                new ConfigModule(),
                new LoginModule(),
                new MallHomeModule(),
                new MeModule(),
                new WalletModule(),
                new AccountModule(),
                new AgentModule(),
                new ShoppingModule(),
                new OrderModule(),
                new JdModule(),
                new FileModule(),
        };
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> raw = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        for (Module m : modules()) {
            m.register(s);
        }
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::serve);
        s.executor = Executors.newFixedThreadPool(4);
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    /** Registers an /api/ path (given without "/api/", e.g. "user/login/Login"). */
    public void on(String path, Handler h) {
        api.put(path, h);
    }

    /** Registers a full path (e.g. "static/common/config.json") whose answer is written as JSON as is (a byte[] as it is). */
    public void onRaw(String path, Handler h) {
        raw.put(path, h);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static Map<String, Object> ok(Object data) {
        return envelope(1, "", data);
    }

    public static Map<String, Object> fail(String info) {
        return envelope(0, info, null);
    }

    /** {total, per_page, current_page, last_page, data}: page (from 1) of the list, perPage rows a page. */
    public static Map<String, Object> page(List<?> all, int page, int perPage) {
        page = Math.max(1, page);
        int from = Math.min(all.size(), (page - 1) * perPage);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("per_page", perPage);
        m.put("current_page", page);
        m.put("last_page", Math.max(1, (all.size() + perPage - 1) / perPage));
        m.put("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage))));
        return m;
    }

    public static Map<String, Object> envelope(int status, String info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("info", info);
        m.put("data", data);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.contains("x-www-form-urlencoded")) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            Handler h = raw.get(path);
            Object answer;
            if (h == null && path.startsWith("api/")) {
                path = path.substring(4);
                h = api.get(path);
            }
            Request req = new Request(ex.getRequestMethod(), path, params, ex.getRequestHeaders());
            if (h == null) {
                answer = fail("unknown path");
            } else {
                try {
                    synchronized (this) {
                        answer = h.handle(req);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = fail(String.valueOf(e));
                }
            }
            boolean bytes = answer instanceof byte[];
            byte[] body = bytes ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", bytes ? "application/octet-stream" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
