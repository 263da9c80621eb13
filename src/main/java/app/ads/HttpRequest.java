/*
 * Builds an HTTP request from a host, a path, a GET or POST flag and optional JSON params. send
 * checks host plus path against a URL pattern, stores the request details in the handler and hands
 * everything to the ad service. The service calls back onResponse or onErrorResponse on a
 * ResponseHandler. onResponse checks the status envelope, parses "model" into the handler's type
 * and reads "ext". It then runs the onDataReady, onFailure and onFinished hooks and logs the
 * exchange.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import ads.api.AdService;

import sdk.core.net.model.ResponseExt;
import app.usercenter.UserCenterManager;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class HttpRequest {

    public static HttpRequest get(String host, String path) {
        HttpRequest httpRequest = new HttpRequest(false);
        httpRequest.host = host;
        httpRequest.path = path;
        return httpRequest;
    }


    public static HttpRequest post(String host, String path) {
        HttpRequest httpRequest = new HttpRequest(true);
        httpRequest.host = host;
        httpRequest.path = path;
        return httpRequest;
    }

    public static HttpRequest create() {
        return new HttpRequest(false);
    }

    public HttpRequest(boolean isPost) {
        this.isPost = isPost;
    }

    /**
     * 设置Host
     */
    public HttpRequest setHost(String host) {
        this.host = host;
        return this;
    }

    /**
     * 设置Path
     */
    public HttpRequest setPath(String path) {
        this.path = path;
        return this;
    }


    /**
     * Subclasses override the empty hooks onDataReady, onExtLoaded, onFailure and onFinished. The
     * parsing and status steps are final, so they cannot be changed.
     */
    public abstract static class ResponseHandler<T> implements AdService.ResponseCallback {

        public String url;
        public boolean isGet;
        public JSONObject params;
        public String errorMessage;


        public final void storeRequestInfo(boolean isGet, String url, JSONObject params) {
            this.isGet = isGet;
            this.url = url;
            this.params = params;
        }

        public Class<T> modelClass;
        /**
         * Used only when modelClass is null, as the target type for generic models; it must then
         * be set before a response arrives.
         */
        public Type type;


        public ResponseHandler(Class<T> clz) {
            this.modelClass = clz;
        }


        /**
         * 请求成功回调
         *
         * @param t data
         */
        public void onDataReady(T t) {

        }

        public void onExtLoaded(ResponseExt ext) {

        }


        /**
         * 请求失败回调
         *
         * @param message 错误信息
         */
        public void onFailure(String message) {


        }

        /**
         * Transport-level errors skip status checking and logging: the order is onFailure, then
         * onFinished(false). errorMessage is not set on this path.
         */
        @Override
        public final void onErrorResponse(String message) {
            onFailure(message);
            onFinished(false);
        }

        /**
         * 请求完成回调
         *
         * @param success 是否请求成功
         */
        public void onFinished(boolean success) {

        }


        @Override
        public void onResponse(JSONObject data) {

            boolean success = false;

            T info = null;

            try {

                checkStatus(data);
                // success turns true as soon as the status check passes, before parsing runs. An
                // exception thrown by parseModel or parseExt that is not an ApiException still
                // passes through the finally block with success true.
                success = true;
                info = parseModel(data);

                parseExt(data);
                onDataReady(info);

            } catch (ApiException e) {

                errorMessage = e.getMessage();

                onFailure(errorMessage);

            } finally {

                // onFinished and the log run whether or not the status check passed, always after
                // onDataReady or onFailure.
                onFinished(success);

                logResponse(success, data);
            }
        }


        public final void parseExt(JSONObject data) {

            // When "ext" is present, it is parsed into ResponseExt, pushed to the user center's
            // wallet update and then handed to onExtLoaded, in that order.
            JSONObject ext = data.optJSONObject("ext");

            if (ext != null) {
                ResponseExt extInfo = QfqStringUtil.fromJson(ext.toString(), ResponseExt.class);

                UserCenterManager.getInstance().updateWallet(extInfo);

                onExtLoaded(extInfo);
            }


        }

        /**
         * A missing "model", JSON null or the text "null" all give null. Example: with modelClass
         * String.class, {"model":{"a":1}} yields the text {"a":1}. With JSONObject.class, the raw
         * object is returned as is.
         */
        public final T parseModel(JSONObject data) {

            if (data.has("model")) {
                Object object = data.opt("model");

                if (object != null && !"null".equals(object.toString())) {

                    T t = null;
                    if (modelClass != null) {
                        if (modelClass == JSONObject.class) {
                            t = (T) object;
                        } else if (modelClass == String.class) {
                            t = (T) object.toString();
                        } else {
                            t = QfqStringUtil.fromJson(object.toString(), modelClass);
                        }
                    } else {
                        // Reached only when modelClass is null; the result is cast unchecked to T.
                        t = (T) QfqStringUtil.fromJson(object.toString(), type);
                    }

                    return t;

                }
            }
            return null;
        }

        /**
         * Two envelope styles are accepted: "statuscode" with "error", or "status" with "msg" or
         * "message". Zero means success in both. A body with neither key passes. A JSONException,
         * such as a non-integer status or a missing "error", is reported as an ApiException, so
         * the body fails.
         */
        public final void checkStatus(JSONObject jsonObject) throws ApiException {

            try {

                if (jsonObject.has("statuscode")) {
                    int statusCode = jsonObject.getInt("statuscode");
                    if (statusCode == 0) {

                    } else {
                        String errorMsg = jsonObject.getString("error");
                        throw new ApiException(errorMsg);
                    }

                } else if (jsonObject.has("status")) {
                    int statusCode = jsonObject.getInt("status"); // 正常返回0
                    if (statusCode != 0) {
                        String errorMsg;
                        if (jsonObject.has("msg")) {
                            errorMsg = jsonObject.getString("msg");
                        } else if (jsonObject.has("message")) {
                            errorMsg = jsonObject.getString("message");
                        } else {
                            errorMsg = "";
                        }
                        throw new ApiException(errorMsg);
                    }

                }
            } catch (JSONException e) {
                throw new ApiException(e.getMessage());
            }
        }

        public final void logResponse(boolean success, JSONObject data) {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(
                    "Response\n")
                    .append("┌-------------------------------------------------------------------------------------------------------\n")
                    .append("|\n")
                    .append("| Result: ").append(success).append("\n")
                    .append("|\n")
                    .append("| Method: ").append(isGet ? "GET" : "POST").append("\n")
                    .append("|\n")
                    .append("| Url: ").append(url).append("\n")
                    .append("|\n")
                    .append("| Params: ").append(params).append("\n")
                    .append("|\n")
                    .append("| Response: ").append(data).append("\n")
                    .append("|\n")

            ;
            if (!TextUtils.isEmpty(errorMessage)) {
                stringBuilder.append("| Message: ").append(errorMessage).append("\n")
                        .append("|\n");
            }

            stringBuilder
                    .append(
                            "└-------------------------------------------------------------------------------------------------------\n");

            Log.d("QfqHttpUtil", stringBuilder.toString());
        }
    }


    public String host;
    public String path;

    public final boolean isPost;
    public JSONObject params;


    /**
     * params is created on the first added entry, so a request with no params sends null. Under
     * org.json, a null value removes the key, and a rejected value is silently dropped.
     */
    public HttpRequest addParam(String key, Object value) {
        if (params == null) {
            params = new JSONObject();
        }

        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }

        return this;
    }


    public final <T> void doPost(ResponseHandler<T> responseHandler) {

        app.ad.api.AdManager.getAdService()
                .sendPost(host, path, params, responseHandler);
    }

    public final <T> void doGet(ResponseHandler<T> responseHandler) {

        app.ad.api.AdManager.getAdService()
                .sendGet(host, path, params, responseHandler);

    }

    /**
     * Host and path are joined with no separator added, so the path must begin with "/" when the
     * host does not end with one.
     */
    public final boolean isValidUrl() {
        String url = host + path;
        return Patterns.WEB_URL.matcher(url).matches();
    }


    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }


    /**
     * An invalid URL returns silently, and no callback on the handler is ever invoked. A null
     * handler is still passed on to the service.
     */
    public <T> void send(ResponseHandler<T> responseHandler) {

        if (!isValidUrl()) {
            return;
        }

        if (responseHandler != null) {
            responseHandler.storeRequestInfo(isPost, host + path, params);
        }

        if (isPost) {
            doPost(responseHandler);

        } else {
            doGet(responseHandler);
        }
    }
}
