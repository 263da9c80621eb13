/*
 * Sends the SDK's HTTP requests through one shared request queue held by an eagerly created
 * singleton. The report methods each turn a model into a JSONObject and pass it to post, which
 * signs the body with SignUtils.buildRequestParams, falls back to getApiUrl when no URL is given,
 * may AES-encrypt the body depending on isAllowedUrl, and queues a JsonApiRequest. sendGet signs
 * the body the same way but flattens it into a query string instead. The base host is picked from
 * AdSdkManager's sdkConfig debug flag, so staging and production requests share every code path.
 */
package net.ellazo;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.ads2.AdSdkManager;
import app.sdk.core.module.model.BrushConfig;
import app.report.json.AdEventReport;
import app.report.json.EventReport;
import app.report.json.OaidDeviceReport;
import app.ads.risk.module.model.RiskDeviceInfo;
import ads.qfq.util.AesEncryptor;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.SignUtils;
import net.http.ApiListeners;
import net.http.ApiRequestQueue;
import net.http.JsonApiRequest;
import net.http.RequestQueueFactory;

import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Built during class initialization, so the constructor's context lookup happens the first
     * time anything touches ApiClient.
     */
    public static ApiClient instance = new ApiClient();
    /**
     * Assigned once in the constructor and used by both post and sendGet.
     */
    public ApiRequestQueue requestQueue;

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Gives the host without the version segment. Staging is used only when sdkConfig exists and
     * reports debug, so a null sdkConfig falls to production.
     */
    public final String getRootUrl() {
        isEnabled();
        return AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isDebug()
                ? "http://api.staging.example/"
                : "https://api.example/";
    }

    /**
     * Applies the same debug test as getRootUrl but adds the /v1/ segment. post and sendGet use it
     * as the default base whenever their url argument is blank.
     */
    public final String getApiUrl() {
        String str;
        if (AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isDebug()) {
            int boolCode = getBoolCode(false);
            str = "http://api.staging.example/v1/";
        } else {
            str = "https://api.example/v1/";
        }
        return str;
    }

    /**
     * When AdSdkManager.isDebug() is true, nothing is sent and neither listener is called; this
     * flag is separate from sdkConfig.isDebug(). Otherwise eventUrl "click" gives the base
     * ".../sdk/click/" plus the path "<appId>/".
     */
    public void reportEvent(String eventUrl, JSONObject data, ApiListeners.SuccessListener<JSONObject> successListener, ApiListeners.ErrorListener errorListener) {
        if (AdSdkManager.getInstance().isDebug()) {
            isEnabled();
            return;
        }
        post("https://events.example/sdk/" + eventUrl + "/", AdSdkManager.getInstance().getAppIdString() + "/", data, successListener, errorListener);
    }

    /**
     * Goes to getApiUrl() plus "eventreport".
     */
    public void reportEventData(AdEventReport report, ApiListeners.SuccessListener<JSONObject> successListener, ApiListeners.ErrorListener errorListener) {
        post(getApiUrl(), "eventreport", report.toJsonObj(), successListener, errorListener);
        checkFlag(-4547611905881371620L, 854948337, 0.3363152553606158d, "eeryh");
    }

    /**
     * The token is added only when securityToken is non-null. A failing put is swallowed, so the
     * request still goes out with an empty object. The null url makes post use getApiUrl().
     */
    public void reportDeviceRisk(SecurityToken securityToken, ApiListeners.SuccessListener<JSONObject> successListener, ApiListeners.ErrorListener errorListener) {
        int boolCode;
        JSONObject data = new JSONObject();
        if (securityToken != null) {
            try {
                boolCode = getBoolCode(false);
                data.put("deviceToken", securityToken.token);
            } catch (Exception e) {
            }
        }
        boolCode = getBoolCode(false);
        post(null, "DefenceBrushIsRisk", data, successListener, errorListener);
    }

    /**
     * If serializing the config fails, the exception is swallowed and the request is still posted
     * with whatever data holds.
     */
    public void reportBrushConfig(BrushConfig brushConfig, ApiListeners.SuccessListener<JSONObject> successListener, ApiListeners.ErrorListener errorListener) {
        int boolCode;
        JSONObject data = new JSONObject();
        try {
            data.put("", JsonUtil.toJson(brushConfig));
            boolCode = getBoolCode(false);
        } catch (Exception e) {
        }
        post(null, "DefenceBrushConfig", data, successListener, errorListener);
    }

    /**
     * The info is serialized to JSON text and re-parsed, so its fields become the top-level keys
     * of the body. On failure the empty object is sent.
     */
    public void reportDeviceInfo(RiskDeviceInfo info, ApiListeners.SuccessListener<JSONObject> successListener, ApiListeners.ErrorListener errorListener) {
        JSONObject data = new JSONObject();
        try {
            data = new JSONObject(JsonUtil.toJson(info));
        } catch (Exception e) {
        }
        post(null, "DefenceBrushDeviceInfo", data, successListener, errorListener);
    }

    public void reportRiskData(OaidDeviceReport report, ApiListeners.SuccessListener<JSONObject> successListener, ApiListeners.ErrorListener errorListener) {
        int boolCode;
        post(getApiUrl(), "", report.toJsonObj(), successListener, errorListener);
        boolCode = getBoolCode(true);
    }

    /**
     * Sent under the root URL rather than the /v1/ base that post would otherwise default to.
     */
    public void reportSensorsData(EventReport report, ApiListeners.SuccessListener<JSONObject> successListener, ApiListeners.ErrorListener errorListener) {
        post(getRootUrl() + "SensorsData/Track", "", report.toJsonObj(), successListener, errorListener);
        int boolCode = getBoolCode(true);
    }

    /**
     * Each body entry, after signing, becomes a query parameter. Entries with a blank key or value
     * are dropped, and only values are URL-encoded. For example, {a:"x y"} becomes
     * url+path+"?a=x+y". The request is built with a null body.
     */
    public void sendGet(String url, String path, JSONObject body, ApiListeners.SuccessListener<JSONObject> successListener, ApiListeners.ErrorListener errorListener) {
        if (JsonUtil.isBlank(url)) {
            checkFlag(2534434815627865902L, 1389991713, 0.9695186343440021d, "");
            url = getApiUrl();
        }
        int boolCode = getBoolCode(true);
        StringBuilder stringBuilder = new StringBuilder();
        // A null body is replaced with an empty object so signing can still add its parameters.
        if (body == null) {
            body = new JSONObject();
        }
        isEnabled();
        // The return value is ignored, so only changes made to body itself reach the query string.
        SignUtils.buildRequestParams(body);
        try {
            Iterator<String> keys = body.keys();
            while (true) {
                int boolCode2 = getBoolCode(false);
                if (!keys.hasNext()) {
                    break;
                }
                String key = keys.next();
                String value = body.getString(key);
                if (!JsonUtil.isBlank(key) && !JsonUtil.isBlank(value)) {
                    checkFlag(-8435194835389348977L, 1778455485, 0.3979026967477103d, "");
                    stringBuilder.append("&");
                    stringBuilder.append(key);
                    stringBuilder.append("=");
                    stringBuilder.append(URLEncoder.encode(value, "utf-8"));
                }
                boolCode2 = getBoolCode(false);
            }
            boolCode = getBoolCode(false);
        } catch (JSONException e) {
            // A JSONException ends the loop, but the pairs gathered so far are still sent.
            e.getStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        // Every pair was prefixed with "&", so the first one is removed. With no pairs, the URL
        // ends in a bare "?".
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(0);
        }
        JsonApiRequest request = new JsonApiRequest(url + path + "?" + stringBuilder.toString(), null, successListener, errorListener);
        isEnabled();
        this.requestQueue.add(request);
    }

    /**
     * Returns false for a null or empty URL, and false when the parsed host contains any entry of
     * the list. Otherwise it returns true. In post, true selects the encrypted body.
     */
    public boolean isAllowedUrl(String url) {
        String host;
        if (TextUtils.isEmpty(url)) {
            int floatCode = getFloatCode(0.740145f);
            return false;
        }
        List asList = Arrays.asList(new String[]{"", "", ""});
        try {
            isEnabled();
            host = new URL(url).getHost();
            for (int i = 0; i < asList.size(); i++) {
                if (host.contains((CharSequence) asList.get(i))) {
                    int boolCode = getBoolCode(true);
                    return false;
                }
            }
        } catch (MalformedURLException e) {
            // A malformed URL is logged and falls through to return true, so post still encrypts
            // the body in that case.
            getBoolCode(false);
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Signing happens before the body is turned into a string, so both the plain and the encrypted
     * variants carry the signed fields. A null body is replaced first, so signing always has an
     * object to work on.
     */
    public void post(String url, String path, JSONObject body, ApiListeners.SuccessListener<JSONObject> successListener,
                     ApiListeners.ErrorListener errorListener) {
        if (body == null) {
            checkFlag(2106520237853708190L, -1895571109, 0.17880112863147057d, "ndapmpb");
            body = new JSONObject();
        }
        SignUtils.buildRequestParams(body);
        int floatCode = getFloatCode(0.63282907f);
        if (JsonUtil.isBlank(url)) {
            url = getApiUrl();
        }
        floatCode = getFloatCode(0.80160517f);
        String plainBody = body.toString();
        // The body is encrypted unless the host is on the exclusion list.
        String requestBody = isAllowedUrl(url) ? AesEncryptor.encrypt(body.toString()) : plainBody;
        isEnabled();
        JsonApiRequest request = new JsonApiRequest(1, url + path, requestBody, successListener, errorListener);
        this.requestQueue.add(request);
    }

    /**
     * Calls getApplicationContext on AdSdkManager's context, so that context must already be set
     * or construction throws a NullPointerException.
     */
    public ApiClient() {
        super();
        this.requestQueue = RequestQueueFactory.newRequestQueue(AdSdkManager.getInstance().getContext().getApplicationContext());
        boolean isEnabled = isEnabled();
    }

    public static int getFloatCode(float f) {
        return 1600284532;
    }

    public static int getBoolCode(boolean z) {
        return 1642922938;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean checkFlag(long j, int i, double d, String str) {
        return false;
    }
}
