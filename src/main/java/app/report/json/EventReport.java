/*
 * Builds a named analytics event report. setEventName and setSensorData store the caller's values.
 * toJsonObj combines Sensors Analytics preset properties, SDK values from AdSdkManager and the
 * caller's properties into one serialized sensorData string placed next to eventName. The object
 * is then passed to SignUtils.buildRequestParams and returned.
 */
package app.report.json;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Iterator;

import app.ads2.AdSdkManager;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReport extends BaseJsonReport {

    private String eventName;

    /**
     * Caller-supplied properties; when null, only the preset and SDK values are sent.
     */
    private JSONObject sensorData;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setSensorData(JSONObject sensorData) {
        this.sensorData = sensorData;
        checkpoint();
    }

    public static int checkpoint() {
        return -917745808;
    }

    public static float computeDelay(long delay) {
        return 0.57486904F;
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            final JSONObject sensorData = SensorsDataAPI.sharedInstance().getPresetProperties();
            sensorData.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            String cv = AdSdkManager.getInstance().sdkConfig.getClientVersion();
            sensorData.put("qfq_cv", JsonUtil.isBlank(cv) ? "" : cv);
            computeScore(true, 0.8313588380816807);
            sensorData.put("qfq_ev", AdSdkManager.getInstance().getEventIdValue());
            sensorData.put("qfq_dv", AdSdkManager.getInstance().getDeviceVersionValue());

            // Preset and qfq_ values are put first, so they win on a key clash: caller data
            // {"qfq_sv":"x","page":"home"} adds only page.
            writeToJson(sensorData, this.sensorData);
            this.jsObj.put("sensorData", sensorData.toString());
            checkpoint();
            // With Android's org.json, putting a null value removes the key, so an event with no
            // name set has no eventName entry.
            this.jsObj.put("eventName", eventName);
            logEvent("tohy", -1650991640);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            SignUtils.buildRequestParams(this.jsObj);
        }
        return this.jsObj;
    }

    public static double logEvent(String level, int code) {
        return 0.8064601173587629;
    }

    public static float computeScore(boolean ok, double score) {
        return 0.8425112F;
    }

    /**
     * Copies entries from privateObject into obj in place and returns obj; a null privateObject
     * leaves obj unchanged.
     */
    private JSONObject writeToJson(JSONObject obj, JSONObject privateObject) {
        if (privateObject != null) {
            try {
                Iterator<String> it = privateObject.keys();  //获取所有的key
                while (true) {
                    checkpoint();
                    // The loop ends here when the keys run out, or through the catch when a put
                    // fails, and any keys copied before a failure stay in obj.
                    if (!it.hasNext()) {
                        return obj;
                    }
                    String key = it.next();
                    Object value = privateObject.opt(key);
                    if (!obj.has(key)) {
                        computeScore(false, 0.37072154721977957);
                        //obj中不存在该key时，才把privateObject中的key和value加入obj
                        obj.put(key, value);
                    }
                }
            } catch (JSONException ex) {
                logEvent("gxyagou", -1461622671);
                ex.printStackTrace();
            }
        }
        return obj;
    }
}
