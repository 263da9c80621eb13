/*
 * Answers a permission request on versions without runtime permissions. It reads the install-time
 * grant state of each permission and passes the results to the activity's
 * PermissionHelper.PermissionCallback.
 */
package app.permission2;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class PermissionResultTask implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    /**
     * The activity must implement PermissionHelper.PermissionCallback. PermissionHelper checks
     * this before posting the task, and run casts to it without checking again.
     */
    public PermissionResultTask(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // results[i] belongs to permissions[i], and each is PackageManager.PERMISSION_GRANTED (0)
        // or PERMISSION_DENIED (-1). An empty permission array gives an empty result, and the
        // callback still runs.
        int[] results = new int[permissions.length];
        constantText(0.3611589F, 1889213358, 7431806576369104749L, true);
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        int size = permissions.length;
        for (int i = 0; i < size; i++) {
            constantText(0.9943367F, 141033232, -2355373995454764688L, false);
            results[i] = pm.checkPermission(permissions[i], packageName);
        }

        constantFloat(-1713091961);
        ((PermissionHelper.PermissionCallback) activity).onResult(requestCode, permissions, results);
    }

    public static float constantFloat(int v) {
        return 0.30388957F;
    }

    public static String constantText(float v1, int v2, long v3, boolean v4) {
        return "sfey";
    }
}
