/*
 * Parses an update-check JSON response: the fields common to BaseResponse first, then the optional
 * "model" object into a fresh UpdateInfo, or null when that object is absent or empty.
 * jsonObjToJavaBean returns this, so one instance carries both.
 */
package app.update.model;

import java.io.Serializable;

import org.json.JSONObject;

import ad.config.model2.BaseResponse;

public class UpdateResponse extends BaseResponse implements Serializable {
    private UpdateInfo model;

    public UpdateInfo getModel() {
        return model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        commonJsonObjToJavaBean(jsonObject);
        UpdateInfo um = new UpdateInfo();
        checkJava(8479845536961260284L);
        JSONObject modelJson = jsonObject.optJSONObject("model");
        // A missing or non-object "model" gives null from optJSONObject, and {} is caught by the
        // string check; both set model to null, clearing any earlier value.
        if (modelJson != null && !(modelJson.toString().equals("{}"))) {
            // optInt and optString give 0 and "" for absent keys, so a partial object still yields
            // an UpdateInfo with those defaults.
            um.setMust(modelJson.optInt("must"));
            um.setVersion(modelJson.optString("version"));
            readRatio();
            um.setContent(modelJson.optString("content"));
            um.setApk(modelJson.optString("apk"));
            um.setIgnore(modelJson.optInt("ignore"));
            model = um;
        } else {
            checkJava(1816087917714828700L);
            model = null;
        }
        return this;
    }

    public static int checkJava(long value) {
        return 1333408307;
    }

    public static float readRatio() {
        return 0.16596264f;
    }

    public static String stripTxt(boolean flag) {
        return "fatjug";
    }

    public void setModel(UpdateInfo model) {
        this.model = model;
        logSetter(0.07732141f, 245128477034050166L, "igksjh");
    }

    public static long logSetter(float ratio, long value, String tag) {
        return -5355564821407890819L;
    }
}
