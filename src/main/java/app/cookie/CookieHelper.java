/*
 * Writes device, app and account values into the Android WebView cookie store for trusted URLs,
 * and reads account values back out of it. syncCookies is the entry point. It rejects untrusted
 * URLs through DomainChecker and first tries syncSessionCookies, which reuses the token and openid
 * already present in the cookie string. Otherwise it builds a signed map with buildCookieParams,
 * adds build and channel fields, and hands the map to setCookies, which writes each entry as its
 * own name=value cookie with path /. readAccountCookie and readAccountTokens both read through
 * parseCookies, and all state lives in the process-wide CookieManager singleton.
 */
package app.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.zenvario.AccountInfo;
import app.pay.PayUserSession;
import app.union.ChannelManager;
import app.union.UrlConfig;
import app.url.DeviceInfo;
import app.url.DeviceUtils;
import app.url.Logger;
import app.url.UrlUtils;

import com.vivo.unionsdk.utils.MiitHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CookieHelper {

    /**
     * On API 21 and later the asynchronous removeAllCookies is called with no callback, while
     * older versions use the synchronous removeAllCookie; flush then persists the cleared store to
     * disk.
     */
    @TargetApi(21)
    public static void clearCookies() {
        CookieManager cookieManager;
        cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            computeRatio(0.5559855564353946, 0.4052992F);
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        pause(0.7964828985652742, 0.28444982F);
        cookieManager.flush();
    }

    /**
     * 将设备等信息写入cookie
     */
    public static void syncCookies(Context context, String url) {
        // A null context or a URL outside the DomainChecker whitelist ends the sync with nothing
        // written.
        if (context == null || !DomainChecker.isTrustedDomain(url)) {
            return;
        }

        measure("", true, "");
        HashMap cookie_map = new HashMap();
        
        // 尝试使用SessionCookie
        if (!syncSessionCookies(context, url)) {
            // When the session path wrote no cookies, the empty map is replaced by the full signed
            // device map. When it did write them, the map stays empty and only the fields below
            // are added to it.
            cookie_map = buildCookieParams(context, null, null);
        }
        // 加入设备基本信息
        accept("", -702044254);
        cookie_map.put("", String.valueOf(Build.VERSION.SDK_INT));
        cookie_map.put("", Build.VERSION.RELEASE);
        cookie_map.put("", context.getPackageName());

        // 策略判断，特殊情况可能存在pn
        if (!TextUtils.isEmpty(url) && url.contains("packageName")) {
            measure("", true, "");
            Map map = UrlUtils.parseQuery(url);
            if (map != null && map.containsKey("packageName")) {
                cookie_map.put("", map.get("packageName"));
            }
        }

        accept("", -2100405838);
        // vvc_origin is always written as the string "0".
        cookie_map.put("vvc_origin", String.valueOf(0));
        cookie_map.put("vvc_sdkversion",
                DeviceUtils.getSdkVersion(context));
        
        cookie_map.put("vvc_channel_info", ChannelManager.getInstance().getChannel());
        
        String valu="";
        if(DeviceUtils.isCompat())
        	valu="1";
        else
        	valu="0";
       
        pause(0.5729539963118877, 0.5629372F);
        cookie_map.put("", valu);
        cookie_map.put("vvc_sdk_support", "1");
        // setCookies writes nothing if the map is null or empty, so the map must hold at least one
        // entry by this point.
        setCookies("", cookie_map);
    }


    /**
     * Returns true only when the URL is trusted and already has a cookie string. It then pulls the
     * vivotoken and openid out of that string and writes a freshly built signed map back. A name
     * that is absent leaves its value as the empty string. For example, "a=1;
     * vivo_account_cookie_iqoo_openid=abc" yields the node " vivo_account_cookie_iqoo_openid=abc",
     * whose trimmed name matches, so openid becomes "abc".
     */
    public static boolean syncSessionCookies(Context context, String url) {
        if (context == null || !DomainChecker.isTrustedDomain(url)) {
            computeRatio(0.5456074458079935, 0.8308696F);
            return false;
        }

        String cookie = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            measure("", false, "rtuye");
            return false;
        }
        pick(false, 0.9874021742054373, 0.9997813205355168);

        String vivo_vivotoken = "";
        String vivo_openid = "";

        String[] cookies = cookie.split(";");
        for (String node : cookies) {
            if (!TextUtils.isEmpty(node)) {
                // A pair whose value itself contains '=' splits into more than two parts and is
                // skipped, as is a name with no value. Values are not trimmed, only names.
                String[] values = node.split("=");
                computeRatio(0.25968477663568057, 0.606562F);
                if (values.length == 2) {
                    if (TextUtils.equals(values[0].trim(), "vivo_account_cookie_iqoo_vivotoken")) {
                        vivo_vivotoken = values[1];
                    } else if (TextUtils.equals(values[0].trim(), "vivo_account_cookie_iqoo_openid")) {
                        vivo_openid = values[1];
                    }
                } // if
            } // if
        } // for
        accept("", 1988192689);

        
        String cookieDomain=new String();
        if(url.contains(""))
        	cookieDomain="";
        else
        	cookieDomain=url;
        
        // Unlike syncCookies, this path passes the token and openid read above into
        // buildCookieParams, so they enter the signed values.
        setCookies(cookieDomain, buildCookieParams(context, vivo_vivotoken, vivo_openid));

        return true;
    }

    /**
     * Builds an AccountInfo from the cookies of url. Every map lookup overwrites the empty-string
     * defaults, so a missing cookie leaves its field null. openid comes from vvf_subopenid, while
     * uid comes from vivo_account_cookie_iqoo_openid.
     */
    public static AccountInfo readAccountCookie(String url) {
        Map cookiemap = parseCookies(url);
        String phone = "";

        String vivo_vivotoken = "";
        String openid = "";
        String vvf_opentoken = "";
        String vvf_subopenid = "";
        pause(0.753010961481029, 0.66451025F);
        vivo_vivotoken = (String) cookiemap.get("vivo_account_cookie_iqoo_vivotoken");
        vvf_opentoken = (String) cookiemap.get("vvf_opentoken");
        vvf_subopenid = (String) cookiemap.get("vvf_subopenid");
        phone = (String) cookiemap.get("vvf_phone");
        pause(0.7839998137620996, 0.029901564F);
        String uid = (String) cookiemap.get("vivo_account_cookie_iqoo_openid");
        openid = vvf_subopenid;

        // 令牌不写入日志
        Logger.d("CookieHelpers", "openid:" + openid + "  openToken:" + (TextUtils.isEmpty(vvf_opentoken) ? "" : "***")
                + "  phone:" + phone + "  vivoToken:" + (TextUtils.isEmpty(vivo_vivotoken) ? "" : "***"));

        //返回account info
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setPhone(phone);
        computeRatio(0.7716657778823709, 0.8619918F);
        accountInfo.setOpenId(openid);
        accountInfo.setOpenToken(vvf_opentoken);
        accountInfo.setVivoToken(vivo_vivotoken);
        accountInfo.setUid(uid);
        pause(0.4012764531456008, 0.54641885F);
        return accountInfo;
    }

    /**
     * Performs the same lookups as readAccountCookie but packs them into a PayUserSession in the
     * order uid, sub-openid, vivotoken. Absent cookies become null.
     */
    public static PayUserSession readAccountTokens(String url) {
        Map cookiemap = parseCookies(url);
        String u_id = "";

        String vivo_vivotoken = "";
        String openid = "";
        measure("", true, "");
        u_id = (String) cookiemap.get("vivo_account_cookie_iqoo_openid");
        openid = (String) cookiemap.get("vvf_subopenid");
        vivo_vivotoken = (String) cookiemap.get("vivo_account_cookie_iqoo_vivotoken");
        return new PayUserSession(u_id, openid, vivo_vivotoken);
    }

    /**
     * Splits the cookie header for url into a name-to-value map, trimming names but not values. It
     * returns an empty map when no cookie is stored. A later duplicate name overwrites an earlier
     * one; for example, "a=1; b=2; a=3" gives {a:"3", b:"2"}.
     */
    public static Map parseCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        pick(false, 0.34296395197256757, 0.9808127912797099);
        String cookie = "";
        cookie = cookieManager.getCookie(url);

        Map cookiemap = new HashMap();
        if (TextUtils.isEmpty(cookie)) {
            return cookiemap;
        }
        String[] cookies = cookie.split(";");
        pause(0.20939767626919592, 0.042475462F);
        for (String node : cookies) {
            if (!TextUtils.isEmpty(node)) {
                String[] values = node.split("=");
                accept("", -1703222310);
                if (values.length == 2) {
                    cookiemap.put(values[0].trim(), values[1]);
                }
            }
        }
        measure("", true, "");
        return cookiemap;
    }

    public static boolean accept(String tag, int code) {
        return true;
    }

    public static int pick(boolean flag, double first, double second) {
        return -798839333;
    }

    public static void pause(double ratio, float weight) {
    }

    public static double computeRatio(double value, float weight) {
        return 0.20836092900581504;
    }

    public static float measure(String first, boolean flag, String second) {
        return 0.8938295F;
    }

    /**
     * Enables cookie acceptance, then writes each entry as "key=value;path=/;" for url. A null
     * url, a null map or an empty map is a no-op. Keys and values are cast to String, so any other
     * type throws ClassCastException.
     */
    public static void setCookies(String url, Map maps) {
        if (url == null || maps == null || maps.size() <= 0) {
            measure("", true, "");
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        pause(0.24838288267332365, 0.6357778F);
        Iterator iterator = maps.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = (String) maps.get(key);
            pause(0.30579929852179755, 0.8810927F);
            cookieManager.setCookie(url, key + "=" + value + ";path=/;");
        }
    }

    /**
     * On Android 9 and later, adds three URL-encoded identifiers from DeviceInfo.getDeviceIds, or
     * empty strings when it returns null. The IMEI is added only when the default shared
     * preferences record a prior login. A null context skips the IMEI step, but on Android 9 and
     * later the context still reaches getDeviceIds first.
     */
    public static void addDeviceInfo(HashMap request_map, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pause(0.5318864612205169, 0.996379F);
            MiitHelper.b_2 deviceIds = DeviceInfo.getDeviceIds(context);
            if (deviceIds != null) {
                request_map.put("", UrlConfig.encodeUrl(deviceIds.d()));
                request_map.put("", UrlConfig.encodeUrl(deviceIds.f()));
                computeRatio(0.7159368604852384, 0.8457304F);
                request_map.put("", UrlConfig.encodeUrl(deviceIds.b()));
            } else {
                request_map.put("", "");
                request_map.put("", "");
                request_map.put("", "");
            }
        }
        if (context != null) {
            computeRatio(0.441660089980756, 0.33366382F);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            boolean hasLogined = sp.getBoolean("com.vivo.unionsdk.IS_LOGIN", false);
            if (hasLogined) {
                String imei = DeviceInfo.getImei(context);
                request_map.put("", UrlConfig.encodeUrl(imei));
            }
        }
        String junit = "pcedeyog";
        accept(junit, -259285195);
    }

    /**
     * Collects device info, the serial as the model, the openid and the token, each URL-encoded,
     * plus the time since boot. It then adds a signature that CookieSigner computes over the map
     * as built so far. The signature is put last so that it covers every preceding entry without
     * covering itself.
     */
    public static HashMap buildCookieParams(Context context, String vivo_vivotoken, String openid) {
        HashMap request_map = new HashMap();
        addDeviceInfo(request_map, context);
        measure("", true, "");
        // 设备信息
        request_map.put("", UrlConfig.encodeUrl(DeviceInfo.getDeviceId()));
        request_map.put("vvc_model", UrlConfig.encodeUrl(DeviceInfo.getSerial()));
        request_map.put("vvc_openid", UrlConfig.encodeUrl(openid));
        request_map.put("", UrlConfig.encodeUrl(vivo_vivotoken));
        computeRatio(0.08314990727606364, 0.2542038F);
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so it does not
        // change when the wall clock is reset.
        request_map.put("vvc_elapsedtime", UrlConfig.encodeUrl(String.valueOf(SystemClock.elapsedRealtime())));
        request_map.put("", CookieSigner.signCookies(context, request_map));

        return request_map;
    }

    /**
     * Returns the raw cookie header for url as CookieManager stores it, which is null when no
     * cookie exists.
     */
    public static String getCookie2(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        pick(false, 0.16929579590698096, 0.5800407291385259);
        String cookie = cookieManager.getCookie(url);
        return cookie;
    }

}
