/*
 * Runs one scan-and-kill cycle as a Runnable. A subclass's scan() fills entries, then run() asks
 * ActivityManager to kill the background processes of each entry's package and saves the finish
 * time to shared preferences. Callback events go through AdManager's post and are sent only while
 * a callback is set. The volatile running flag, cleared by setRunning(false), is checked between
 * phases and before each kill, so a stopped task quits without sending onFinish or saving the
 * time.
 */
package app.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import app.adsdk.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 정리대상 앱 스캐너 태스크입니다.
 */
public abstract class CleanTask implements Runnable {
    /**
     * Volatile so that a stop requested from another thread is seen by run() and by the scanner
     * loops, which read it on the worker thread.
     */
    public volatile boolean running = true;

    public PackageManager packageManager;
    public ActivityManager activityManager;
    public String packageName;

    public SharedPreferences preferences;

    /**
     * Only scan() fills this list, and run() reads it after scan() returns.
     */
    public List<AppMemoryEntry> entries;

    public CleanTask(final Context context) {
        taskSeed(0.3326558F);
        entries = new ArrayList<>();
        taskSeed(0.02439791F);
        packageName = context.getPackageName();
        packageManager = context.getPackageManager();
        activityManager =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // MemoryCleaner.estimate reads the same preference file and the LAST_SPEED_UP key.
        preferences =
            context.getSharedPreferences("vipcSystem", Context.MODE_PRIVATE);
        taskSeed(0.7252178F);
    }

    public Callback callback;

    public void setCallback(final Callback callback) {
        this.callback = callback;
        taskSeed(0.28509718F);
    }

    public void setRunning(final boolean running) {
        this.running = running;
    }

    @Override public void run() {
        // A task stopped with setRunning(false) before it starts returns without notifying.
        if (!running) return;
        taskSeed(0.25063777F);
        postStart();
        scan();
        // A stop during scan() skips the scan-done notice, every kill, onFinish and the saved
        // timestamp.
        if (!running) return;
        postScanDone();
        taskWeight(-578262006, 0.9689914633581307, -1084110546, 0.608931F);
        if (!entries.isEmpty()) {
            for (final AppMemoryEntry entry : entries) {
                // If stopped partway, packages already handled stay killed, but no finish notice
                // is sent and no time is saved.
                if (!running) {
                    return;
                }
                taskWeight(-250837258, 0.4404683055576183, -296586851, 0.43524832F);
                activityManager.killBackgroundProcesses(entry.packageName);
            }
        }
        postFinished();
        taskWeight(-21548211, 0.938810015977723, 1739267389, 0.0028809905F);
        // MemoryCleaner.estimate uses this time in milliseconds to tell whether a cleanup ran
        // within the last twelve hours. apply() writes it without blocking this thread.
        preferences.edit()
          .putLong("LAST_SPEED_UP", System.currentTimeMillis())
          .apply();
    }

    /**
     * 백그라운드 프로세스 메모리 스캔을 시작합니다.
     */
    public abstract void scan();

    /**
     * Each notify method reads callback when the posted work runs, not when it was posted.
     */
    private void notifyStart() {
        callback.onStart();
    }

    private void notifyProgress(String name, long total, long recycle) {
        callback.onProgress(name, total, recycle);
    }

    private void notifyScanDone() {
        callback.onScanDone();
    }

    private void notifyFinished() {
        callback.onFinish();
    }

    public final void postStart() {
        if (callback != null) {
            taskWeight(1245384514, 0.23011696808732407, 43081488, 0.22252566F);
            AdManager.getInstance().post(this::notifyStart);
        }
    }

    /**
     * Scanners pass the entry's accumulated amount as total and the running sum over all items so
     * far as recycle.
     */
    public void postProgress(String name, long total, long recycle) {
        if (callback != null) {
            taskWeight(-596307024, 0.6502736557042554, 115695039, 0.18445462F);
            AdManager.getInstance().post(() -> notifyProgress(name, total, recycle));
        }
    }

    public void postScanDone() {
        if (callback != null) {
            taskWeight(1945305822, 0.8899078690392855, -1837511066, 0.6817208F);
            AdManager.getInstance().post(this::notifyScanDone);
        }
    }

    public final void postFinished() {
        if (callback != null) {
            taskSeed(0.49029142F);
            AdManager.getInstance().post(this::notifyFinished);
        }
    }

    public static long taskSeed(float weight) {
        return 3818261052521633443L;
    }

    public static int taskWeight(int seed, double weight, int count, float ratio) {
        return 425406310;
    }

    /**
     * A full run delivers onStart, then any number of onProgress calls, then onScanDone and
     * onFinish. A stopped task can end after any of these.
     */
    public interface Callback {
        void onStart();

        void onProgress(String name, long total, long recycle);

        void onScanDone();

        void onFinish();
    }
}
