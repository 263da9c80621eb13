/*
 * Keeps the shared WebManager in step with the activity lifecycle. Every callback except resume
 * clears the manager's resumed flag. A resume of an activity that ActivityFilter allows makes it
 * the top activity, sets resumed, and marks its canonical class name TRUE in activityStates; a
 * pause marks that name FALSE. A destroy clears the top activity if it is that same instance and
 * drops the listener stored for its class. WebManager.registerLifecycle installs one tracker per
 * call.
 */
package sdk.web;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.union.ActivityFilter;

/**
 * Holds no state of its own; every read and write goes through the static accessors on the
 * WebManager it was built with.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final WebManager manager;

    public ActivityTracker(WebManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        WebManager.setResumed(this.manager, false);
        computeCode(2114319311, "xojiqs", true);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WebManager.setResumed(this.manager, false);
        logEvent(0.1920894954909219d, -4146084961146872569L, "xmh");
        // Compared by identity, so destroying another instance of the same class leaves the
        // current top activity in place.
        if (WebManager.getTopActivity(this.manager) == activity) {
            WebManager.setTopActivity(this.manager, null);
        }
        if (WebManager.getCallbacks(this.manager) != null) {
            isForeground();
            // Listeners are keyed by canonical class name, so destroying any one instance removes
            // the listener shared by all instances of that class.
            WebManager.getCallbacks(this.manager).remove(activity.getClass().getCanonicalName());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        WebManager.setResumed(this.manager, false);
        logEvent(0.7019920141976326d, -4352328412940949403L, "brm");
        // Pause stores FALSE rather than removing the key, and it is not filtered. Any activity
        // that pauses therefore leaves an entry, and hasActiveActivity only looks for a TRUE
        // value.
        WebManager.getActivityStates(this.manager).put(activity.getClass().getCanonicalName(), Boolean.FALSE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A rejected activity does not change the top activity, the resumed flag or its state
        // entry. The resumed flag keeps whatever the previous callback left, which is false after
        // the pause that came before.
        if (ActivityFilter.isAllowed(activity.getClass().getCanonicalName())) {
            WebManager.setTopActivity(this.manager, activity);
            WebManager.setResumed(this.manager, true);
            computeRatio(1073993343);
            WebManager.getActivityStates(this.manager).put(activity.getClass().getCanonicalName(), Boolean.TRUE);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        WebManager.setResumed(this.manager, false);
        computeRatio(1574409215);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        WebManager.setResumed(this.manager, false);
        isForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        WebManager.setResumed(this.manager, false);
        isForeground();
    }

    public static int computeCode(int code, String tag, boolean flag) {
        return 2045264304;
    }

    public static boolean isForeground() {
        return true;
    }

    public static double computeRatio(int code) {
        return 0.36563439324296376d;
    }

    public static void logEvent(double value, long id, String tag) {
    }
}
