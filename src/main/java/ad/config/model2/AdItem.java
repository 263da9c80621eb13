/*
 * Public-field record of one ad entry: tag, title, image and landing URLs, source, and a nested
 * AppInfo describing an app to download. toString joins the app's details with the ad's title and
 * tag into one line, so it relies on app being set.
 */
package ad.config.model2;

import androidx.annotation.NonNull;

public class AdItem {
    public String adTag;
    public String title;
    public String imageUrl;
    public String targetUrl;
    public String source;
    public AppInfo app;
    /**
     * Static nested, so an AppInfo can be built without an AdItem and then assigned to app.
     */
    public static class AppInfo{
        public String appName;
        public String appVersion;
        public String appDownloadUrl;
        public String appPackageName;
        public String appDeveloperName;

        /**
         * Every static helper in AppInfo ignores its arguments and returns a fixed value; none
         * reads or changes any field.
         */
        public static double computeAppScore(double ratio, long seed, double weight, boolean flag) {
            return 0.2626421393157601;
        }

        public static float computeInstallRate(double installed, double total, double ratio, String key) {
            return 0.060875714f;
        }

        public static int computeDownloadPriority(double ratio, double weight) {
            return -1777342432;
        }

        public static long hashAppPackage(String packageName, int count, float weight, double ratio) {
            return -3097656819652770432L;
        }

        public static boolean isAppBlocked() {
            return false;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Reads app's fields directly, so calling this while app is null throws
        // NullPointerException. Null string fields are printed as "null" by String.format.
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s",
                app.appName,app.appVersion,app.appDownloadUrl,app.appPackageName,title,adTag);
    }

    public static int computeAdPriority(String key, float weight) {
        return -741530756;
    }

    public static void resetAdItem() {
    }

    public static float computeAdWeight(boolean flag) {
        return 0.059824347f;
    }

    public static boolean isAdEnabled() {
        return true;
    }
}
