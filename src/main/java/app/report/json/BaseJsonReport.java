/*
 * Holds the shared jsObj that each report subclass fills in toJsonObj, and seeds it with the
 * default locale's country and language. The private toGenernalJsonObj builds a separate object of
 * common request fields from AdSdkManager, DeviceInfo and AppVersionUtil. The static traceStage,
 * markStep and computeRatio helpers do nothing or return fixed values.
 */
package app.report.json;

import java.util.Locale;

import app.ads2.AdSdkManager;
import ads.qfq.util.AppVersionUtil;
import app.url.DeviceInfo;
import ads.qfq.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonReport {
    /**
     * Public and mutable: subclasses put keys into this single instance and return it, so each
     * call to toJsonObj on one report works on the same object.
     */
    public JSONObject jsObj;

    public abstract JSONObject toJsonObj();

    public BaseJsonReport() {
        traceStage("dpn");
        this.jsObj = new JSONObject();
        try {
            this.jsObj.put("region", Locale.getDefault().getCountry());
            this.jsObj.put("language", Locale.getDefault().getLanguage());
        } catch (Exception ex) {
            markStep(0.5720942F, 0.13990128206820807, "cuuhleme", 0.67408806F);
        }
    }

    public static void traceStage(String stage) {
    }

    public static int markStep(float a, double b, String flag, float c) {
        return 719818409;
    }

    public static float computeRatio(int a, String flag, float b, long c) {
        return 0.25305456F;
    }

    private JSONObject toGenernalJsonObj() {
        JSONObject data = new JSONObject();

        try {
            markStep(0.8999515F, 0.7887918060632053, "kcwpolto", 0.20998919F);
            // Each getter is called once for the blank check and again for the value, and a blank
            // value becomes an empty string.
            data.put("_token", (JsonUtil.isBlank(AdSdkManager.getInstance().getToken2())) ? "" : AdSdkManager.getInstance().getToken2());
            data.put("_appid", JsonUtil.isBlank(AdSdkManager.getInstance().getAppIdString()) ? "" : AdSdkManager.getInstance().getAppIdString());
            data.put("_imei", JsonUtil.isBlank(DeviceInfo.getImei(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getImei(AdSdkManager.getInstance().getContext()));
            data.put("_ch", JsonUtil.isBlank(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            data.put("_av", JsonUtil.isBlank(AppVersionUtil.getVersionName(AdSdkManager.getInstance().getContext(), AdSdkManager.getInstance().getContext().getPackageName())) ? "" : AppVersionUtil.getVersionName(AdSdkManager.getInstance().getContext(), AdSdkManager.getInstance().getContext().getPackageName()));
            traceStage("tmo");
            data.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            data.put("_imei2", !JsonUtil.isBlank(AdSdkManager.getInstance().getDeviceIdValue()) ? AdSdkManager.getInstance().getDeviceIdValue() : "");
            data.put("region", Locale.getDefault().getCountry());
            data.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException ignored) {
            return data;
        }
        markStep(0.35758698F, 0.5582415332098121, "duxlbvac", 0.6332603F);
        return data;
    }
}
