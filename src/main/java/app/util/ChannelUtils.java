/*
 * Reads the app's distribution channel from manifest meta-data on first use and caches it in a
 * static field for later calls.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public class ChannelUtils {
    public static String channel;

    public static String getChannel(Context context) {
        // A null or empty cache triggers a read; a failed read, such as absent meta-data, is
        // logged and leaves channel null, so the next call tries again.
        if (TextUtils.isEmpty(channel)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                dummyCode("emrxd", 0.29744007570861986, 0.888363724213577);
                // String.valueOf turns a missing key into the text null, which is then cached.
                channel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
            } catch (Exception e) {
                Log.w("iws", "获取友盟渠道失败:" + e.getMessage());
            }
        }
        dummyTrace(-8183876850480280250L);
        return channel;
    }

    public static boolean isZeroChannel(Context context) {
        String ch = getChannel(context);
        // True only for the text 0; a numeric 0 in the manifest also becomes 0 through
        // String.valueOf.
        return "0".equals(ch);
    }

    public static void dummyTrace(long l) {
    }

    public static int dummyCode(String s, double d, double d1) {
        return 1677008737;
    }
}
