package app.junk.scan;

/**
 * Listener of JunkScanTask: onStart before the first path is deleted, onFinish after the last.
 */
public interface ListLoadCallback {

    void onStart();

    void onFinish();
}
