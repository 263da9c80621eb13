/*
 * Runnable that the page's clearHistory bridge call posts to the WebView, so the WebView's history
 * is cleared on the UI thread and not on the JavaScript bridge thread.
 */
package app.cookie;

public class ClearHistoryTask implements Runnable {
    public final WebActivity bridge;

    public ClearHistoryTask(WebActivity bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WebActivity.getWebView(this.bridge).clearHistory();
        markHistory(false,-6469623927267742749L);
    }

    public static int markHistory(boolean param, long l) { return 1324732581;}
}
