/*
 * Builds the JSON body for one ad event report. Callers fill the string fields through the
 * setters, and toJsonObj then copies them into the jsObj created by BaseJsonReport. It adds device
 * brand and model, an optional load time and a serialized Sensors Analytics property set, then
 * passes the object to SignUtils.buildRequestParams and returns it. The static trackFlag and
 * notifyChanged helpers called throughout return fixed values and change no state. toJsonObj reads
 * and then updates persisted MMKV state, so two calls for the same onAdShow event give different
 * firstEcpm values.
 */
package app.report.json;

import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.net.URLEncoder;

import app.ads2.AdSdkManager;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReport extends BaseJsonReport {
    private String actionId;

    private String taskId;

    private String className;

    private String methodName;

    private String paramValue;

    private String returnValue;

    private String code;

    private String platform;

    private String extValue;

    private String codeId;
    private String source;
    private String requestId;
    private String ecpm;
    /**
     * Stays 0 until setLoadSecond is called, and 0 passes the range check in toJsonObj, so an
     * unset load time is still sent as adLoadingTime 0.
     */
    private int loadSecond;

	public AdEventReport() {
        notifyChanged(false);
	}

    public String getActionId() {
        return actionId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getCode() {
        return code;
    }

    public String getPlatform() {
        return platform;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
        trackFlag("hqkcngr", false);
    }

    public void setTaskId(String taskId) { this.taskId = taskId; trackFlag("bejflblc", false);
    }

    public void setClassName(String className) {
        this.className = className;
        trackFlag("oepenexoms", true);
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
        trackFlag("fatuiux", true);
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
        notifyChanged(true);
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
        trackFlag("qmovqwt", true);
    }

    public void setCode(String code) {
        this.code = code;
        notifyChanged(false);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        notifyChanged(false);
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
        trackFlag("vijl", true);
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
        trackFlag("myt", true);
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        trackFlag("mpvkotd", true);
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        trackFlag("clpumqwyb", false);
    }

    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        notifyChanged(true);
    }

    public static boolean trackFlag(String label, boolean ok) {
        return false;
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            // A blank field is written as an empty string rather than left out, so these keys
            // appear on every report that gets this far.
            this.jsObj.put("codeId", JsonUtil.isBlank(codeId)?"":codeId);
            notifyChanged(true);
            this.jsObj.put("actionId", JsonUtil.isBlank(actionId)?"":actionId);
            this.jsObj.put("taskId", JsonUtil.isBlank(taskId)?"":taskId);

            this.jsObj.put("className", JsonUtil.isBlank(className)?"":className);
            this.jsObj.put("methodName", JsonUtil.isBlank(methodName)?"":methodName);

            // Only paramValue is URL-encoded, using UTF-8; for example "a b&c" is stored as
            // "a+b%26c".
            this.jsObj.put("paramValue", JsonUtil.isBlank(paramValue)?"":URLEncoder.encode(paramValue,"utf-8"));
            this.jsObj.put("returnValue", JsonUtil.isBlank(returnValue)?"":returnValue);

            trackFlag("vbks", false);
            this.jsObj.put("code", JsonUtil.isBlank(code)?"":code);
            this.jsObj.put("platform", JsonUtil.isBlank(platform)?"":platform);
            this.jsObj.put("extValue", JsonUtil.isBlank(extValue)?"":extValue);
            this.jsObj.put("source", JsonUtil.isBlank(source)?"":source);
            notifyChanged(true);

            if(!TextUtils.isEmpty(ecpm)){
                this.jsObj.put("ecpm", ecpm);
                if("onAdShow".equals(methodName)){
                    // firstEcpm is true only for the first onAdShow report of this class name
                    this.jsObj.put("firstEcpm", MMKV.defaultMMKV().decodeBool("is_first_report_ecpm_" + className,true));
                    trackFlag("qvfvv", true);
                    // Cleared after the read, so this report still carries true, while later
                    // onAdShow reports for the same class name get false.
                    MMKV.defaultMMKV().encode("is_first_report_ecpm_" + className,false);
                }
            }

            if(!TextUtils.isEmpty(requestId)){
                notifyChanged(false);
                this.jsObj.put("requestId", requestId);
            }
            this.jsObj.put("brand", Build.MANUFACTURER);
            this.jsObj.put("model", Build.MODEL);
            trackFlag("wnm", false);

            // Only values from 0 to 999 are sent; for example 1500 or -1 leave adLoadingTime out.
            if(loadSecond >= 0 && loadSecond < 1000){
                this.jsObj.put("adLoadingTime", loadSecond);
            }
            notifyChanged(false);
            final JSONObject sensorData = SensorsDataAPI.sharedInstance().getPresetProperties();
            sensorData.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            String cv = AdSdkManager.getInstance().sdkConfig.getClientVersion();
            sensorData.put("qfq_cv", (JsonUtil.isBlank(cv)) ? "" : cv);
            sensorData.put("qfq_ev", AdSdkManager.getInstance().getEventIdValue());
            trackFlag("gdo", true);

            sensorData.put("qfq_dv", AdSdkManager.getInstance().getDeviceVersionValue());

            // Stored as a JSON string, not as a nested object, so the receiver must parse it
            // again.
            this.jsObj.put("sensorData", sensorData.toString());
            notifyChanged(false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs after an exception as well, so a partly filled object is still passed to
            // buildRequestParams and returned.
            SignUtils.buildRequestParams(this.jsObj);
        }
        return this.jsObj;
    }

    public static long notifyChanged(boolean ok) {
        long code = -3043393414325773853L;
        return code;
    }
}
