/*
 * Stand-in replacement of the app's backend, which can't be had here.
 * DcgServer: the HTTP side. It answers the app's form-encoded POSTs with the {code,msg,data} envelope,
 * keeps an object store for picture uploads (/oss/<name>), draws placeholder pictures (/img/<name>.png),
 * names IM peers (/tim/profiles) and serves two small web pages (/page/about, /page/news).
 * -Ddcg.verbose=true logs each request's method and path to stdout.
 */
package dcgserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.*;

public class DcgServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final boolean VERBOSE = Boolean.getBoolean("dcg.verbose");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
        Thread t = new Thread(r, "dcg-http");
        t.setDaemon(true);
        return t;
    });
    private final Store store;
    private final Api api;

    private DcgServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.api = new Api(store);
    }

    /** Loads the seed (system property dcg.seed, default stubs/server/seed.json) and listens on port (0 = any free port). */
    public static DcgServer start(int port) {
        try {
            Store store = Store.load(Paths.get(System.getProperty("dcg.seed", "stubs/server/seed.json")));
            DcgServer s = new DcgServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), store);
            s.api.replayInitial();
            s.http.createContext("/", s::handle);
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to this phone number (login or registration), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) { return store.lastSms.get(mobile); }
    }

    public static void main(String[] args) {
        DcgServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("dcg stand-in backend listening on " + s.url());
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (VERBOSE) System.out.println(method + " " + path);
            if (path.startsWith("/oss/")) {
                oss(ex, method, path.substring(5));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.equals("/tim/profiles")) {
                String ids = query(ex).getOrDefault("ids", "");
                Object list;
                synchronized (store) { list = api.timProfiles(base(ex), ids); }
                sendJson(ex, 200, list);
            } else if (path.startsWith("/page/")) {
                String html;
                synchronized (store) { html = api.page(path.substring(6), query(ex), base(ex)); }
                if (html == null) notFound(ex);
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                apiCall(ex, path.startsWith("/") ? path.substring(1) : path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(ex, 500, envelope(500, "服务器内部错误", null));
            } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private void apiCall(HttpExchange ex, String path) throws IOException {
        Map<String, String> params = query(ex);
        params.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null || token.trim().isEmpty()) token = params.get("token");
        Api.Route route = api.route(path);
        if (route == null) {
            sendJson(ex, 404, envelope(404, "接口不存在: " + path, null));
            return;
        }
        Map<String, Object> env;
        synchronized (store) {
            Api.Ctx c = new Api.Ctx(params, store.staffByToken(token), base(ex));
            try {
                if (route.auth && c.me == null) throw new Api.ApiError(401, "登录已失效,请重新登录");
                Object data = route.handler.run(c);
                env = envelope(200, c.msg, data);
            } catch (Api.ApiError e) {
                env = envelope(e.code, e.getMessage(), null);
            }
        }
        sendJson(ex, 200, env);
    }

    private void oss(HttpExchange ex, String method, String name) throws IOException {
        if (name.isEmpty() || name.contains("..")) {
            sendJson(ex, 400, envelope(400, "文件名不正确", null));
            return;
        }
        if ("PUT".equals(method) || "POST".equals(method)) {
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (store) {
                store.oss.put(name, body);
                store.ossType.put(name, type == null || type.startsWith("application/x-www-form") ? guessType(name) : type);
            }
            sendJson(ex, 200, envelope(200, "上传成功", Api.obj("url", base(ex) + "/oss/" + name, "size", body.length)));
            return;
        }
        byte[] bytes;
        String type;
        synchronized (store) {
            bytes = store.oss.get(name);
            type = store.ossType.get(name);
        }
        if (bytes == null) notFound(ex);
        else send(ex, 200, type, bytes);
    }

    // ------------------------------------------------------------------ helpers

    /** The {code,msg,data} reply; a null data goes out as {}. */
    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data == null ? new LinkedHashMap<>() : data);
        return m;
    }

    /** http://host:port as the client addressed us, so picture URLs work from an emulator too. */
    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return "http://" + host;
    }

    private static Map<String, String> query(HttpExchange ex) {
        return parseForm(ex.getRequestURI().getRawQuery());
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                m.put(k, v);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        return n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** Placeholder pictures drawn without fonts: a mirrored block pattern coloured from the name; "qr-*" ones look like a QR code. */
    static byte[] png(String name) throws IOException {
        boolean qr = name.startsWith("qr-");
        int cells = qr ? 21 : 5, scale = qr ? 10 : 48, pad = qr ? 20 : 0, size = cells * scale + 2 * pad;
        Random rnd = new Random(name.hashCode());
        int fg = qr ? 0 : (0x40 + rnd.nextInt(0x90)) << 16 | (0x40 + rnd.nextInt(0x90)) << 8 | (0x40 + rnd.nextInt(0x90));
        boolean[][] on = new boolean[cells][cells];
        for (int y = 0; y < cells; y++)
            for (int x = 0; x <= cells / 2; x++) on[y][x] = on[y][cells - 1 - x] = rnd.nextBoolean();
        if (qr) for (int o = 0; o < 3; o++)                      // the three finder squares
            for (int y = 0; y < 7; y++)
                for (int x = 0; x < 7; x++) on[(o == 2 ? 14 : 0) + y][(o == 1 ? 14 : 0) + x] = Math.max(Math.abs(x - 3), Math.abs(y - 3)) != 2;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int py = 0; py < size; py++) {
                z.write(0);                                        // filter type: none
                for (int px = 0; px < size; px++) {
                    boolean dark = px >= pad && py >= pad && px < pad + cells * scale && py < pad + cells * scale
                            && on[(py - pad) / scale][(px - pad) / scale];
                    int p = dark ? fg : 0xF4F4F4;
                    z.write(p >> 16);
                    z.write(p >> 8 & 255);
                    z.write(p & 255);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(d, "IDAT", pixels.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
