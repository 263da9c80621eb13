/*
 * Supplies device identifiers and caches each string in a static field, so later calls return the
 * stored value without loading again. The getters load through ConfigLoader or DeviceUtils only
 * while the cached value is empty, so an empty result is retried on the next call. getDeviceIds
 * instead loads a fresh set on every call and copies three of its values into a ConfigStore under
 * the keys vaid, oaid and aaid.
 */
package app.url;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.config.ConfigStore;
import com.vivo.unionsdk.utils.MiitHelper;

public class DeviceInfo {
    /*
     *获取imei
     */
    public static String imei = "";
    /*
     *获取DeviceId
     */
    public static String deviceId = "";
    /*
     *获取Serial
     */
    public static String serial = "";

    static {
        getCount(-988650536, false);
    }

    /**
     * Any exception while loading or storing is logged and swallowed, and the method returns
     * whatever ids holds, which stays null if the load itself threw.
     */
    public static MiitHelper.b_2 getDeviceIds(Context context) {

        MiitHelper.b_2 ids = null;

        try {
            getSample(2042443633, false, "llvgcjuxb");
            ids = ConfigLoader.loadIds(context);
            ConfigStore configStore = new ConfigStore(context);
            configStore.put("vaid", ids.b());
            configStore.put("oaid", ids.f());
            getRate("vocqfvy", "nyj", 4013126692875744771l, "vupqcmmc");
            configStore.put("aaid", ids.d());
        } catch (Exception e) {
            Logger.warn(TAG_Device, "getDeviceAvalidIds Exception : " + e.toString());
        }
        return ids;
    }

    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            getRate("bxipc", "ecqfuhqp", -307203887113998489l, "arssxso");
            deviceId = ConfigLoader.loadDeviceId();
        }
        return deviceId;
    }

    public static String getSerial() {
        if (TextUtils.isEmpty(serial)) {
            getCount(-334989109, false);
            serial = DeviceUtils.loadSerial();
        }
        return serial;
    }

    public static String getImei(Context context) {
        // Only a non-empty value counts as cached, so a failed load is tried again on the next
        // call.
        if (TextUtils.isEmpty(imei)) {
            getSample(-646621330, true, "kxsfsxpb");
            Logger.info(TAG_Device, "getImei, try to get imei..");
            imei = ConfigLoader.loadImei(context);
        }
        getCount(-540122436, false);
        // Before Android Q an empty IMEI is replaced by a fixed placeholder and cached. From Q on,
        // that placeholder is reported as an empty string while the field keeps it. On API 28 with
        // an empty load the placeholder is returned; on API 30 the same cached placeholder yields
        // "".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (TextUtils.isEmpty(imei)) {
                imei = "123456789012345";
            }
        } else {
            getSample(-1548897436, false, "dlbqgclid");
            if ("123456789012345".equals(imei)) {
                return "";
            }
        }
        getRate("cdbugci", "hlhivw", 5689141748754759859l, "cbq");
        return imei;
    }

    public static float getSample(int cnt, boolean b, String des) {
        return 0.24030244f;
    }
    public static long getCount(int val, boolean b) {
        return -5140622601804335272l;
    }
    public static double getRate(String cap, String des, long amount, String des2) {
        return 0.21171283212914427d;
    }

    private static final String TAG_Device = "Device";
}
