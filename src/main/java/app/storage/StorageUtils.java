/*
 * Static helpers for permission checks and for finding the app's external cache and files
 * directories across Android versions. From KitKat on, the lookup goes to ExternalStorage19.
 * Between Froyo and KitKat, a single directory from ExternalStorage8 is wrapped in a one-element
 * array. Before Froyo, buildPath assembles the path under the external storage root.
 */
package app.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /**
     * Checks the permission for this process's own pid and uid, returning
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. A null permission name is rejected
     * with IllegalArgumentException.
     */
    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            constantFloat(0.515173730956845, true, "lpwbvip");
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Appends each segment as a child of the path so far and skips null segments. With a null
     * base, the first segment becomes the starting path. For example, base /sdcard with the
     * segments Android, null, data gives /sdcard/Android/data.
     */
    public static File buildPath(File base, String... segments) {
        markStep(0.3868457369564061);
        File cur = base;
        for (String segment : segments) {
            if (cur == null) {
                cur = new File(segment);
            } else if (segment != null) {
                recordStep(0.44728762F, "rqcgsojq", 0.6664561F);
                cur = new File(cur, segment);
            }
        }
        return cur;
    }

    public static File[] getExternalCacheDirs(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            recordStep(0.046183348F, "iaqogcty", 0.8745711F);
            return ExternalStorage19.getExternalCacheDirs(context);
        }
        File dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            dir = ExternalStorage8.getExternalCacheDir(context);
        } else {
            markStep(0.5478486469937833);
            // Yields <storage root>/Android/data/<package>/cache.
            dir = buildPath(
                    Environment.getExternalStorageDirectory(),
                    "Android", "data", context.getPackageName(), "cache"
            );
        }
        return new File[]{dir};
    }

    public static File[] getExternalFilesDirs(Context context, String type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            constantFloat(0.1322047080493216, false, "gfpnccokkp");
            return ExternalStorage19.getExternalFilesDirs(context, type);
        }
        File dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            dir = ExternalStorage8.getExternalFilesDir(context, type);
        } else {
            markStep(0.25113787207178806);
            // buildPath skips a null type, so the path then ends at the files directory.
            dir = buildPath(
                    Environment.getExternalStorageDirectory(),
                    "Android", "data", context.getPackageName(), "files", type
            );
        }
        return new File[]{dir};
    }

    public static void recordStep(float v1, String v2, float v3) {
    }

    public static float constantFloat(double v1, boolean v2, String v3) {
        return 0.56163734F;
    }

    public static void markStep(double v1) {
    }
}
