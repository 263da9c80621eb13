/*
 * Turns activity callbacks into one process-wide Lifecycle by counting started and resumed
 * activities, skipping those whose class name is in SplashManager's white list. ON_START and
 * ON_RESUME reach the registry when the first activity arrives. Pause and stop wait 700 ms after
 * the last pause, so a quick switch between activities cancels them. attach must run first, since
 * it creates the handler and registers all callbacks. On API 29+ start and resume come from
 * per-activity callbacks and below that from ActivityObserver, while pause and stop always come
 * from application callbacks.
 */
package app.monitor.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Set;

import com.adsdk.core.splash.SplashManager;

public class AppLifecycleOwner implements LifecycleOwner {

    public final static AppLifecycleOwner INSTANCE = new AppLifecycleOwner();

    public int startedCount = 0;
    public int resumedCount = 0;

    /**
     * firstResume also marks that pause was dispatched: ON_RESUME sets it false and only
     * dispatchPause sets it true, which dispatchStop checks.
     */
    public boolean firstResume = true;
    public boolean firstStart = true;

    public Handler handler;

    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @NonNull
    public static LifecycleOwner get() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.attach(context);
    }

    public void activityStarted(Activity activity) {
        if (isExcluded(activity)) {
            return;
        }
        startedCount += 1;
        // 第一个start
        if (startedCount == 1 && firstStart) {
            // ON_START fires again only after dispatchStop has reset firstStart.
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            firstStart = false;
        }
    }

    public void activityStopped(Activity activity) {
        if (isExcluded(activity)) {
            return;
        }
        startedCount -= 1;
        dispatchStop();
    }

    public void activityResumed(Activity activity) {
        if (isExcluded(activity)) {
            return;
        }
        resumedCount += 1;
        // 第一个resume
        if (resumedCount == 1) {
            // When another activity resumes before the 700 ms delay ends, the pending pause is
            // removed and no ON_PAUSE or ON_STOP is emitted. For example, if A pauses and B
            // resumes 100 ms later, the lifecycle stays resumed.
            if (firstResume) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                firstResume = false;
            } else {
                // 移除pause的延时任务
                handler.removeCallbacks(pauseRunnable);
            }
        }
    }

    public void activityPaused(Activity activity) {
        if (isExcluded(activity)) {
            return;
        }
        resumedCount -= 1;
        if (resumedCount == 0) {
            // 采用延时来处理pause
            handler.postDelayed(pauseRunnable, 700);
        }
    }

    public Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace when the app goes to background: the last activity pauses (resumedCount 0),
            // then stops (startedCount 0, but stop is skipped because firstResume is still false).
            // After 700 ms this runs: ON_PAUSE sets firstResume true and ON_STOP follows.
            dispatchPause();
            dispatchStop();
        }
    };

    public ActivityObserver.Listener activityCallback =
            new ActivityObserver.Listener() {
                @Override
                public void onStarted(Activity activity) {
                    activityStarted(activity);
                }

                // Left empty because pauses are counted from the application-level
                // onActivityPaused on every API level.
                @Override
                public void onPaused(Activity activity) {
                }

                @Override
                public void onResumed(Activity activity) {
                    activityResumed(activity);
                }
            };

    public void attach(Context context) {
        // The no-argument Handler binds to the calling thread's Looper, so attach must run on a
        // Looper thread such as the main one.
        handler = new Handler();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(new ActivityCallbackAdapter() {
                    // Only activities created after attach get start and resume tracking, on
                    // either API path.
                    @Override
                    public void onActivityPreCreated(
                            @NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                        // API 29 及以上直接注册 Activity 级回调
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.registerActivityLifecycleCallbacks(
                                    new ActivityCallbackAdapter() {
                                        @Override
                                        public void onActivityPostStarted(@NonNull Activity activity) {
                                            activityStarted(activity);
                                        }

                                        @Override
                                        public void onActivityPostResumed(@NonNull Activity activity) {
                                            activityResumed(activity);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        // API 29 以下通过 ActivityObserver 监听
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            ActivityObserver.observe(activity).addListener(activityCallback);
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        activityPaused(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        activityStopped(activity);
                    }
                });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public void dispatchPause() {
        if (resumedCount == 0) {
            firstResume = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    public void dispatchStop() {
        // Requiring firstResume means stop is dispatched only after pause, which keeps ON_PAUSE
        // before ON_STOP.
        if (startedCount == 0 && firstResume) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            firstStart = true;
        }
    }

    // 白名单中的 Activity 不参与计数
    public boolean isExcluded(Activity activity) {
        // A null activity is counted like any other, and an absent or empty white list excludes
        // nothing.
        if (activity == null) {
            return false;
        }
        Set<String> whiteList = SplashManager.getSplashWhiteList();
        if (whiteList == null || whiteList.isEmpty()) {
            return false;
        } else {
            return whiteList.contains(activity.getClass().getName());
        }
    }


}
