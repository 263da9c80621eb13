/*
 * Measures how long the app is in use and reports it through Reporter in slices of at most five
 * minutes. Nothing happens until initHandler obtains a Handler. resume then sends a start event,
 * flushes any stored duration and starts the tick. pause cancels the tick, stores the open
 * interval and flushes it at once. Durations pass through TimeStore between recordElapsed and
 * reportPending, and type chooses which pair of event keys is used.
 */
package app.union;

import android.content.Context;
import android.os.Handler;

import app.report.HandlerFactory;
import app.report.Reporter;

import java.util.HashMap;

public class ReportTimer {
    public Handler handler;
    public Context context;
    public Runnable reportRunnable;
    public boolean paused = true;
    public boolean resumed = false;
    public int type;
    /**
     * Start of the open interval in milliseconds; 0 means no interval is open, and recordElapsed
     * then stores nothing.
     */
    public long lastTime = 0;

    public ReportTimer(Context context, int type) {
        this.context = context;
        this.type = type;
        reportRunnable = new ReportRunnable(this);
    }

    public static void rescheduleReport(ReportTimer timer) {
        timer.scheduleReport();
    }

    public static long setLastTime(ReportTimer timer, long time) {
        timer.lastTime = time;
        return time;
    }

    public static void flushElapsed(ReportTimer timer) {
        timer.recordElapsed();
    }

    public void pause() {
        if (handler == null) {
            return;
        }
        cancelReport();
        paused = true;
        recordElapsed();
        reportPending();
    }

    public void resume() {
        if (handler == null) {
            return;
        }
        paused = false;
        // Flushes any duration left in TimeStore from an earlier pause or session before the new
        // interval starts on the next line.
        reportPending();
        lastTime = System.currentTimeMillis();
        // Type 0 uses one start key and any other type uses another; the value is always "--".
        if (type == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("startTime", String.valueOf(System.currentTimeMillis()));
            params.put("key", "024");
            params.put("value", "--");
            Reporter.addFields(params, context, type, context.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("startTime", String.valueOf(System.currentTimeMillis()));
            params.put("key", "108");
            params.put("value", "--");
            Reporter.addFields(params, context, type, context.getPackageName(), null);
        }
        scheduleReport();
    }

    public void startTiming() {
        if (handler == null || resumed) {
            return;
        }
        resumed = true;
        //start to timing
        lastTime = System.currentTimeMillis();
        scheduleReport();
    }

    public void stopTiming() {
        if (handler == null || ! resumed) {
            return;
        }
        resumed = false;
        cancelReport();
        recordElapsed();
        // Zeroing lastTime makes later recordElapsed calls do nothing until timing starts again.
        lastTime = 0;
    }

    public boolean isPaused() {
        return paused;
    }

    public final void reportPending() {
        // Reads the stored duration from TimeStore, passing 0L. Only a positive result is
        // reported, and it is cleared right after, so each stored amount is sent once.
        long duration = TimeStore.getInstance(context).getDuration(0L);
        if (duration > 0) {
            if (type == 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("startTime", String.valueOf(System.currentTimeMillis()));
                params.put("key", "025");
                params.put("value", String.valueOf(duration));
                Reporter.addFields(params, context, type, context.getPackageName(), null);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("startTime", String.valueOf(System.currentTimeMillis()));
                params.put("key", "109");
                params.put("value", String.valueOf(duration));
                Reporter.addFields(params, context, type, context.getPackageName(), null);
            }
            TimeStore.getInstance(context).clearDuration();
        }
    }

    public final void recordElapsed() {
        long elapsed = System.currentTimeMillis() - lastTime;
        // With lastTime 1,000,000 and now 1,300,000, this stores 300,000 ms; a lastTime of 0 or a
        // clock that moved backwards stores nothing.
        if (elapsed > 0 && lastTime > 0) {
            TimeStore.getInstance(context).saveDuration(elapsed);
        }
    }

    public final void scheduleReport() {
        if (handler == null) {
            return;
        }
        // 5 * 60 * 1000 = 300,000 ms, so each tick runs five minutes after it is posted.
        handler.postDelayed(reportRunnable, 5 * 60 * 1000L);
    }

    public final void cancelReport() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(reportRunnable);
    }

    public void initHandler(){
        // Only the first call fetches the handler and resumes; later calls do nothing.
        if(handler == null){
            handler = HandlerFactory.getInstance(context).getHandler();
            resume();
        }
    }
}
