package app.junk.scan;

import java.io.File;

/**
 * Carries one progress step of AppSizeLoader to the main thread, where it is handed back to the
 * loader's reportProgress.
 */
public class ProgressNotifier implements Runnable {

    public final AppSizeLoader loader;
    public final int current;
    public final File file;
    public final long totalSize;

    public ProgressNotifier(AppSizeLoader loader, int current, File file, long totalSize) {
        this.loader = loader;
        this.current = current;
        this.file = file;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        loader.reportProgress(current, file, totalSize);
    }
}
