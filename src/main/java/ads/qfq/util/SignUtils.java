package ads.qfq.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.SignChecker;
import app.ads2.AdSdkManager;
import app.url.DeviceInfo;

/**
 * 接口请求签名
 * <p>
 * 签名：除 sign 外所有非空参数按参数名升序排成 "k1=v1&k2=v2..."，末尾接上 "&key=" + appKey，取 MD5（32 位小写
 * 十六进制）放进 "sign"。服务端按同样的规则算一遍并比较。
 */
public class SignUtils {

    private static final String KEY_SIGN = "sign";
    private static final String KEY_TIMESTAMP = "_t";

    /**
     * 补上公共参数（token、appid、设备号、渠道、版本、时间戳）再签名。已经签过的请求再调用一次会重新签名。
     */
    public static JSONObject buildRequestParams(JSONObject params) {
        if (params == null) {
            return null;
        }
        AdSdkManager sdk = AdSdkManager.getInstance();
        Context context = sdk.getContext();
        try {
            params.put("_token", emptyIfBlank(sdk.getToken2()));
            params.put("_appid", emptyIfBlank(sdk.getAppIdString()));
            params.put("_ch", emptyIfBlank(sdk.getChannel()));
            params.put("_sv", sdk.getSdkVersion());
            params.put("_imei2", emptyIfBlank(sdk.getDeviceIdValue()));
            if (context != null) {
                params.put("_imei", emptyIfBlank(DeviceInfo.getImei(context)));
                params.put("_av", emptyIfBlank(AppVersionUtil.getVersionName(context, context.getPackageName())));
            }
            if (!params.has(KEY_TIMESTAMP)) {
                params.put(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis() / 1000));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buildSignedBody(params);
    }

    /**
     * 只签名，不加公共参数
     */
    public static JSONObject buildSignedBody(JSONObject params) {
        if (params == null) {
            return null;
        }
        params.remove(KEY_SIGN);
        try {
            params.put(KEY_SIGN, sign(params, AdSdkManager.getInstance().getAppKey()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private static String sign(JSONObject params, String appKey) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (KEY_SIGN.equals(key)) {
                continue;
            }
            Object value = params.opt(key);
            if (value == null || value == JSONObject.NULL || JsonUtil.isBlank(String.valueOf(value))) {
                continue;
            }
            sb.append(key).append('=').append(value).append('&');
        }
        sb.append("key=").append(appKey == null ? "" : appKey);
        return SignChecker.md5Hex(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String emptyIfBlank(String value) {
        return JsonUtil.isBlank(value) ? "" : value;
    }
}
