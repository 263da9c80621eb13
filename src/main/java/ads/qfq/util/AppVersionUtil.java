/*
 * Reads an installed package's versionName through the application context's PackageManager.
 */
package ads.qfq.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionUtil {
    public static String getVersionName(Context context, String packName) {
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packName, 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package yields an empty string rather than null.
            return "";
        }
        return versionName;
    }
}
