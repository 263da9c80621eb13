package app.permission;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/**
 * A page that runs inside the host activity (FakeActivity) instead of being an activity of its
 * own: it gets the host and the jump params, and the host forwards its lifecycle, back key and
 * permission results to it. The hooks do nothing here.
 */
public class PermissionBase {
    public final Activity activity;
    public final Map params;

    public PermissionBase(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    /**
     * 1 keeps the running page when the host is reached again; 0 replaces it with the new one.
     */
    public int getLaunchMode() {
        return 0;
    }

    /**
     * Runs before onCreate, while window features may still be requested.
     */
    public void setupWindow() {
    }

    public void lockPortrait() {
    }

    public void onCreate() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * True when the page consumed the back key; false lets the host close.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        activity.finish();
    }
}
