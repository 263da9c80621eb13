package app.url;

import android.content.Context;
import android.os.Build;

/**
 * 安装上报带的版本和标记
 */
public class Base64Codec {

    /**
     * 本应用的版本名
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 系统 API 级别
     */
    public static String getApiLevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
