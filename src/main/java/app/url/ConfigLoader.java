package app.url;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.MiitHelper;

import app.config.ConfigStore;

/**
 * 读设备标识：OAID/VAID/AAID（上次保存在 ConfigStore 里的）、设备号、IMEI
 */
public class ConfigLoader {

    private static final String TAG = "ConfigLoader";

    private static Context appContext;
    private static MiitHelper.b_2 deviceIds;

    /**
     * SDK 初始化时调用：记下应用 Context 并读出设备标识
     */
    public static void load(Context context) {
        appContext = context.getApplicationContext();
        deviceIds = null;
        loadIds(context);
    }

    public static MiitHelper.b_2 loadIds(Context context) {
        if (deviceIds == null) {
            ConfigStore store = new ConfigStore(context);
            deviceIds = new MiitHelper.b_2(store.get("oaid", ""), store.get("vaid", ""), store.get("aaid", ""));
            Logger.info(TAG, "loadIds, oaid empty: " + TextUtils.isEmpty(deviceIds.f()));
        }
        return deviceIds;
    }

    /**
     * 读出设备标识后交给 callback
     */
    public static void requestDeviceIds(Context context, MiitHelper.a_2 callback) {
        MiitHelper.b_2 ids = loadIds(context);
        if (callback != null) {
            callback.a(ids);
        }
    }

    /**
     * 设备号（ANDROID_ID），load 之前或取不到时为 ""
     */
    @SuppressLint("HardwareIds")
    public static String loadDeviceId() {
        if (appContext == null) {
            return "";
        }
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * IMEI，没有 READ_PHONE_STATE 权限或系统不让读（Android 10 起）时为 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String loadImei(Context context) {
        if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            Logger.warn(TAG, "loadImei error: " + e);
            return "";
        }
    }
}
