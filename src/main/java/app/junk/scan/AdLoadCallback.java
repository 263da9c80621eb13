package app.junk.scan;

/**
 * Listener of AppSizeLoader. Every call arrives on the thread of AdManager.post (the main thread):
 * each package's running junk size, the overall progress, then the total.
 */
public interface AdLoadCallback {

    void onAppLoaded(AppJunkInfo info);

    /**
     * progress is a percentage of the entries counted so far, path the file just measured and
     * totalSize the bytes summed up to it.
     */
    void onProgress(int progress, String path, long totalSize);

    void onLoadFinished(long totalSize);
}
