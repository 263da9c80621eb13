package ads.qfq.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import ad.config.model2.AdInfo;
import app.ad.callback2.ErrorCodeCallback;

/**
 * 设备、应用与广告平台相关的工具方法
 */
public class DeviceUtils {

    /** installApk: 已拉起安装界面 */
    private static final int INSTALL_STARTED = 1;
    /** installApk: 文件不存在或不是有效文件 */
    private static final int INSTALL_NO_FILE = -1;
    /** installApk: 拉起安装界面失败 */
    private static final int INSTALL_FAILED = -2;

    private static final String PREFS_NAME = "qfq_device";
    private static final String KEY_UNIQUE_ID = "unique_id";

    /**
     * 广告位信息是否带有广告id
     */
    public static boolean hasValidAdId(AdInfo adInfo) {
        return adInfo != null && !JsonUtil.isBlank(adInfo.getAdId());
    }

    /**
     * GroMore 的平台名转成上报用的平台代码；自定义平台用它自己的名字
     */
    public static String normalizeAdPlatform(String platformName, String customPlatformName) {
        if (JsonUtil.isBlank(platformName)) {
            return null;
        }
        switch (platformName.toLowerCase()) {
            case "pangle":
            case "csj":
                return "csj";
            case "gdt":
                return "gdt";
            case "ks":
            case "kuaishou":
                return "ks";
            case "baidu":
                return "baidu";
            case "mintegral":
                return "mintegral";
            case "sigmob":
                return "sigmob";
            case "admob":
                return "admob";
            case "unity":
                return "unity";
            case "klevin":
                return "klevin";
            case "custom":
            case "-1":
                return JsonUtil.isBlank(customPlatformName) ? null : customPlatformName;
            default:
                return platformName;
        }
    }

    /**
     * TopOn 的 networkFirmId 转成上报用的平台代码，未知的返回 null
     */
    public static String getAdPlatformCode(int networkFirmId) {
        switch (networkFirmId) {
            case 8:
                return "gdt";
            case 15:
                return "csj";
            case 22:
                return "baidu";
            case 28:
                return "ks";
            case 29:
                return "sigmob";
            case 6:
                return "mintegral";
            case 2:
                return "admob";
            case 46:
                return "gromore";
            default:
                return null;
        }
    }

    /**
     * 广告类型（AdActionReport 的 type）对应的名字
     */
    public static String getAdTypeName(int type) {
        switch (type) {
            case 0:
                return "feed";
            case 1:
                return "splash";
            case 2:
                return "banner";
            case 3:
                return "interstitial";
            case 4:
                return "rewardVideo";
            case 5:
                return "fullScreenVideo";
            case 7:
                return "interstitialFull";
            default:
                return String.valueOf(type);
        }
    }

    /**
     * 设置状态栏：透明（内容延伸到状态栏下）或指定颜色；isDark 为 true 时状态栏文字用深色
     */
    public static void setStatusBarStyle(Activity activity, boolean isTranslucent, String color, boolean isDark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (isTranslucent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (!JsonUtil.isBlank(color)) {
                try {
                    StatusBarUtils.setStatusBarColor2(activity, Color.parseColor(color), 0);
                } catch (IllegalArgumentException ignore) {
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * wlan0 的 MAC 地址，取不到时返回空串
     */
    public static String getDefaultEmpty(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * 设备唯一标识：优先 androidId，没有时生成一个 UUID 并保存下来
     */
    public static String getUniqueId(Context context) {
        String androidId = getAndroidId(context);
        if (!JsonUtil.isBlank(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_ID, null);
        if (JsonUtil.isBlank(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }

    /**
     * 运营商名字
     */
    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        String name = tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * 网络类型："wifi"、"2g"、"3g"、"4g"、"5g"、"mobile"，无网络时为 "none"
     */
    public static String getNetworkType2(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(ai);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || JsonUtil.isBlank(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isValidFile(String path) {
        if (JsonUtil.isBlank(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile() && file.length() > 0;
    }

    /**
     * 拉起系统安装界面安装 apk，结果码交给 callback：1 已拉起，-1 文件无效，-2 拉起失败
     */
    public static void installApk(Context context, String path, ErrorCodeCallback callback) {
        int code;
        if (context == null || !isValidFile(path)) {
            code = INSTALL_NO_FILE;
        } else {
            try {
                File file = new File(path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                code = INSTALL_STARTED;
            } catch (Exception e) {
                code = INSTALL_FAILED;
            }
        }
        if (callback != null) {
            callback.onErrorCode(code);
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * vivo 手机上没有 vivo 系统版本号（ro.vivo.os.build.display.id）
     */
    public static boolean isVivoBuildIdMissing() {
        if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        return JsonUtil.isBlank(getSystemProperty("ro.vivo.os.build.display.id"));
    }

    /**
     * X5 内核没有加载时，WebView 用的是系统内核
     */
    public static boolean isSystemWebViewCore() {
        try {
            Class<?> qbSdk = Class.forName("com.tencent.smtt.sdk.QbSdk");
            Object inited = qbSdk.getMethod("isTbsCoreInited").invoke(null);
            return !Boolean.TRUE.equals(inited);
        } catch (Throwable e) {
            return true;
        }
    }

    /**
     * 读 assets 下的文本文件，读不到返回 null
     */
    public static String readAssetText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            return (String) sp.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
