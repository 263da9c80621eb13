/*
 * Service contract for GET and POST requests with JSON parameters. Results come back through an
 * HttpCallback that is typed by the response.
 */
package ads.service;

import org.json.JSONObject;

public interface HttpService extends ServiceBase{
    <T> void requestGet(String url, String host, JSONObject params, HttpService.HttpCallback<T> callback);

    <T> void requestPost(String url, String host, JSONObject params, HttpService.HttpCallback<T> callback);


    interface HttpCallback<T> {

        /**
         * The default does nothing, so an override is needed to react when a request ends.
         */
        default void onFinish(boolean isSuccess) { HttpCallbackKt.onFinish(this, isSuccess); }

        default void onExtResponse(JSONObject extResponse) { HttpCallbackKt.onExtResponse(this, extResponse); }

        void onSuccess(T data);

        void onError(String errorMsg);

        /**
         * Gives the response type as a Class object, since the type argument T is erased at
         * runtime.
         */
        Class<T> getResponseClass();
    }
}
