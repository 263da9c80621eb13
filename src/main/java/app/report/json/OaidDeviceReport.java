/*
 * Builds a device report with the same screen and device keys as DeviceInfoReport, plus Android
 * ID, the OAID from setOaid, the qfq_turn and qfq_ad_turn preferences and a serialized Sensors
 * Analytics property set. It then passes jsObj to SignUtils.buildSignedBody rather than
 * buildRequestParams. setOaid must be called before toJsonObj for an OAID to be sent. The static
 * markReported and recordStep helpers return fixed values.
 */
package app.report.json;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.ads2.AdSdkManager;
import ads.qfq.util.ConfigPrefs;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.DisplayUtils;
import app.util.ScreenUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidDeviceReport extends BaseJsonReport {
    private String oaid;

    @Override
    public JSONObject toJsonObj() {
        try {
            this.jsObj.put("mac", DeviceUtils.getDefaultEmpty(AdSdkManager.getInstance().getContext()));
            this.jsObj.put("osversion", "" + Build.VERSION.SDK_INT);
            recordStep(false, "ukklonj", false);
            this.jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            this.jsObj.put("screenheight", "" + DisplayUtils.getScreenHeight(AdSdkManager.getInstance().getContext()));
            this.jsObj.put("screenwidth", "" + ScreenUtils.getScreenWidth(AdSdkManager.getInstance().getContext()));
            this.jsObj.put("brand", Build.MANUFACTURER);
            recordStep(true, "dtq", false);
            this.jsObj.put("model", Build.MODEL);
            this.jsObj.put("androidId", DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            // Under Android's org.json a null oaid removes the key, so no oaid entry is sent until
            // setOaid supplies a value.
            this.jsObj.put("oaid", oaid);
            this.jsObj.put("turn", ConfigPrefs.getPrefInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            // Both preference counters are 0 when nothing is stored.
            this.jsObj.put("adTurn", ConfigPrefs.getPrefInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0));

            markReported(false, -2271092242301921802L);
            final JSONObject sensorData = SensorsDataAPI.sharedInstance().getPresetProperties();
            sensorData.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            String cv = AdSdkManager.getInstance().sdkConfig.getClientVersion();
            sensorData.put("qfq_cv", (JsonUtil.isBlank(cv)) ? "" : cv);
            recordStep(false, "etqm", false);
            sensorData.put("qfq_ev", AdSdkManager.getInstance().getEventIdValue());
            sensorData.put("qfq_dv", AdSdkManager.getInstance().getDeviceVersionValue());
            this.jsObj.put("sensorData", sensorData.toString());
            markReported(false, 1585123843226154403L);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            SignUtils.buildSignedBody(this.jsObj);
        }
        return this.jsObj;
    }

    public static boolean markReported(boolean ok, long ts) {
        return true;
    }

    public static long recordStep(boolean ok, String label, boolean flag) {
        return -6841742943145860276L;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
        markReported(true, 2614435322483234241L);
    }
}
