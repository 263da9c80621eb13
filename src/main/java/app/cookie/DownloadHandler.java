/*
 * Download listener for the WebView. It does not download inside the page; it passes the URL and
 * the host activity to DeviceUtils.openWebPage. If the WebView itself had navigated to that URL,
 * it then goes back so the previous page shows again.
 */
package app.cookie;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import app.url.DeviceUtils;

public class DownloadHandler implements DownloadListener {
    public final WebActivity host;

    public DownloadHandler(WebActivity webActivity) { this.host = webActivity; }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String contentType, long contentLength) {
        DeviceUtils.openWebPage(WebActivity.getDownloadActivity(this.host), url);
        markDownload("ihnibx");
        // TextUtils.equals also counts two null values as equal.
        if (TextUtils.equals(url, WebActivity.getWebView(this.host).getUrl())) {
            WebActivity.getWebView(this.host).goBack();
        }
    }

    public static int markDownload(String value){ return 552239355; }
}
