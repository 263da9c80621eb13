package app.sdk.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.url.Logger;

/**
 * 小型 HTTP 客户端：请求在后台线程发出，应答用 parser 解析，结果在主线程交给 callback
 */
public class HttpClient {

    private static final String TAG = "HttpClient";
    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * GET，参数拼在网址后面
     */
    public static void request(String url, Map<String, ?> params, ResponseCallback callback, JsonParser parser) {
        String query = encodeParams(params);
        String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        execute("GET", fullUrl, null, callback, parser);
    }

    /**
     * POST，参数按表单编码放在请求体里
     */
    public static void post(String url, Map<String, ?> params, ResponseCallback callback, JsonParser parser) {
        execute("POST", url, encodeParams(params), callback, parser);
    }

    private static void execute(final String method, final String url, final String body,
                                final ResponseCallback callback, final JsonParser parser) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                Response response;
                try {
                    conn = (HttpURLConnection) ServerSetting.url(url).openConnection();
                    conn.setRequestMethod(method);
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setUseCaches(false);
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int status = conn.getResponseCode();
                    if (status < 200 || status > 299) {
                        fail(callback, new ErrorInfo(status, "http status " + status));
                        return;
                    }
                    String text = readAll(conn.getInputStream());
                    try {
                        response = parser == null ? new Response() : parser.parse(new JSONObject(text));
                    } catch (Exception e) {
                        Logger.warn(TAG, "parse error, url = " + url + ", " + e);
                        fail(callback, new ErrorInfo(ErrorInfo.CODE_PARSE, String.valueOf(e.getMessage())));
                        return;
                    }
                    if (response != null) {
                        response.setStatusCode(status);
                    }
                } catch (Exception e) {
                    Logger.warn(TAG, "request error, url = " + url + ", " + e);
                    fail(callback, new ErrorInfo(ErrorInfo.CODE_NETWORK, String.valueOf(e.getMessage())));
                    return;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final Response result = response;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    private static void fail(final ResponseCallback callback, final ErrorInfo errorInfo) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    private static String encodeParams(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue() == null ? "" : entry.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
            Logger.warn(TAG, "encodeParams error: " + e);
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
