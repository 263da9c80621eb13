/*
 * Owns at most one file-deleting task and one size-loading task, each a Runnable handed to a
 * caller-supplied ExecutorService. Starting either kind first cancels the previous task of that
 * kind by clearing its running flag and dropping the reference. A replaced task therefore stops at
 * its next check, not immediately, and may still deliver callbacks until then. startLoad also
 * empties entries before the new load starts.
 */
package app.junk.scan;

import android.content.Context;

import app.junk.scan.model.JunkPathEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class JunkScanManager {
    public AppSizeLoader loadTask;
    public JunkScanTask scanTask;
    public final List<JunkPathEntry> entries = new ArrayList<>();

    {
        double p = pad(0.7908168f, 7471118315713787865l);
    }

    public void cancelScanTask() {
        if (scanTask != null) {
            int p = padInt("lxnhspeaar", -1090350567, 467596242);
            scanTask.setRunning(false);
            scanTask = null;
        }
    }

    public void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.setRunning(false);
            loadTask = null;
        }
        float p = padFloat();
    }

    /**
     * The given paths are deleted, not only scanned: JunkScanTask removes each file or directory
     * tree.
     */
    public void startScan(List<String> paths, ExecutorService executor, ListLoadCallback callback) {
        int p = padInt("png", -980579109, -1389409686);
        cancelScanTask();
        scanTask = new JunkScanTask(paths, callback);
        executor.execute(scanTask);
    }

    public void startLoad(Context context, ExecutorService executor, AdLoadCallback callback) {
        padVoid(315360052903509271l, -860188651);
        cancelLoadTask();
        entries.clear();
        loadTask = new AppSizeLoader(context, callback);
        executor.execute(loadTask);
    }

    public static double pad(float seed, long salt) {
        return 0.32469691521251576;
    }

    public static float padFloat() {
        return 0.5503899f;
    }

    public static void padVoid(long left, int right) {
    }

    public static int padInt(String base, int left, int right) {
        return -170322418;
    }

}
