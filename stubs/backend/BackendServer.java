package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (JDK HttpServer and
 * Gson) that takes the form POSTs the app sends to BASE + "api/NAME" and answers JSON. It holds its
 * data in memory, loaded from the seed file stubs/backend/seed.json.
 * Run: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer [-Dexec.args=PORT]
 */
public class BackendServer {
    /** One endpoint: the form fields in, the object to answer as JSON out. */
    public interface Api {
        Object handle(Map<String, String> form) throws Exception;
    }

    public static final String SEED = "stubs/backend/seed.json";
    public final Gson gson = new Gson();
    /** Tables of records, each record a map of the JSON keys the app reads. */
    public final Map<String, List<Map<String, Object>>> tables;
    /** token -> phone of the account logged in with it. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Names of endpoints that answer HTTP 500, as a server that fails them would (set by tests). */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        String json = new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8);
        tables = gson.fromJson(json, new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AccountApi.register(this);
        DeviceApi.register(this);
        ShopApi.register(this);
        StaffApi.register(this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves NAME at /api/NAME. */
    public void on(String name, final Api api) {
        server.createContext("/api/" + name, exchange -> {
            byte[] out;
            int status = 200;
            try {
                Object reply;
                if (failing.contains(name)) {
                    throw new IOException(name + " fails");
                }
                synchronized (BackendServer.this) {
                    reply = api.handle(form(exchange));
                }
                out = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** Serves other paths than /api/ (e.g. the shop's pictures at /img/). */
    public void serve(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = read(exchange.getRequestBody());
        String query = exchange.getRequestURI().getRawQuery();
        for (String part : (body + "&" + (query == null ? "" : query)).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /** A reply: res, then key/value pairs. */
    public static Map<String, Object> reply(int res, Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("res", res);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }

    /** The first record of the table whose key holds the value (compared as text), or null. */
    public Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.toString().equals(text(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    /** A number read from JSON comes back as 2.0: this gives "2" for it. */
    public static String text(Object value) {
        if (value instanceof Double && ((Double) value) == Math.floor((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : value.toString();
    }

    /** The account ("users" record) of the form's token, or null when it is unknown or logged out. */
    public Map<String, Object> user(Map<String, String> form) {
        String phone = tokens.get(form.get("token"));
        return phone == null ? null : find("users", "phone", phone);
    }

    public String newToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    /** The address the server is reached at, as UrlConfig's "nather.base" setting takes it. */
    public String base() {
        return "http://localhost:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.base());
    }
}
