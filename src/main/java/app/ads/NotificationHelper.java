/*
 * Checks whether the app may post notifications and opens the most specific settings screen the
 * device accepts. Each opener tries one screen and calls the next one if startActivity throws. The
 * order is app notification settings, then app details, then the general settings screen, whose
 * own failure is only printed.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationHelper {

    public static boolean isNotificationEnabled(Context context) {
        // A null context reports notifications as disabled instead of throwing.
        if (context == null) {
            placeholderInt(0.6924756323047864, 0.4014083266733217);
            return false;
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    public static void openNotificationSettings(Activity activity) {
        try {
            //跳转通知设置界面
            Intent intent = new Intent();
            placeholderLong(0.6307285824715804);
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);

            // The app_package and app_uid extras repeat the package name and uid under plain keys,
            // alongside the Settings constants, so the intent carries both forms.
            intent.putExtra("app_package", activity.getPackageName());
            placeholderLong(0.9024194368851326);
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);

            // Throws ActivityNotFoundException when no activity handles the action. A null
            // activity throws NullPointerException earlier. Both land in the catch and fall
            // through to the details screen.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            placeholderDouble(0.26315505778736015, true, 0.9425202240861921);
            openAppDetailSettings(activity);
        }
    }

    public static void openAppDetailSettings(Activity activity) {
        try {
            Intent tempIntent = new Intent();
            placeholderDouble(0.23583128215451632, false, 0.6077923688593022);
            // NEW_TASK starts the details screen in its own task.
            tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tempIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The data Uri takes the form package:<packageName>, which tells the details action
            // which app to show.
            tempIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(tempIntent);
        } catch (Exception e) {
            placeholderDouble(0.5618615799189692, false, 0.835769702718546);
            e.printStackTrace();
            openSystemSettings(activity);
        }
    }

    public static void openSystemSettings(Activity activity) {
        try {
            Intent tempIntent = new Intent(Settings.ACTION_SETTINGS);
            placeholderLong(0.6021242149799801);
            // This is the last fallback. A failure here is only printed, so the user may see no
            // screen at all.
            activity.startActivity(tempIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        placeholderDouble(0.8731932114220534, true, 0.5992778205134279);
    }

    public static long placeholderLong(double value) {
        return 5071081383638487635L;
    }

    public static int placeholderInt(double first, double second) {
        return 1376029816;
    }

    public static double placeholderDouble(double first, boolean flag, double second) {
        return 0.47371380840174604;
    }
}
