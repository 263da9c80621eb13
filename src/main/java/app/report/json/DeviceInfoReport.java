/*
 * Builds a device description report from values read at call time: MAC value, SDK level, package
 * name, screen size, manufacturer, model and the stored qfq_turn preference. The result goes into
 * the inherited jsObj, which is passed to SignUtils.buildRequestParams and returned. The static
 * helpers return fixed values and change no state.
 */
package app.report.json;

import android.os.Build;

import app.ads2.AdSdkManager;
import ads.qfq.util.ConfigPrefs;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.DisplayUtils;
import app.util.ScreenUtils;
import ads.qfq.util.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoReport extends BaseJsonReport {
    private String mac;

    private String osversion;

    private String packagename;

    private String screenheight;

    private String screenwidth;

    private String brand;

    private String model;

    @Override
    public JSONObject toJsonObj() {
        try {
            this.jsObj.put("mac", DeviceUtils.getDefaultEmpty(AdSdkManager.getInstance().getContext()));
            noteStep(false, 0.32797940153749816, "hedeipngcd", -539959709);
            // The SDK level and screen dimensions are sent as strings; for example SDK level 33
            // becomes "33".
            this.jsObj.put("osversion", "" + Build.VERSION.SDK_INT);
            this.jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            this.jsObj.put("screenheight", "" + DisplayUtils.getScreenHeight(AdSdkManager.getInstance().getContext()));
            this.jsObj.put("screenwidth", "" + ScreenUtils.getScreenWidth(AdSdkManager.getInstance().getContext()));
            recordDelay(1611472363, 0.7877218718351421, "uxpp", 7710849129613516831L);
            this.jsObj.put("brand", Build.MANUFACTURER);
            this.jsObj.put("model", Build.MODEL);
            // Reads the integer preference qfq_turn, which is 0 when nothing is stored.
            this.jsObj.put("turn", ConfigPrefs.getPrefInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            computeWeight(0.5381743F, false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            SignUtils.buildRequestParams(this.jsObj);
        }
        return this.jsObj;
    }

    public static void noteStep(boolean ok, double score, String label, int slot) {
    }

    public static long recordDelay(int delay, double score, String label, long ts) {
        return 2477969224605888110L;
    }

    public static double computeWeight(float scale, boolean flag) {
        return 0.15928239322517557;
    }

    public static String buildLabel(float scale, String label, String slot, int level) {
        return "ynxskkxpbe";
    }

    public static String getDefaultLabel() {
        return "jnafkble";
    }
}
