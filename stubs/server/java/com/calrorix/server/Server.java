// Stand-in for the app's backend, which cannot be had here: a small HTTP server on 127.0.0.1 that
// answers the app's form POSTs (NetworkApi through Volley, HomePageApi through Retrofit) from an
// in-memory Store filled from a seed file. Run on its own: main([port] [seedFile]).
package com.calrorix.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Server {

    /** Answers one path: gets the call, returns the envelope's data (null for none). */
    public interface Handler {
        Object handle(Call c);
    }

    /** Answers a path by itself, outside the app's form POSTs and envelopes (e.g. an upload). */
    public interface RawHandler {
        void handle(HttpExchange ex, Store store) throws IOException;
    }

    /** One class per area of paths, which registers them on the server. */
    public interface Routes {
        void register(Server s);
    }

    /** The route classes, one per area: a new area adds its class here. */
    static final List<Routes> ROUTES = List.of(
            new AuthRoutes(),
            new UserRoutes(),
            new VersionRoutes(),
            new RelationRoutes(),
            new OrderRoutes(),
            new BusinessRoutes(),
            new AccountRoutes(),
            new ArchiveRoutes(),
            new InviterRoutes(),
            new ReportRoutes(),
            new ManagementRoutes());

    /** A call that fails: answered as {errcode, errmsg, data: null}, errmsg shown by the app. */
    public static class Failure extends RuntimeException {
        final int errcode;

        public Failure(int errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> files = new HashMap<>();
    private final Map<String, RawHandler> raw = new HashMap<>();
    private Store store;
    private HttpServer http;

    public Server() {
        for (Routes r : ROUTES) {
            r.register(this);
        }
    }

    /** Registers a path that needs a logged-in user (the `sess` field). */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Registers a path that anyone may call, logged in or not. */
    public void openRoute(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    /** Serves the bytes of a class path resource at a path (a download). */
    public void file(String path, String resource) {
        files.put(path, resource);
    }

    /** Registers a path that reads its request and writes its answer itself. */
    public void raw(String path, RawHandler h) {
        raw.put(path, h);
    }

    /** Starts on the port (0: a free one) with the seed file, or the bundled seed when null. */
    public void start(int port, String seedFile) throws IOException {
        seed(seedFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + getUrl() + ", seed " + (seedFile != null ? seedFile : "seed.json (bundled)"));
    }

    /** Fills a new store from the seed file, or the bundled seed when null. */
    public void seed(String seedFile) throws IOException {
        try (Reader r = seedFile != null ? Files.newBufferedReader(Path.of(seedFile), UTF_8)
                : new InputStreamReader(Server.class.getResourceAsStream("/seed.json"), UTF_8)) {
            store = new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    public void stop() {
        http.stop(0);
        log("stopped");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store store() {
        return store;
    }

    /** The last SMS code sent to the phone and not yet used, or null. */
    public String smsCode(String cellphone) {
        return store.code(cellphone);
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (files.containsKey(path)) {
            sendFile(ex, path, files.get(path));
            return;
        }
        if (raw.containsKey(path)) {
            synchronized (store) {
                raw.get(path).handle(ex, store);
            }
            return;
        }
        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), form);
        int status = 200;
        JsonObject out = new JsonObject();
        try {
            Handler h = routes.get(path);
            if (h == null) {
                status = 404;
                throw new Failure(404, "接口不存在");
            }
            JsonElement data;
            synchronized (store) {
                Call c = new Call(path, form, store);
                if (c.user == null && !open.contains(path)) {
                    throw new Failure(401, "请先登录");
                }
                data = GSON.toJsonTree(h.handle(c));
            }
            envelope(out, 0, "success", data);
        } catch (Failure f) {
            envelope(out, f.errcode, f.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            envelope(out, 500, "服务器错误", JsonNull.INSTANCE);
        }
        log(path + " " + form.keySet() + " -> " + out.get("errcode") + " " + out.get("errmsg").getAsString());
        byte[] body = GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void envelope(JsonObject out, int errcode, String errmsg, JsonElement data) {
        out.addProperty("errcode", errcode);
        out.addProperty("errmsg", errmsg);
        out.add("data", data);
    }

    private static void parseForm(String encoded, Map<String, String> form) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            form.put(URLDecoder.decode(name, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static void sendFile(HttpExchange ex, String path, String resource) throws IOException {
        byte[] bytes;
        try (InputStream in = Server.class.getResourceAsStream(resource)) {
            bytes = in.readAllBytes();
        }
        log(path + " -> " + bytes.length + " bytes");
        ex.getResponseHeaders().set("Content-Type", resource.endsWith(".pdf") ? "application/pdf" : "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** One request: its form fields, the store, and the user its `sess` names (null if none). */
    public static class Call {
        public final String path;
        public final Store store;
        public final JsonObject user;
        private final Map<String, String> form;

        Call(String path, Map<String, String> form, Store store) {
            this.path = path;
            this.form = form;
            this.store = store;
            this.user = store.sessionUser(form.get("sess"));
        }

        /** The field as sent, or null when not sent. */
        public String str(String name) {
            return form.get(name);
        }

        /** The field, which must be sent and not empty. */
        public String need(String name) {
            String v = form.get(name);
            if (v == null || v.isEmpty()) {
                throw fail(400, "缺少参数" + name);
            }
            return v;
        }

        /** The field as a number; def when not sent or empty. */
        public long num(String name, long def) {
            String v = form.get(name);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw fail(400, "参数格式错误：" + name);
            }
        }

        /** The logged-in user's id. */
        public long userId() {
            return Store.num(user, "id");
        }

        /** The user the call is about: the one the `userId` field names, else the logged-in one. */
        public JsonObject targetUser() {
            long id = num("userId", userId());
            JsonObject u = store.byId("users", id);
            if (u == null) {
                throw fail(404, "用户不存在");
            }
            return u;
        }

        /** A failure to throw: throw c.fail(403, "验证码错误"). */
        public Failure fail(int errcode, String errmsg) {
            return new Failure(errcode, errmsg);
        }

        /** A list call's data: the page of items that the `start`/`limit` fields ask for. */
        public JsonObject page(List<?> items) {
            return page(items, 0, "");
        }

        public JsonObject page(List<?> items, int warning, String attachment) {
            return page(items, warning, attachment, num("limit", 0));
        }

        /** A list call whose `limit` is the window's end, not a count: rows `start` up to `limit`. */
        public JsonObject window(List<?> items) {
            return page(items, 0, "", num("limit", 0) - num("start", 0));
        }

        private JsonObject page(List<?> items, int warning, String attachment, long limit) {
            int total = items.size();
            int start = (int) Math.min(Math.max(num("start", 0), 0), total);
            int end = limit > 0 ? (int) Math.min(start + limit, total) : total;
            JsonObject data = new JsonObject();
            data.add("list", GSON.toJsonTree(items.subList(start, end)));
            data.addProperty("total", total);
            data.addProperty("start", start);
            data.addProperty("more", end < total ? 1 : 0);
            data.addProperty("warning", warning);
            data.addProperty("attachment", attachment);
            return data;
        }
    }

    /** Runs on its own: [port, default 8080] [seed file, default the bundled seed]. */
    public static void main(String[] args) throws Exception {
        new Server().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        Thread.currentThread().join();
    }
}
