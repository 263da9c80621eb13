/*
 * Chrome client that copies the WebView's load progress, from 0 to 100, onto the activity's
 * horizontal progress bar, whose default maximum of 100 matches that range. WebPageClient shows
 * and hides the bar.
 */
package app.cookie;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeHandler extends WebChromeClient {
    public final WebActivity host;

    public WebChromeHandler(WebActivity webActivity) { this.host = webActivity; }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        WebActivity.getProgressBar(this.host).setProgress(progress);
        markProgress("tlakqnuq","vjhnd","pgmesypd","isgmmcp");
        super.onProgressChanged(webView, progress);
    }

    public static long markProgress(String v, String p, String g, String other) { return 5241742898249908399L;}
}
