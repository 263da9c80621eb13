/*
 * Declares the bridge contract: callers register result and response listeners, read the current
 * UserInfo, send named events with string parameters, and issue URL requests whose outcome goes to
 * a per-call ResponseListener.
 */
package app.ad.api;

import org.json.JSONObject;

import ad.config.model2.UserInfo;

public interface AdBridge {

    void setResultListener(ResultListener listener);

    UserInfo getAdResponse();

    void setResponseListener(ResponseListener listener);

    void sendEvent(String name, String params);

    void request(String url, JSONObject args, ResponseListener listener);

    interface ResultListener {

        void onResult(String funcName, String params);
    }

    interface ResponseListener {

        void onLoaded(UserInfo response, String result);

        void onResponse(String error);
    }

}
