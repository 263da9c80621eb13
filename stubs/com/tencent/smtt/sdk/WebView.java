/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves. It hands everything on
 * to the system android.webkit WebView; only the members the app calls are here.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * An X5 WebView: a frame holding a system WebView (field g) that does the loading. Page and
 * chrome callbacks of the system view are handed to the X5 clients with this view and X5 types;
 * the system view's scrolling is reported as this view's scrolling.
 */
public class WebView extends FrameLayout {

    /** The wrapped system WebView. */
    private final SystemWebView g;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        g = new SystemWebView(context);
        addView(g, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        return new WebSettings(g.getSettings());
    }

    public void loadUrl(String url) {
        g.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        g.loadUrl(url, additionalHttpHeaders);
    }

    public void reload() {
        g.reload();
    }

    public boolean canGoBack() {
        return g.canGoBack();
    }

    public void goBack() {
        g.goBack();
    }

    public String getOriginalUrl() {
        return g.getOriginalUrl();
    }

    public void onPause() {
        g.onPause();
    }

    public void onResume() {
        g.onResume();
    }

    public void destroy() {
        removeAllViews();
        g.destroy();
    }

    public void addJavascriptInterface(Object object, String name) {
        g.addJavascriptInterface(object, name);
    }

    public void setDownloadListener(DownloadListener listener) {
        g.setDownloadListener(listener);
    }

    public void setWebViewClient(WebViewClient client) {
        g.setWebViewClient(client == null ? null : new ClientAdapter(client));
    }

    public void setWebChromeClient(WebChromeClient client) {
        g.setWebChromeClient(client == null ? null : new ChromeAdapter(client));
    }

    /** Whether the page can scroll, so that a SwipeRefreshLayout around this view asks the page. */
    @Override
    public boolean canScrollVertically(int direction) {
        return g.canScrollVertically(direction);
    }

    /** The system WebView; its scroll changes are this view's. */
    private final class SystemWebView extends android.webkit.WebView {

        SystemWebView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            WebView.this.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /** Hands the system view's page callbacks to an X5 WebViewClient. */
    private final class ClientAdapter extends android.webkit.WebViewClient {

        private final WebViewClient client;

        ClientAdapter(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return client.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            client.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            client.onPageFinished(WebView.this, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
            com.tencent.smtt.export.external.interfaces.WebResourceResponse response =
                    client.shouldInterceptRequest(WebView.this, request(request));
            if (response == null) {
                return null;
            }
            return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(WebView.this, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, final WebResourceError error) {
            client.onReceivedError(WebView.this, request(request),
                    new com.tencent.smtt.export.external.interfaces.WebResourceError() {
                        @Override
                        public int getErrorCode() {
                            return error.getErrorCode();
                        }

                        @Override
                        public CharSequence getDescription() {
                            return error.getDescription();
                        }
                    });
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request, WebResourceResponse response) {
            client.onReceivedHttpError(WebView.this, request(request),
                    new com.tencent.smtt.export.external.interfaces.WebResourceResponse(
                            response.getMimeType(), response.getEncoding(), response.getData()));
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(WebView.this, new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                @Override
                public void proceed() {
                    handler.proceed();
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new com.tencent.smtt.export.external.interfaces.SslError() {
            });
        }

        private com.tencent.smtt.export.external.interfaces.WebResourceRequest request(final WebResourceRequest request) {
            return new com.tencent.smtt.export.external.interfaces.WebResourceRequest() {
                @Override
                public Uri getUrl() {
                    return request.getUrl();
                }

                @Override
                public boolean isForMainFrame() {
                    return request.isForMainFrame();
                }

                @Override
                public Map<String, String> getRequestHeaders() {
                    return request.getRequestHeaders();
                }
            };
        }
    }

    /** Hands the system view's chrome callbacks to an X5 WebChromeClient. */
    private final class ChromeAdapter extends android.webkit.WebChromeClient {

        private final WebChromeClient client;

        ChromeAdapter(WebChromeClient client) {
            this.client = client;
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            client.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView,
                                         final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                         android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
            return client.onShowFileChooser(WebView.this, filePathCallback::onReceiveValue,
                    new WebChromeClient.FileChooserParams() {
                    });
        }
    }
}
