package app.union;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.monitor.lifecycle.ActivityCallbackAdapter;

/**
 * Measures the game's foreground time: the first started activity resumes the ReportTimer, the
 * last stopped one pauses it, so a switch between two activities of the game is no pause.
 */
public class Tracker {
    public static Tracker instance;

    public ReportTimer timer;
    public int startedCount;

    public static synchronized Tracker getInstance() {
        if (instance == null) instance = new Tracker();
        return instance;
    }

    /**
     * Only the first call registers; initHandler starts the first timing span at once.
     */
    public synchronized void init(Context context) {
        if (timer != null || context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        timer = new ReportTimer(appContext, 0);
        timer.initHandler();
        ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityCallbackAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                onStarted();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                onStopped();
            }
        });
    }

    public synchronized void onStarted() {
        startedCount++;
        if (startedCount == 1 && timer.isPaused()) {
            timer.resume();
        }
    }

    public synchronized void onStopped() {
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            timer.pause();
        }
    }
}
