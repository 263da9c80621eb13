package app.url;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

import app.ads.SignChecker;

/**
 * 联运 SDK 用到的设备、应用工具方法
 */
public class DeviceUtils {

    private static final String TAG = "DeviceUtils";
    private static final String VIVO_SERVICE_PACKAGE = "com.vivo.sdkplugin";

    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        if ("1".equals(value)) {
            return true;
        }
        if ("0".equals(value)) {
            return false;
        }
        return "true".equalsIgnoreCase(value) ? true : ("false".equalsIgnoreCase(value) ? false : defaultValue);
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "parseInt, not a number: " + value);
            return defaultValue;
        }
    }

    /**
     * 是否 vivo 手机
     */
    public static boolean isVivoMobile() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 非 vivo 手机上联运 SDK 走兼容模式
     */
    public static boolean isCompat() {
        return !isVivoMobile();
    }

    /**
     * vivo 服务安装包（com.vivo.sdkplugin）的版本名，没有安装时为 ""
     */
    public static String getSdkVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(VIVO_SERVICE_PACKAGE, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 包的 versionCode，没有安装时为 -1
     */
    public static int getPackageVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 包的名字、版本名和版本号，JSON 文本
     */
    public static String getAppInfo(Context context, String packageName) {
        JSONObject info = new JSONObject();
        try {
            info.put("packageName", packageName);
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            info.put("versionName", pi.versionName == null ? "" : pi.versionName);
            info.put("versionCode", pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn(TAG, "getAppInfo, not installed: " + packageName);
        } catch (Exception e) {
            Logger.error(TAG, "getAppInfo error", e);
        }
        return info.toString();
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return android.app.Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 用浏览器打开网页（下载链接也交给浏览器）
     */
    public static void openWebPage(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, "openWebPage error", e);
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String loadSerial() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Build.getSerial();
            }
            return Build.SERIAL;
        } catch (Exception e) {
            Logger.warn(TAG, "loadSerial error: " + e);
            return "";
        }
    }

    /**
     * 结束所有任务并杀掉进程
     */
    public static void exitApp() {
        SignChecker.exitApp(Utils.getApp());
    }
}
