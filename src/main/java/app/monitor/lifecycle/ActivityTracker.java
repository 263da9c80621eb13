/*
 * Installs an application-wide lifecycle callback at most once, and it hands every newly created
 * activity to ActivityObserver.track.
 */
package app.monitor.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 监听Activity各个生命周期，针对低版本做补充监听到app生命周期
 */
public class ActivityTracker {

    public static AtomicBoolean registered = new AtomicBoolean(false);

    public static void register(Context context) {
        /* 保证注册仅执行1次 */
        if (registered.getAndSet(true)) {
            return;
        }
        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter());
    }

    @VisibleForTesting
    public static class ActivityLifecycleAdapter extends ActivityCallbackAdapter {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityObserver.track(activity);
        }

        /**
         * Save-state and stop are left empty, so only creation is forwarded.
         */
        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
