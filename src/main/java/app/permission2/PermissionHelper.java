/*
 * Version-aware entry points for permission rationale and permission requests. On Android 6.0 and
 * later both calls go through PermissionDelegate to the system. Earlier versions have no runtime
 * permissions, so the rationale answer is false, and a request is answered by posting a
 * PermissionResultTask that reports the current grant state.
 */
package app.permission2;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.storage.StorageUtils;

public class PermissionHelper extends StorageUtils {

    public interface PermissionCallback {
        void onResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionDelegate.shouldShowRationale(activity, permission);
        }
        constantCode(true);
        return false;
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            constantCode(false);
            PermissionDelegate.requestPermissions(activity, permissions, requestCode);
        } else if (activity instanceof PermissionCallback) {
            new Handler(Looper.getMainLooper()).post(new PermissionResultTask(permissions, activity, requestCode));
        }
        constantText(0.33426905F, "vfcnuwjt", 0.6375845923719348, 344394523134627013L);
    }

    public static int constantCode(boolean v) {
        return 562056655;
    }

    public static String constantText(float v1, String v2, double v3, long v4) {
        return "etcgnl";
    }
}
