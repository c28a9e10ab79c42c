/*
 * Stand-in for the app's backend server, which is not available: a small HTTP server on this
 * machine that speaks the app's protocol. A request is a POST of {biz, timestamp, paramsign} to
 * /api/<name>; the answer is {code, msg, data, count}, code 1 for success and a msg on every
 * failure. GET /api/GetTimeStamp answers a bare token, /files/ serves the files beside it, and
 * GET /geo/regeo stands in for the reverse-geocoding service (see JobApi). An upload is a
 * multipart POST to /api/<name>, answered the same way.
 * Its state is held in memory, loaded at start from seed.json, and every answer is computed from
 * that state and the request. Each area of the app registers its requests from its own class.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One request of the app's protocol. */
    public interface Api {
        JsonObject handle(Call call) throws Failure;
    }

    /** A request whose body is not the JSON envelope, such as a multipart upload. */
    public interface RawApi {
        JsonObject handle(String contentType, byte[] body) throws Failure;
    }

    /** A refused request: its message is the answer's msg. */
    public static class Failure extends Exception {
        public Failure(String msg) {
            super(msg);
        }
    }

    /** The biz part of a request, with its values read as text or numbers. */
    public static class Call {
        public final JsonObject biz;

        Call(JsonObject biz) {
            this.biz = biz;
        }

        public String str(String key) {
            JsonElement e = biz.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int num(String key) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public final Store store;
    public final File dir;
    private final HttpServer http;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, RawApi> raws = new HashMap<>();
    /** Files made while running (uploads, QR images), served under /files/ until reset. */
    private final Map<String, byte[]> made = new ConcurrentHashMap<>();
    private final Set<String> stamps = ConcurrentHashMap.newKeySet();
    private volatile boolean offline;

    /**
     * Loads dir/seed.json and listens on 127.0.0.1:port (0 takes a free port).
     */
    public StubServer(int port, File dir) throws IOException {
        this.dir = dir;
        store = new Store(new File(dir, "seed.json"));
        AppApi.register(this);
        UserApi.register(this);
        AccountApi.register(this);
        MoneyApi.register(this);
        ProfileApi.register(this);
        JobApi.register(this);
        TeamApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed's state, online. */
    public void reset() throws IOException {
        store.reload();
        made.clear();
        offline = false;
    }

    /** While offline, every connection is dropped unanswered, as on a network failure. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    void api(String name, Api api) {
        apis.put(name, api);
    }

    void raw(String name, RawApi api) {
        raws.put(name, api);
    }

    /** Serves bytes at files/name and returns that URL. */
    String putFile(String name, byte[] bytes) {
        made.put(name, bytes);
        return baseUrl() + "files/" + name;
    }

    public static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "成功");
        reply.add("data", new Gson().toJsonTree(data));
        reply.addProperty("count", 0);
        return reply;
    }

    /** One page of a list, with the total number of records in count. */
    public static JsonObject page(int count, Object data) {
        JsonObject reply = ok(data);
        reply.addProperty("count", count);
        return reply;
    }

    private void serve(HttpExchange ex) throws IOException {
        if (offline) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/api/GetTimeStamp")) {
                String stamp = String.valueOf(System.currentTimeMillis() / 1000);
                stamps.add(stamp);
                send(ex, 200, "text/plain", stamp.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/") && apis.containsKey(path.substring(5))) {
                send(ex, 200, "application/json; charset=utf-8",
                        answer(apis.get(path.substring(5)), read(ex.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/") && raws.containsKey(path.substring(5))) {
                send(ex, 200, "application/json; charset=utf-8",
                        rawAnswer(raws.get(path.substring(5)), ex).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && made.containsKey(path.substring(7))) {
                send(ex, 200, type(path), made.get(path.substring(7)));
            } else if (path.equals("/geo/regeo")) {
                send(ex, 200, "application/json; charset=utf-8", JobApi.regeo(store, ex.getRequestURI().getQuery()).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && !path.contains("..") && new File(dir, path.substring(1)).isFile()) {
                File file = new File(dir, path.substring(1));
                send(ex, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(Api api, String body) {
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            if (!request.has("timestamp") || !stamps.contains(request.get("timestamp").getAsString())) {
                throw new Failure("时间戳无效");
            }
            JsonObject biz = request.has("biz") ? request.getAsJsonObject("biz") : new JsonObject();
            synchronized (store) {
                return api.handle(new Call(biz));
            }
        } catch (Failure e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("msg", e.getMessage());
            return reply;
        } catch (RuntimeException e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("msg", "请求格式错误");
            return reply;
        }
    }

    private JsonObject rawAnswer(RawApi api, HttpExchange ex) throws IOException {
        byte[] body = bytes(ex.getRequestBody());
        try {
            synchronized (store) {
                return api.handle(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), body);
            }
        } catch (Failure e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("msg", e.getMessage());
            return reply;
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String type(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
