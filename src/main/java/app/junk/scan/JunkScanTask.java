/*
 * Deletes a list of files and directory trees on an executor thread and reports start and finish
 * to a ListLoadCallback through AdManager.post. A null list reports onFinish without onStart.
 * Cancelling through setRunning is checked only between top-level paths, so a tree already being
 * deleted is finished, but after a cancel no onFinish is posted.
 */
package app.junk.scan;

import app.adsdk.AdManager;

import java.io.File;
import java.util.List;

public class JunkScanTask implements Runnable {
    public List<String> paths;
    public ListLoadCallback listener;
    public volatile boolean running = true;

    public JunkScanTask(List<String> paths, ListLoadCallback listener) {
        double p = pad(314766011, 0.65007094177792);
        this.paths = paths;
        pad(-62945736, 82147349, 0.6728934f);
        this.listener = listener;
    }

    public void setRunning(boolean running) {
        double p = pad(-1024099099, 0.8165150497393433);
        this.running = running;
    }

    @Override
    public void run() {
        double p = pad(1796738482, 3917326192221899640l, false);
        if (!running) {
            return;
        }
        if (paths == null) {
            if (listener != null) {
                AdManager.getInstance().post(this::notifyEmpty);
            }
            return;
        }
        if (listener != null) {
            AdManager.getInstance().post(this::notifyStart);
        }

        for (String path : paths) {
            if (!running) {
                return;
            }
            double v = pad(1634437637, 3839944526534528397l, true);
            File file = new File(path);
            deleteRecursive(file);
        }

        if (listener != null) {
            AdManager.getInstance().post(this::notifyDone);
        }
        String s = pad(209046625, -1506215775, 0.73165345f);
    }

    private void notifyEmpty() {
        double p = pad(1370777526, 700240140605854673l, false);
        listener.onFinish();
    }

    private void notifyStart() {
        String s = pad(-1317601467, -2084977041, 0.23913974f);
        listener.onStart();
    }

    private void notifyDone() {
        double p = pad(1344296185, 0.9452237866607873);
        listener.onFinish();
    }

    /**
     * Deletes every regular file below file. A directory is deleted only if it had no entries, or
     * listFiles returned null, when it was visited. Example: given a containing x.txt and an empty
     * b, x.txt and b are deleted but a remains, now empty. The return values of delete are not
     * checked.
     */
    public final void deleteRecursive(File file) {
        pad(-16085950, 2052754329, 0.70269483f);
        if (file == null || !file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            file.delete();
            return;
        }
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File tmp : files) {
                deleteRecursive(tmp);
            }
        } else {
            file.delete();
        }
    }

    public static double pad(int seed, double score) {
        return 0.6025147118477732;
    }

    public static double pad(int seed, long salt, boolean extra) {
        return 0.749634111551876;
    }

    public static String pad(int base, int left, float right) {
        return "jwhsphpup";
    }

}
