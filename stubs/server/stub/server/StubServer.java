// Stand-in of the app's backend for tests and the start command: a small HTTP server on 127.0.0.1
// that answers every endpoint path of res/values/strings.xml (/api/<name>) with JSON computed from
// the Store, serves placeholder images under /img/ and the update check at /app/index/app.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {
    public Store store;
    /** session id (cookie JSESSIONID) -> logged-in user id */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** request path -> endpoint name, from res/values/strings.xml */
    private final Map<String, String> paths = new ConcurrentHashMap<>();
    private HttpServer http;

    StubServer() {
        loadPaths();
        reset();
    }

    /** Back to the seed data: a new Store from data.json, no sessions, routes registered on it. */
    public synchronized void reset() {
        store = new Store(this);
        sessions.clear();
        MainRoutes.register(this);
        GoodsRoutes.register(this);
        ListingRoutes.register(this);
        PersonalRoutes.register(this);
        InfoRoutes.register(this);
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot listen on port " + port, e);
        }
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + (http == null ? 0 : http.getAddress().getPort());
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public void route(String endpointName, Handler h) {
        routes.put(endpointName, h);
    }

    private void loadPaths() {
        File f = new File("src/main/res/values/strings.xml");
        if (!f.isFile()) return;
        try {
            String xml = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string name=\"(\\w+)\">(/[^<]*)</string>").matcher(xml);
            while (m.find()) paths.put(m.group(2), m.group(1));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                if (path.endsWith(".apk")) {
                    reply(ex, "application/vnd.android.package-archive", "stub apk\n".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, "image/png", png(path));
                }
                return;
            }
            String sid = session(ex);
            Map<String, String> params = new java.util.HashMap<>();
            Map<String, byte[]> files = new java.util.HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            parseBody(ex, params, files);
            JSONObject out;
            if (path.equals("/app/index/app")) {
                out = update(params.get("version"));
            } else {
                String name = paths.get(path);
                if (name == null && path.startsWith("/api/")) name = path.substring(5);
                Handler h = name == null ? null : routes.get(name);
                if (h == null) {
                    out = Store.fail("未知接口 " + path);
                } else {
                    Call c = new Call(this, name, sid);
                    c.params.putAll(params);
                    c.files.putAll(files);
                    try {
                        synchronized (store) {
                            out = h.handle(c);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        out = Store.fail("服务器错误: " + e);
                    }
                    if (out == null) out = Store.fail("服务器错误");
                }
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            JSONObject carts = store.data.optJSONObject("cart");
            org.json.JSONArray guestCart = carts == null ? null : carts.optJSONArray("s:" + sid);
            if ((cookie == null || !cookie.contains("JSESSIONID=" + sid))
                    && (sessions.containsKey(sid) || guestCart != null && guestCart.length() > 0)) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
            }
            reply(ex, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, "application/json; charset=utf-8", Store.fail("服务器错误").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The update check: has a newer version when the sent version code is below data.json "app".version. */
    private JSONObject update(String version) throws Exception {
        JSONObject app = store.data.optJSONObject("app");
        int latest = app == null ? 1 : app.optInt("version", 1);
        int sent;
        try {
            sent = Integer.parseInt(version == null ? "" : version.trim());
        } catch (NumberFormatException e) {
            sent = 0;
        }
        if (sent >= latest) return new JSONObject().put("has", false);
        return new JSONObject().put("has", true)
                .put("url", baseUrl() + "/img/" + (app == null ? "app" : app.optString("apk", "app")) + ".apk")
                .put("description", app == null ? "" : app.optString("description"));
    }

    /**
     * The session id from the JSESSIONID cookie, or a new one. A new one is sent back only once
     * the session holds something (a login, a guest cart): the app's first requests go out
     * together without a cookie, and an empty session answered last must not replace a login.
     */
    private String session(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("JSESSIONID=")) return p.substring(11);
            }
        }
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void reply(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                // not form data (e.g. a crash report): no parameter
            }
        }
    }

    private static void parseBody(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), params, files);
        } else if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the delimiter
            byte[] part = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) files.put(name.group(1), part);
                else params.put(name.group(1), new String(part, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 24x24 PNG of one solid colour chosen from the image's name. */
    static byte[] png(String name) throws IOException {
        int h = name.hashCode();
        byte r = (byte) (0x60 + ((h >> 16) & 0x7f)), g = (byte) (0x60 + ((h >> 8) & 0x7f)), b = (byte) (0x60 + (h & 0x7f));
        int w = 24;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0; y < w; y++) {
            int row = y * (1 + 3 * w);
            raw[row] = 0;
            for (int x = 0; x < w; x++) {
                raw[row + 1 + 3 * x] = r;
                raw[row + 2 + 3 * x] = g;
                raw[row + 3 + 3 * x] = b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
