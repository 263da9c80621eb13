package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

/**
 * Starts activities from any context and reads the app's task.
 */
public class TaskUtils {
    public static final String TAG = "TaskUtils";

    /**
     * A context that is not an activity starts the intent in a new task. A missing target is
     * logged instead of thrown.
     */
    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "startActivity failed: " + e);
        }
    }

    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
        startActivityForResult(activity, target, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> target, Bundle args, int requestCode) {
        if (activity == null || target == null) {
            return;
        }
        Intent intent = new Intent(activity, target);
        if (args != null) {
            intent.putExtras(args);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.w(TAG, "startActivityForResult failed: " + e);
        }
    }

    /**
     * The root activity of the app's current task; null when the app has no task.
     */
    public static ComponentName getRootComponent(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return null;
            }
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks == null || tasks.isEmpty()) {
                return null;
            }
            return tasks.get(0).getTaskInfo().baseActivity;
        } catch (Exception e) {
            return null;
        }
    }
}
