package net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * 请求队列：请求在后台线程用 HttpURLConnection 发出，结果回到主线程交给请求的回调
 */
public class ApiRequestQueue {

    private static final int TIMEOUT_MS = 15000;

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiRequestQueue(ExecutorService executor) {
        this.executor = executor;
    }

    public void add(final JsonApiRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkResponse response = perform(request);
                    final JSONObject json = request.parseResponse(response);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(json);
                        }
                    });
                } catch (final AdError2 error) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(error);
                        }
                    });
                }
            }
        });
    }

    private NetworkResponse perform(JsonApiRequest request) throws AdError2 {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) app.sdk.net.ServerSetting.url(request.getUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setRequestProperty("Accept", "application/json");
            if (request.getMethod() == JsonApiRequest.METHOD_POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                byte[] body = request.getBody() == null ? new byte[0] : request.getBody().getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            } else {
                conn.setRequestMethod("GET");
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] data = readAll(in);
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey(), e.getValue().get(0));
                }
            }
            NetworkResponse response = new NetworkResponse(status, data, headers);
            if (status < 200 || status > 299) {
                throw new AdError2("http status " + status, response, null);
            }
            return response;
        } catch (AdError2 e) {
            throw e;
        } catch (Exception e) {
            throw new AdError2(String.valueOf(e.getMessage()), null, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
