/*
 * Declares the contract for ad configuration lookups, GET and POST requests answered through a
 * callback, and updates to coin and bonus cash.
 */
package ads.api;

import org.json.JSONObject;

import ad.config.model2.AppConfig;

public interface AdService {

    /**
     * Receives either the parsed JSON reply or an error message string.
     */
    interface ResponseCallback {
        void onResponse(JSONObject json);
        void onErrorResponse(String error);
    }

    boolean hasAdConfig();

    boolean isTurnEnabled();

    AppConfig getTemplate2();

    void sendGet(String action, String query, JSONObject params, ResponseCallback responseCallback);

    void sendPost(String action, String query, JSONObject params, ResponseCallback responseCallback);

    void setCoin2(int coin);

    void setBonusCash2(double bonusCash);

}
