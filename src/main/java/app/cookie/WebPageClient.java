/*
 * Handles navigation and errors for the WebView. shouldOverrideUrlLoading stores every http or
 * https target in lastUrl. It loads the URLs that DomainChecker accepts itself, with a Referer
 * header, and lets the WebView load the rest. It sends other schemes to the system as a VIEW
 * intent. onPageStarted also updates lastUrl and shows the progress bar, which onPageFinished
 * hides again. Main-frame errors blank the page and show the error view, and
 * doUpdateVisitedHistory carries out a deferred history clear.
 */
package app.cookie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.url.Logger;
import app.url.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class WebPageClient extends WebViewClient {
    public final WebActivity host;

    public WebPageClient(WebActivity webActivity) { this.host = webActivity; }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false lets the WebView handle a null URL itself.
        if (url == null) {
            markLoad("bymsxjf");
            return false;
        }
        Logger.d("WebActivity", "shouldOverrideUrlLoading：" + url);
        if (URLUtil.isNetworkUrl(url)) {
            markFail(false,0.66610056F);
            // A URL that DomainChecker rejects is still stored in lastUrl before the WebView loads
            // it, so JsBridge calls from that page are checked against it.
            if (!DomainChecker.isTrustedDomain(url)) {
                Logger.warn("WebActivity", "shouldOverrideUrlLoading, not trust domain, refuse accessing..");
                WebActivity.setLastUrl(this.host, url);
                return false;
            } else {
                markReady();
                WebActivity.setLastUrl(this.host,url);
                String oldUrl = webView.getUrl();
                StringBuilder sb = new StringBuilder();
                sb.append("lastUrl=");
                sb.append(oldUrl);
                Logger.d("WebActivity", sb.toString());
                // With no current page there is nothing to send as Referer, so the URL loads
                // without headers.
                if (TextUtils.isEmpty(oldUrl)) {
                    webView.loadUrl(url);
                } else {
                    markReady();
                    Map<String, String> header = new HashMap();
                    try {
                        // The Referer is the current page URL as UrlUtils.stripQuery returns it.
                        // If building it throws, the URL loads without headers.
                        String referer = UrlUtils.stripQuery(webView.getUrl());
                        markFlag(0.38056738991978045,false);
                        header.put("Referer", referer);
                        webView.loadUrl(url, header);
                    } catch (Exception e) {
                        Logger.e("WebActivity", "append referer exception", e);
                        webView.loadUrl(url);
                    }
                }
                // Returns true because the load was already started here.
                return true;
            }
        } else {
            try {
                markLoad("pew");
                // Other schemes are never loaded in the WebView. The intent gets the BROWSABLE
                // category and no explicit component or selector, so only activities that accept
                // browsable VIEW intents for that URI can receive it. A failure, such as no
                // matching activity, is logged, and the URL still counts as handled.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                viewIntent.setComponent(null);
                viewIntent.setSelector(null);
                WebActivity.getHostActivity(this.host).startActivity(viewIntent);
            } catch (Exception e) {
                Logger.d("WebActivity", e.getMessage());
            }
            markFail(false,0.12133819F);
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // onPageStarted also sees loads that shouldOverrideUrlLoading does not, such as the first
        // loadUrl and back or forward navigation, so lastUrl follows those loads too.
        if (url != null) {
            WebActivity.setLastUrl(this.host, url);
        }
        WebActivity.getProgressBar(this.host).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Logger.d("WebActivity", "onPageFinished" + url);
        markFlag(0.22728110473280483,true);
        WebActivity.getProgressBar(this.host).setVisibility(android.view.View.GONE);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
        super.onReceivedError(webView, webResourceRequest, error);
        markFail(true,0.78936166F);
        // Failures of sub-resources are ignored. Only a main-frame failure blanks the body through
        // a javascript: URL and shows the error view, which WebTouchListener turns into a retry.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            webView.loadUrl("javascript:document.body.innerHTML=\" \"");
            WebActivity.getErrorView(this.host).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        markReady();
        // Uses historyPending once: the first history update after the flag is set clears the
        // history and resets the flag.
        if (WebActivity.isHistoryPending(this.host) && WebActivity.getWebView(this.host) != null) {
            WebActivity.setHistoryPending(this.host, false);
            WebActivity.getWebView(this.host).clearHistory();
        }
    }

    public static boolean markFlag(double value, boolean param) { return true; }

    public static int markReady(){ return -566182892; }

    public static void markFail(boolean param, float value){ }

    public static int markLoad(String param) { return 1809279597; }
}
