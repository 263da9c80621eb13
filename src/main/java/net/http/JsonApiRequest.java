package net.http;

import org.json.JSONObject;

/**
 * 一次应答为 JSON 对象的请求。body 为 null 时用 GET，否则用 POST（或给定的 method）
 */
public class JsonApiRequest {

    static final int METHOD_GET = 0;
    static final int METHOD_POST = 1;

    private final int method;
    private final String url;
    private final String body;
    private final ApiListeners.SuccessListener<JSONObject> successListener;
    private final ApiListeners.ErrorListener errorListener;

    public JsonApiRequest(String url, String body, ApiListeners.SuccessListener<JSONObject> successListener,
                          ApiListeners.ErrorListener errorListener) {
        this(body == null ? METHOD_GET : METHOD_POST, url, body, successListener, errorListener);
    }

    public JsonApiRequest(int method, String url, String body, ApiListeners.SuccessListener<JSONObject> successListener,
                          ApiListeners.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    int getMethod() {
        return method;
    }

    String getUrl() {
        return url;
    }

    String getBody() {
        return body;
    }

    /**
     * 应答内容转成 JSON 对象，不是 JSON 时抛 AdError2
     */
    JSONObject parseResponse(NetworkResponse response) throws AdError2 {
        try {
            String text = new String(response.data, "UTF-8");
            return new JSONObject(text);
        } catch (Exception e) {
            throw new AdError2("bad response: " + e.getMessage(), response, e);
        }
    }

    void deliverResponse(JSONObject response) {
        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    void deliverError(AdError2 error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
