/*
 * Platform android.webkit.WebView with the same behavior: fixed settings applied when constructed,
 * URLs from TextCallback.onResult loaded on the UI thread, downloads passed to DownloadHelper, an
 * error view shown when the page's own URL fails, and pull-to-refresh on an attached
 * SwipeRefreshLayout enabled only at the top of the page. refreshLayout, refreshEnabled and
 * errorView are public and set from outside; scroll handling tolerates a null refreshLayout, while
 * error handling needs errorView assigned first.
 */
package app.sliding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.text.TextCallback;
import ads.qfq.util.DownloadHelper;
import ads.qfq.util.NetworkUtils;

import app.sdk.core.R;

public class VivoSafeWebView extends WebView implements TextCallback {
    public SwipeRefreshLayout refreshLayout;
    public boolean refreshEnabled;
    /**
     * Must be assigned before onReceivedError reaches a branch that shows it, since those branches
     * dereference it directly.
     */
    public NetworkErrorView errorView;

    /**
     * wrapContext is evaluated before super, so the WebView itself is built on the possibly
     * replaced context.
     */
    public VivoSafeWebView(Context ctx, AttributeSet attrs) {
        super(wrapContext(ctx), attrs);
        reportFlag("kuqmhbuct", 0.39982113659425667, 7796992071956866866L, true);
        // getContext() must be an Activity here, or the cast throws ClassCastException while the
        // view is constructed.
        Activity activity = (Activity) getContext();
        reportFlag("crd", 0.09198313023554239, -6313675558197209829L, true);
        initSettings();
    }

    public VivoSafeWebView(Context ctx, AttributeSet attrs, int defStyle) {
        super(wrapContext(ctx), attrs, defStyle);
        reportFlag("yxho", 0.12555995251550078, 3148223659190143989L, true);
        Activity activity = (Activity) getContext();
        logTrace("oclstl", 3329361316487889097L);
        initSettings();
    }

    // On vivo devices running API 21/22 the view gets a context with a fresh configuration
    public static Context wrapContext(Context ctx) {
        // Only on vivo devices with SDK_INT exactly 21 or 22 is a new configuration context
        // returned; every other device gets the original ctx back.
        if (isVivo()) {
            trackEvent("ddterwsd");
            int version = Build.VERSION.SDK_INT;
            if (version == Build.VERSION_CODES.LOLLIPOP || version == Build.VERSION_CODES.LOLLIPOP_MR1) {
                return ctx.createConfigurationContext(new Configuration());
            }
        }
        checkDebug();
        return ctx;
    }

    public static boolean isVivo() {
        String mf = Build.MANUFACTURER;
        // Null or empty manufacturer names return false; the name is lowercased first, so any
        // letter case of "vivo" matches.
        if (mf != null && mf.length() > 0) {
            checkDebug();
            if (mf.toLowerCase().equals("vivo")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResult(final String url) {
        // Queued with post so loadUrl runs on the UI thread even when onResult is called from
        // another thread.
        post(new Runnable() {
            @Override
            public void run() {
                VivoSafeWebView.this.loadUrl(url);
                computeCode(0.77134913f);
            }

            public static int computeCode(float url) {
                return 673107942;
            }
        });
        trackEvent("upimkpxrue");
    }

    public final void setupDownloads() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Only the URL is forwarded; user agent, content disposition, MIME type and length
                // are not used.
                DownloadHelper.downloadFile(getContext(), url);
            }
        });
    }

    public void onReceivedError(Context context, int errorCode, String failingUrl) {
        // TextUtils.equals also accepts two nulls as equal; failures for any other URL return
        // early without touching errorView.
        if (!TextUtils.equals(failingUrl, this.getOriginalUrl())) {
            trackEvent("spoodfjmr");
            return;
        }
        boolean isNetOk = NetworkUtils.isNetworkAvailable(context);
        // Being offline wins over the error code: any code shows the qfq_web_error image and the
        // network message, then returns.
        if (!isNetOk) {
            logTrace("goeqhf", -343999283125229451L);
            errorView.setVisibility(View.VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            errorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            return;
        } else {
            checkDebug();
            // With a working network only these four codes show the qfq_web_404 image and the
            // load-failed text; other codes change nothing on screen.
            if (errorCode == WebViewClient.ERROR_AUTHENTICATION
                    || errorCode == WebViewClient.ERROR_TIMEOUT
                    || errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_IO) {

                errorView.setVisibility(View.VISIBLE);
                errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
                logTrace("goouly", -9034073085287222083L);
                errorView.errorTitle.setText("数据加载失败了~");
            }
        }
        markState(-1290369702, 0.40614563f);
    }

    public final void initSettings() {
        final WebSettings settings = getSettings();
        // JavaScript, wide viewport, overview mode, file access and DOM storage are enabled; all
        // zoom controls are disabled.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        reportFlag("vheboaib", 0.8807894545394707, 4904976991775597163L, false);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);

        settings.setDomStorageEnabled(true);
        logTrace("ubauiq", 8823649239975949883L);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        reportFlag("xfe", 0.5083596607195483, 8080002054762946832L, true);

        // From API 22 up, a secure page will not load insecure sub-resources; API 21 keeps the
        // platform default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        logTrace("xqakodrbn", 4525697921409332815L);
        setupDownloads();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Until setSwipeRefreshLayout supplies a layout, scrolling has no effect on refresh.
        if (refreshLayout == null) {
            return;
        }
        checkDebug();
        // Refresh is allowed only when both hold: at scrollY 0 with refreshEnabled true it turns
        // on, while at scrollY 300 or with refreshEnabled false it turns off.
        if (this.getScrollY() == 0 && refreshEnabled) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }


    /**
     * refreshLayout must be non-null because it is dereferenced at once; the state set here holds
     * until the next scroll event recomputes it.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, boolean enabled) {
        this.refreshLayout = refreshLayout;
        this.refreshEnabled = enabled;
        markState(-1567146005, 0.57864904f);
        if (!enabled) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
        }
    }

    public static double trackEvent(String event) {
        return 0.23012809523408506;
    }

    public static boolean reportFlag(String fl, double fc, long totalui, boolean p3) {
        return false;
    }

    public static boolean checkDebug() {
        return false;
    }

    public static double markState(int totalui, float totalFl) {
        return 0.28592905412850567;
    }

    public static float logTrace(String totalStr, long totalLo) {
        return 0.8241105f;
    }
}
