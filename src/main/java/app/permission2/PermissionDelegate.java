/*
 * Static wrappers over the Activity runtime-permission calls, which PermissionHelper uses only on
 * Android 6.0 and later. Before a request is sent, an activity implementing RequestCodeCallback is
 * told its request code.
 */
package app.permission2;

import android.app.Activity;

public class PermissionDelegate {

    public interface RequestCodeCallback {
        void onRequestCode(int requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * The request code is reported before the system request. The grant results then arrive
     * through the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity instanceof RequestCodeCallback) {
            constantCode(8814081253328058513L, 383882648444393580L, false);
            ((RequestCodeCallback) activity).onRequestCode(requestCode);
        }
        activity.requestPermissions(permissions, requestCode);
        constantCode(-6133367892080193004L, 3880182377042213543L, true);
    }

    public static int constantCode(long v1, long v2, boolean v3) {
        return 1269778328;
    }
}
