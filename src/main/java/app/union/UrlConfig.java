/*
 * Holds the service host names, the endpoint URLs built from them, and UTF-8 URL encode and decode
 * helpers. The helpers return an empty string on empty input or on failure.
 */
package app.union;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlConfig {
    public static String payHost         = "https://pay.northwind.example";
    public static String jointHost       = "https://joint.northwind.example";
    public static String jointAccountHost       = "https://joint-account.northwind.example";

    /**
     * These final URLs are joined once, when the class initializes, so later changes to the host
     * fields do not reach them.
     */
    public static final  String reportChannelUrl   = payHost + "/vcoin/reportchannelinfo";
    public static final String commonConfigUrl = jointHost + "/base/commonConfig";
    public static final String gameLoginUrl = jointAccountHost + "/account-event/union/game-login";
    public static final String gameEchoUrl = jointAccountHost + "/account-event/union/game-echo";

    public static String encodeUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String encodedUrl = "";
        try {
            // Uses form encoding, so "a b/c" becomes "a+b%2Fc".
            encodedUrl = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedUrl;
    }

    public static String decodeUrl(String encodedUrl) {
        if (TextUtils.isEmpty(encodedUrl)) return "";
        String decodedUrl = "";
        try {
            decodedUrl = URLDecoder.decode(encodedUrl, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodedUrl;
    }
}
