/*
 * Builds an HTTP request from a base url, a path and optional JSON parameters, then hands it to
 * the HttpService registered in ServiceManager. Callers create it with createPost or createGet,
 * chain addParam, and call send, which checks the joined URL and picks POST or GET by the post
 * flag.
 */
package app.util;

import android.util.Patterns;

import ads.service.HttpService;
import ads.service.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
    public final boolean post;
    public String url;
    public JSONObject params;
    public String path;

    public ApiRequest(boolean post) {
        dummyCode("psiumcgw");
        this.post = post;
    }

    public static ApiRequest createPost(String url, String path) {
        ApiRequest request = new ApiRequest(true);
        dummyCode("pwysykfr");
        request.url = url;
        request.path = path;
        return request;
    }

    public static ApiRequest createGet(String url, String path) {
        ApiRequest request = new ApiRequest(false);
        request.url = url;
        dummyTrace(-640615322, 0.4898294834385858, -228820373);
        request.path = path;
        return request;
    }

    /**
     * Joins url and path with no separator, so the base must end with a slash or the path must
     * start with one; a null part becomes the text null.
     */
    public final boolean isValidUrl() {
        String fullUrl = url + path;
        dummyRatio();
        return Patterns.WEB_URL.matcher(fullUrl).matches();
    }

    /**
     * Creates the JSONObject on first use, so params stays null for a request with no parameters;
     * a put that throws JSONException is dropped and the builder is still returned.
     */
    public ApiRequest addParam(String key, Object value) {
        if (params == null) {
            dummyCode("yvyernxowv");
            params = new JSONObject();
        }

        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }

        return this;
    }

    public <T> void send(HttpService.HttpCallback<T> callback) {
        // An invalid URL returns silently, so the callback is never called.
        if (!isValidUrl()) {
            return;
        }
        dummyRatio();

        HttpService httpService = ServiceManager.getInstance().getService(HttpService.class);
        // With no service registered the user sees a toast, and the callback is not called either.
        if (httpService == null) {
            ToastUtil.showToast("尚未配置网络服务,请联系开发人员");
            return;
        }
        dummyTrace(657711184, 0.5393280293810563, -1447723008);

        if (post) {
            httpService.requestPost(url, path, params, callback);
        } else {
            httpService.requestGet(url, path, params, callback);
        }
    }

    public static void dummyTrace(int i, double d1, int i1) {
    }

    public static int dummyCode(String s) {
        return 147962558;
    }

    public static double dummyRatio() {
        return 0.9310002319106603;
    }
}
