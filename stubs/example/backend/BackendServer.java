/*
 * Stand-in for the app's own backend (its servers under the placeholder `.example` hosts), which
 * can't be had here: a small local HTTP server that answers the calls the app makes from its own
 * state (BackendState) and its data file (backend.json). The app reaches it through the setting
 * app.server (app.sdk.net.ServerSetting). No network beyond 127.0.0.1.
 */
package example.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** One call: its path (without the leading slash), its parameters and its JSON body. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JSONObject body = new JSONObject();

        /** A parameter from the query, the form or the JSON body. */
        public String param(String name) {
            String value = params.get(name);
            return value != null ? value : body.optString(name, null);
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name));
            } catch (Exception e) {
                return def;
            }
        }
    }

    /** Answers a call: a JSON object, a String or bytes; null answers 404. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    public final BackendState state;
    /** The paths of the calls received, in order, and the calls themselves. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final List<Call> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Route> routes = new HashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswered;
    private final HttpServer server;

    public BackendServer() throws IOException {
        state = new BackendState();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        Routes.register(this);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that the setting app.server takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers the answer for a path (the part after the host, no leading slash; "a/*" takes all under a/). */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** The route of a path: its own, else the longest registered "prefix/*" that it starts with. */
    private Route route(String path) {
        Route route = routes.get(path);
        for (int end = path.lastIndexOf('/'); route == null && end > 0; end = path.lastIndexOf('/', end - 1)) {
            route = routes.get(path.substring(0, end) + "/*");
        }
        return route;
    }

    /** The last call received for a path, or null. */
    public Call last(String path) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.equals(path)) return received.get(i);
            }
            return null;
        }
    }

    public int count(String path) {
        synchronized (calls) {
            int n = 0;
            for (String call : calls) {
                if (call.equals(path)) n++;
            }
            return n;
        }
    }

    /** True while a call is being answered or one was answered less than the given time ago. */
    public boolean busy(long quietMillis) {
        return inFlight.get() > 0 || System.nanoTime() - lastAnswered < quietMillis * 1_000_000L;
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswered = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Object answer;
        try {
            parseForm(exchange.getRequestURI().getRawQuery(), call.params);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                call.body = new JSONObject(body);
            } else if (body.contains("=")) {
                parseForm(body, call.params);
            } else if (!body.isEmpty()) {
                call.body = new JSONObject(decrypt(body));
            }
            calls.add(call.path);
            received.add(call);
            Route route = route(call.path);
            answer = route == null ? null : route.answer(call);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        if (answer == null) {
            send(exchange, 404, new byte[0], "text/plain");
        } else if (answer instanceof byte[]) {
            send(exchange, 200, (byte[]) answer, "application/octet-stream");
        } else {
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] data, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
        exchange.close();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The app's AES request bodies (ads.qfq.util.AesEncryptor): Base64 of the IV and the AES/CBC text. */
    private static String decrypt(String body) throws Exception {
        byte[] data = java.util.Base64.getDecoder().decode(body);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("PLACEHOLDER_AES_KEY_32_BYTES_XXX".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The envelope the app reads: {status, msg, model, ext}; status 0 is success. */
    public static JSONObject ok(Object model) throws Exception {
        return new JSONObject().put("status", 0).put("msg", "ok").put("model", model == null ? JSONObject.NULL : model);
    }

    public static JSONObject fail(int status, String msg) throws Exception {
        return new JSONObject().put("status", status).put("msg", msg);
    }
}
