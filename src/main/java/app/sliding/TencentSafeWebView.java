/*
 * WebView built on the Tencent smtt SDK that applies fixed settings when constructed, loads URLs
 * handed in through TextCallback.onResult on the UI thread, passes downloads to DownloadHelper and
 * shows errorView when the page's own URL fails. It also gates an attached SwipeRefreshLayout so
 * that pull-to-refresh is only enabled while the page is scrolled to the top.
 * setSwipeRefreshLayout and the errorView field are set from outside: onScrollChanged tolerates a
 * null layout, but onReceivedError dereferences errorView without a null check, so it must be
 * assigned before an error arrives.
 */
package app.sliding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import ui.text.TextCallback;
import ads.qfq.util.DownloadHelper;
import ads.qfq.util.NetworkUtils;

import app.sdk.core.R;

public class TencentSafeWebView extends WebView implements TextCallback {

    public TencentSafeWebView(Context ctx, AttributeSet attrs) {
        // wrapContext runs before the super call, so on vivo devices with API 21 or 22 the view is
        // built on a context with a new Configuration.
        super(wrapContext(ctx), attrs);
        pageLabel(0.6607981f, 0.4712567304002495);
        // getContext() must be an Activity here, or the cast throws ClassCastException during
        // construction.
        Activity activity = (Activity) getContext();
        pageReady();
        initSettings();
    }

    public TencentSafeWebView(Context ctx, AttributeSet attrs, int defStyle) {
        super(wrapContext(ctx), attrs, defStyle);
        pageTag();
        Activity activity = (Activity) getContext();
        logTrace("lesatfey");
        initSettings();
    }

    // On vivo devices running API 21/22 the view gets a context with a fresh configuration
    public static Context wrapContext(Context ctx) {
        if (isVivo()) {
            int version = Build.VERSION.SDK_INT;
            if (version == Build.VERSION_CODES.LOLLIPOP || version == Build.VERSION_CODES.LOLLIPOP_MR1) {
                pageReady();
                ctx = ctx.createConfigurationContext(new Configuration());
            }
        }
        return ctx;
    }

    /**
     * A null or empty manufacturer yields false; otherwise the name is lowercased before
     * comparing, so "VIVO" and "Vivo" both match.
     */
    public static boolean isVivo() {
        String mf = Build.MANUFACTURER;
        pageTag();
        if (mf != null && mf.length() > 0) {
            if (mf.toLowerCase().equals("vivo")) {
                return true;
            }
        }

        logEvent("dijetftev", 1341229104, 0.6311884f, 0.3003621f);
        return false;
    }

    @Override
    public void onResult(final String url) {
        // post queues the load on the view's UI thread, so onResult may be called from any thread;
        // url is final so the Runnable can capture it.
        post(new Runnable() {
            @Override
            public void run() {
                TencentSafeWebView.this.loadUrl(url);
                runCheck(0.34732664027765725, -7016471439548397988L, -2890669677779915236L, "eixmunf");
            }

            public static boolean runCheck(double f, long interval, long value, String unit) {
                return false;
            }
        });
        pageTag();
    }

    public final void setupDownloads() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Only the URL is passed on; user agent, content disposition, MIME type and length
                // are dropped.
                DownloadHelper.downloadFile(getContext(), url);
                logDownload(0.4998021144322341, "ftllbxtv", false);
            }

            public static int logDownload(double s, String s1, boolean s2) {
                return -934358542;
            }
        });
        pageReady();
    }

    public void onReceivedError(Context context, int errorCode, String failingUrl) {
        // TextUtils.equals treats two nulls as equal; a failure for any other URL, such as a
        // sub-resource, returns here and leaves errorView untouched.
        if (!TextUtils.equals(failingUrl, this.getOriginalUrl())) {
            logTrace("cehlujkt");
            return;
        }
        boolean isNetOk = NetworkUtils.isNetworkAvailable(context);
        // No network takes priority over the error code: any failure while offline shows the
        // qfq_web_error image and the no-network message.
        if (!isNetOk) {
            errorView.setVisibility(View.VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            pageLabel(0.5716171f, 0.5560439597473722);
            errorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            return;
        } else if (errorCode == WebViewClient.ERROR_AUTHENTICATION
                || errorCode == WebViewClient.ERROR_TIMEOUT
                || errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_IO) {
            // With the network up, only these four codes show the qfq_web_404 image and the
            // load-failed text; any other code leaves errorView as it was.
            pageLabel(0.2841282f, 0.6556741780423575);
            errorView.setVisibility(View.VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            errorView.errorTitle.setText("数据加载失败了~");
        }
        logTrace("jmo");
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        logEvent("fwhvurbxi", -115779818, 0.018506646f, 0.03424257f);
        // Nothing is gated until setSwipeRefreshLayout has supplied a layout.
        if (refreshLayout == null) {
            return;
        }
        // For example, getScrollY() 0 with refreshEnabled true enables refresh, while getScrollY()
        // 240 disables it so a downward drag scrolls the page instead.
        if (this.getScrollY() == 0 && refreshEnabled) {
            refreshLayout.setEnabled(true);
        } else {
            pageTag();
            refreshLayout.setEnabled(false);
        }
    }

    public final void initSettings() {
        final WebSettings settings = getSettings();
        // JavaScript, DOM storage and file access are turned on, and every zoom control is turned
        // off below.
        settings.setJavaScriptEnabled(true);
        logTrace("kywmuavih");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        pageLabel(0.56153244f, 0.03146397141214852);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        logEvent("xqavbp", -899082957, 0.6354667f, 0.98697656f);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Applied only above LOLLIPOP, that is API 22 and up; API 21 keeps the SDK default
        // mixed-content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(1);
        }
        logEvent("qpbilq", 1304166132, 0.2231633f, 0.5561303f);
        settings.setBlockNetworkImage(false);
        setupDownloads();
        logEvent("pdvbgdysk", 646730865, 0.07948965f, 0.31528914f);
    }

    /**
     * refreshLayout must not be null; the enabled state set here ignores the current scroll
     * position until the next onScrollChanged recomputes it.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, boolean enabled) {
        this.refreshLayout = refreshLayout;
        this.pageReady();
        refreshEnabled = enabled;
        if (!enabled) {
            refreshLayout.setEnabled(false);
        } else {
            this.pageTag();
            refreshLayout.setEnabled(true);
        }
    }

    public static long logEvent(String str, int s, float s1, float s2) {
        return 1788601067700730309L;
    }

    public static double pageReady() {
        return 0.37095006502202743;
    }

    public static String pageTag() {
        return "agst";
    }

    public static String pageLabel(float aFloat, double initDouble) {
        return "wujjpavub";
    }

    /**
     * Assigned by the code that hosts this view; onReceivedError reads its errorImage and
     * errorTitle fields.
     */
    public NetworkErrorView errorView;
    public boolean refreshEnabled;
    public SwipeRefreshLayout refreshLayout;

    public static void logTrace(String demo) {
    }
}
