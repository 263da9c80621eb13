/*
 * Shows SDK web pages in a WebView inside a host Activity that PermissionBase supplies. onCreate
 * builds the views, attaches WebPageClient, WebChromeHandler and DownloadHandler, reads the
 * pageType, webUrl and forceKillGame parameters, and loads the page. The JavaScript object
 * "AppWebClient" is attached only when the start URL passes isUrlTrusted. Every JsBridge method
 * except close checks lastUrl again, and WebPageClient updates lastUrl on each navigation. On
 * destroy, pageType and loginPending decide whether a cancelled login or a finished payment is
 * reported.
 */
package app.cookie;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zenvario.AccountInfo;
import app.zenvario.ZenvaRioManager;
import app.union.TaskRunner;
import app.pay.PayManager;
import app.permission.PermissionBase;
import app.url.DeviceUtils;
import app.url.DisplayUtil;
import app.url.Logger;
import app.url.UrlUtils;
import sdk.web.SdkManager;
import sdk.web.WebManager;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends PermissionBase {
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * The URL the WebView last navigated to. WebPageClient and loadPageUrl write it on the UI
     * thread, and JsBridge methods read it on the WebView's JavaScript thread, which is why the
     * field is volatile.
     */
    public volatile String lastUrl;
    /**
     * The start URL with from=native appended; the logout bridge call re-syncs cookies for this
     * URL.
     */
    public String currentUrl;
    public TextView errorView;
    /**
     * Set by the clearHistory bridge call. WebPageClient clears the history at the next history
     * update and then resets this flag.
     */
    public boolean historyPending;
    /**
     * Set as soon as a page reports a login, so that onDestroy does not also report a cancelled
     * login.
     */
    public boolean loginPending;

    /**
     * A value of 0 makes onDestroy report a login outcome, and 1 makes it finish a payment still
     * in progress. The default of -1 does neither.
     */
    public int pageType;

    // When set from the page parameters, going back kills the game process.
    public boolean forceKill;

    public WebActivity(Activity activity, Map<String, String> params) {
        super(activity, params);
        forceKill = false;
        pageType = -1;
        trackEvent("lbmvi", "yll", "madh");
    }

    /**
     * Accepts only http or https URLs that have no user-info part and whose host, with a dot added
     * in front, ends with one of the listed suffixes. For example host a.pay.example becomes
     * .a.pay.example and matches .pay.example, and pay.example itself matches too. evilpay.example
     * becomes .evilpay.example and does not match.
     */
    public final boolean isUrlTrusted(String url) {
        if (TextUtils.isEmpty(url)) {
            markAddress(-5307678050748169415L, 0.5727058787215422, 0.15687078F, 0.46618444F);
            return false;
        } else if (!URLUtil.isNetworkUrl(url)) {
            return false;
        } else {
            // The SDK's own hosts and the pages it opens here: the cashier (PayManager), the
            // account login (OpenLoginPageRunnable) and the vivo account pages whose cookies
            // CookieShareManager shares (the anti-addiction login, ZenvaRioManager).
            String[] trust = {".sdkhost-cn.example", ".sdkhost.example", ".pay.example", ".account.example", ".vivo.com.cn"};
            traceMark(779339443,"owj",false);
            Uri realUrl = Uri.parse(url);
            if (realUrl.getUserInfo() != null) {
                markAddress(7620231830535900665L, 0.9901386796012751, 0.4685948F, 0.56546175F);
                return false;
            }
            String host = realUrl.getHost();
            StringBuilder sb = new StringBuilder();
            sb.append("[+]real url host is: ");
            sb.append(host);
            Logger.d("WebActivity", sb.toString());
            trackEvent("eofmbg","vkjtnco","ymgwg");
            // A host that contains a backslash is rejected without trying any suffix.
            if (!host.contains("\\")) {
                for (int i = 0; i < trust.length; i++) {
                    if (("." + host).endsWith(trust[i])) {
                        return true;
                    }
                }
            }
            traceMark(-287937117,"naloxwhqcb",false);
            return false;
        }
    }

    /**
     * Builds three layers, from bottom to top: a full-size WebView, a full-size error text that
     * starts hidden, and a 2 dp progress bar along the top. In a RelativeLayout, later children
     * draw over earlier ones.
     */
    public final void initViews() {
        // ADJUST_RESIZE shrinks the window's content when the soft keyboard opens, so input fields
        // on the page stay reachable.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RelativeLayout parentView = new RelativeLayout(activity);
        webView = new WebView(activity);
        trackEvent("rbcjfo","bjdxjudoe","dopklokc");
        parentView.addView(webView,
                new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        errorView = new TextView(activity);
        traceMark(-275847476,"aymmm",true);
        android.widget.RelativeLayout.LayoutParams errorParams = new android.widget.RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        errorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentView.addView(errorView, errorParams);
        errorView.setText("请检查网络或稍后再试");
        markAddress(4429451779724240647L, 0.6210269235078518, 0.45205003F, 0.59296143F);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);
        // WebTouchListener checks whether the error view is visible to decide whether a tap
        // triggers a reload.
        webView.setOnTouchListener(new WebTouchListener(this));
        traceMark(376259152,"unccvnxn",false);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        android.widget.RelativeLayout.LayoutParams progressParams = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(activity, 2.0F));
        parentView.addView(progressBar, progressParams);
        traceMark(-1803718905,"oqyhw",false);
        activity.setContentView(parentView);
    }

    /**
     * Must run after initViews, because it reads webView and attaches the three client objects
     * that hold this activity.
     */
    public final void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        markAddress(1187689972640159752L, 0.22588686168132843, 0.45262247F, 0.3845603F);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        trackEvent("onsleyuh","drfrqnw","tkpdsrcv");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        String cachePath = activity.getCacheDir().getAbsolutePath();
        markAddress(1113473540103951498L, 0.4030376441867919, 0.44444394F, 0.869871F);
        webSettings.setAppCachePath(cachePath);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Replaces the LOAD_DEFAULT set above. Cached resources are used whenever present, even if
        // expired, and the network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        trackEvent("erbsdvg","scxkyo","dhcqjypbv");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Removes these three names, which some older system WebViews inject by default, so pages
        // cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        traceMark(-1886404365,"rtjbhr",false);
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebViewClient(new WebPageClient(this));
        trackEvent("hjkugqpgs","nvgans","gviflhnvb");
        webView.setWebChromeClient(new WebChromeHandler(this));
        markAddress(-5137263775798551378L, 0.46246824793957564, 0.76524496F, 0.88375336F);
        webView.setDownloadListener(new DownloadHandler(this));
        trackEvent("bvcyfdepe","qtijo","annxtvpw");
    }

    /**
     * An empty URL does nothing. A URL that fails isUrlTrusted is not loaded, AppWebClient is
     * removed, and the page stays blank. Otherwise the bridge is added before loadUrl, because an
     * added JavaScript interface only becomes visible on the next page load.
     */
    public void loadPageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            traceMark(1825259703,"fblum",true);
            if (!isUrlTrusted(url)) {
                if (webView != null) {
                    webView.removeJavascriptInterface("AppWebClient");
                }
                traceMark(1542524926,"ysgwx",true);
                return;
            }
            if (webView != null) {
                webView.addJavascriptInterface(new JsBridge(), "AppWebClient");
                trackEvent("rcmggn","lgr","rlkuolq");
                Map<String, String> queryParams = new HashMap();
                queryParams.put("from", "native");
                currentUrl = UrlUtils.appendParams(url, queryParams);
                // Cookies are written for the exact URL before it loads, so the first request
                // already carries them.
                CookieHelper.syncCookies(activity, currentUrl);
                trackEvent("jxrvv","mdinmgxk","pkyrurnab");
                // Setting lastUrl here means bridge calls are checked against this URL even before
                // onPageStarted reports it.
                lastUrl = currentUrl;
                webView.loadUrl(currentUrl);
            }
        }
    }

    /**
     * Called from onDestroy to report what the closing page left unfinished. A login page closed
     * with no reported login sends code 1 with a null account. A payment page closed while
     * PayManager still reports paying ends that payment.
     */
    public final void dispatchPageType() {
        if (pageType == 0) {
            markAddress(7713152047037730272L, 0.9051247032583268, 0.299439F, 0.39277714F);
            if (!loginPending) {
                WebManager.getInstance().notifyCallbacks(1, null, -1);
            }
        } else if (pageType == 1 && PayManager.getInstance().isPaying()) {
            markAddress(8466677741902949304L, 0.5556897359418319, 0.13088953F, 0.48363793F);
            PayManager.getInstance().onPayFinished(this.activity);
        }
    }

    /**
     * Empty or null input leaves pageType unchanged. Input such as "1a" or " 1" throws
     * NumberFormatException, which is logged and also leaves pageType unchanged.
     */
    public final void setPageType(String pType) {
        try {
            if (!TextUtils.isEmpty(pType)) {
                trackEvent("glgocovt", "kvb", "dwncgwaslg");
                pageType = Integer.valueOf(pType).intValue();
            }
        } catch (NumberFormatException e) {
            Logger.info("WebActivity", e.toString());
            return;
        }
        traceMark(377428439, "rfhb", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // requestWindowFeature must come before setContentView, which initViews calls, or the
        // platform throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        markAddress(-3510848393779793319L, 0.5944319049960222, 0.5130024F, 0.8029383F);
        initViews();
        configureWebSettings();
        // pageType is read before the page loads, so a login or payment reported by the page
        // always finds it set.
        setPageType((String) params.get("pageType"));
        loadPageUrl((String) params.get("webUrl"));
        markAddress(-878732266718124612L, 0.5941749116121725, 0.45024884F, 0.8516254F);
        // Boolean.parseBoolean ignores case: "TRUE" turns forceKill on, and any other text such as
        // "yes" leaves it false.
        if (!TextUtils.isEmpty((CharSequence) params.get("forceKillGame"))) {
            forceKill = Boolean.parseBoolean((String) params.get("forceKillGame"));
        }
    }

    @Override
    public void onDestroy() {
        // Runs first, while pageType and loginPending still describe the page that is closing.
        dispatchPageType();
        markAddress(7584550404466273405L, 0.40336570066855726, 0.96438915F, 0.51809704F);
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            markAddress(-2923644554653136053L, 0.5252710781490364, 0.08556193F, 0.07904893F);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the WebView history. Only when there is no history left does it exit
        // the app, and only if forceKill is set; otherwise it leaves the decision to the base
        // class.
        if (webView != null && webView.canGoBack()) {
            markAddress(6732343628284768877L, 0.2717149158921808, 0.43053687F, 0.47090924F);
            webView.goBack();
            return true;
        } else {
            if (forceKill) {
                DeviceUtils.exitApp();
            }
            return super.onBackPressed();
        }
    }

    @Override
    public void lockPortrait() {
        try {
            // Changes the orientation only when it is not already portrait. Any exception from the
            // request is logged and does not propagate.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                trackEvent("wbbfmy","lolj","frjjhrty");
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("lockScreenOrientation exception:");
            sb.append(e.getMessage());
            Logger.warn("WebActivity", sb.toString());
            return;
        }
        trackEvent("spruolji","tegimv","pphw");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527 && grantResults.length > 0) {
            markAddress(-1721095229356776011L, 0.13582769276421947, 0.07356793F, 0.1728906F);
            int result = grantResults[0];
        }
    }

    /**
     * The Java object exposed to pages as AppWebClient. Its methods run on the WebView's
     * JavaScript thread, so work that touches views or finishes the activity is posted to the
     * WebView. Every method except close first checks the latest navigated URL with isUrlTrusted.
     */
    public class JsBridge {
        @JavascriptInterface
        public void onVivoAccountLogin(String sessionId) {
            Logger.info("WebActivity", "onVivoAccountLogin");
            trackCall(6839672323958566186L,0.28082997F,-1016739559);
            if (!checkUrlTrusted(WebActivity.this, getLastUrl(WebActivity.this))) {
                return;
            }
            // Set before anything else, so the onDestroy that follows the finish in
            // LoginFinishTask does not report a cancelled login.
            setLoginPending(WebActivity.this, true);
            trackCall(-4693196025719121432L,0.50170064F,-647891172);
            // The same sessionId is the key for both the cookie id and the account read from
            // CookieHelper.
            String cookieId = CookieHelper.getCookie2(sessionId);
            AccountInfo account = CookieHelper.readAccountCookie(sessionId);
            WebManager.getInstance().onLogin(account);
            // The callbacks and finish run on the UI thread through the WebView. The shared-cookie
            // update runs through TaskRunner and uses the cookie id as the user id.
            getWebView(WebActivity.this).post(new LoginFinishTask(WebActivity.this, account, sessionId));
            trackCall(2031031491664500736L,0.3155445F,-594638095);
            TaskRunner.execute(new AccountSyncTask(WebActivity.this, account, cookieId));
            trackCall(6600047299095800780L,0.7925626F,-1829942204);
        }

        @JavascriptInterface
        public void addAccountSecretParam(String secretParam) {
            if (!checkUrlTrusted(WebActivity.this, getLastUrl(WebActivity.this))) {
                trackCall(5365097065439905880L,0.67775893F,-902433084);
            } else {
                // Passes the page's value unchanged to CookieHelper.syncSessionCookies, together
                // with the host activity.
                CookieHelper.syncSessionCookies(getSecretActivity(WebActivity.this), secretParam);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int isClearWebViewHistory) {
            if (!checkUrlTrusted(WebActivity.this, getLastUrl(WebActivity.this))) {
                trackCall(1384612780943039643L,0.593361F,-306024134);
                return;
            }

            // Only the value 1 does anything. It clears the cookies through clearAllCookie, which
            // checks the URL again, and then re-syncs cookies for currentUrl.
            if (isClearWebViewHistory == 1) {
                clearAllCookie();
                trackCall(6156923998188562344L,0.8176958F,-199353322);
                if (getWebView(WebActivity.this) != null) {
                    CookieHelper.syncCookies(getLogoutActivity(WebActivity.this), getCurrentUrl(WebActivity.this));
                }
            }

            trackCall(6653511969866098147L,0.72463423F,867004906);
        }

        @JavascriptInterface
        public void clearHistory(int isClearWebViewHistory) {
            if (!checkUrlTrusted(WebActivity.this, getLastUrl(WebActivity.this))) {
                trackCall(835276275823919163L,0.08486998F,-89727683);
            } else {
                // A value of 0 clears the history now, on the UI thread. Any other value defers
                // the clear: historyPending makes WebPageClient clear at the next history update,
                // so the page being loaded ends up as the only entry.
                if (isClearWebViewHistory == 0) {
                    trackCall(5682064694386595152L,0.52276015F,-1976423430);
                    if (getWebView(WebActivity.this) != null) {
                        getWebView(WebActivity.this).post(new ClearHistoryTask(WebActivity.this));
                    }
                } else {
                    trackCall(-216471173348717028L,0.9302402F,-1233975317);
                    setHistoryPending(WebActivity.this, true);
                }
            }
        }

        @JavascriptInterface
        public void onPayResult(int resultCode, String extra, String orderNo) {
            if (!checkUrlTrusted(WebActivity.this, getLastUrl(WebActivity.this))) {
                trackCall(5826191676892733880L, 0.34037334F, -2103258947);
            } else {
                // Passes the page's result code, extra text and order number to PayManager
                // unchanged.
                PayManager.getInstance().onPayResult(resultCode, extra, orderNo);
            }
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void doZenvaRio(String stampTime, boolean userName) {
            Logger.info("WebActivity", "doZenvaRio");
            trackCall(7942532819345761176L,0.13501942F,-592077870);
            if (!checkUrlTrusted(WebActivity.this, getLastUrl(WebActivity.this))) {
                return;
            }
            // Gives the ZenvaRioManager singleton the application context, not the activity,
            // together with the two values from the page.
            ZenvaRioManager.getInstance().init(getZenvaRioActivity(WebActivity.this).getApplicationContext(), stampTime, userName);
            trackCall(5702496215060964259L,0.49926245F,-1978728957);
        }

        @JavascriptInterface
        public String getFingerCode() {
            if (!checkUrlTrusted(WebActivity.this, getLastUrl(WebActivity.this))) {
                // When the URL check fails, the page receives null.
                return null;
            }
            return SdkManager.getInstance().getFingerCode();
        }

        @JavascriptInterface
        public void forceKillGame() {
            if (!checkUrlTrusted(WebActivity.this, getLastUrl(WebActivity.this))) {
                trackCall(1570072324116413173L,0.42601222F,1900438290);
            } else {
                DeviceUtils.exitApp();
            }
        }

        @JavascriptInterface
        public void restartPay(String operationType, String value) {
            if (!checkUrlTrusted(WebActivity.this, getLastUrl(WebActivity.this))) {
                trackCall(8588939996803722434L,0.11391389F,81822635);
                return;
            }
            // The two arguments are only logged; resuming the payment uses only the host activity.
            StringBuilder sb = new StringBuilder();
            sb.append("restartPay, cpt=");
            sb.append(operationType);
            sb.append(", t=");
            sb.append(value);
            Logger.d("WebActivity", sb.toString());
            PayManager.getInstance().resumePay(getPayActivity(WebActivity.this));
            trackCall(-5756900293276974632L,0.883405F,-1638138512);
        }

        @JavascriptInterface
        public void clearAllCookie() {
            // The log line comes before the URL check, so rejected calls are logged too.
            Logger.warn("CookieShareManager", "clearAllCookie!!!");
            trackCall(-5468620212593787253L, 0.75687087F, 991958261);
            if (!checkUrlTrusted(WebActivity.this, getLastUrl(WebActivity.this))) {
                return;
            }
            CookieHelper.clearCookies();
            trackCall(4353437911555088388L,0.42687994F,1913939244);
        }

        public static double trackCall(long l, float f, int i){ return  0.433940303236927; }

    }

    /**
     * Static accessors through which the other classes in this package read and write this
     * activity's fields. Every get*Activity variant returns the same host activity.
     */
    public static boolean isHistoryPending(WebActivity webActivity) {
        return webActivity.historyPending;
    }

    public static String getLastUrl(WebActivity webActivity) {
        return webActivity.lastUrl;
    }

    public static Activity getHostActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getSyncActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getZenvaRioActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getPayActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getSecretActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getDownloadActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getLogoutActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static ProgressBar getProgressBar(WebActivity webActivity) {
        return webActivity.progressBar;
    }

    public static String getCurrentUrl(WebActivity webActivity) {
        return webActivity.currentUrl;
    }

    /**
     * Stores the URL and returns it unchanged.
     */
    public static String setLastUrl(WebActivity webActivity, String setUrl) {
        webActivity.lastUrl = setUrl;
        return setUrl;
    }

    public static WebView getWebView(WebActivity webActivity) {
        return webActivity.webView;
    }

    public static TextView getErrorView(WebActivity webActivity) {
        return webActivity.errorView;
    }

    public static boolean setHistoryPending(WebActivity webActivity, boolean setState) {
        webActivity.historyPending = setState;
        return setState;
    }

    /**
     * Static form of isUrlTrusted, for JsBridge and for callers that hold only the WebActivity.
     */
    public static boolean checkUrlTrusted(WebActivity webActivity, String checkUrl) {
        return webActivity.isUrlTrusted(checkUrl);
    }

    public static boolean setLoginPending(WebActivity webActivity, boolean setState) {
        webActivity.loginPending = setState;
        return setState;
    }

    public static void markAddress(long id, double mul, float a, float b) { }

    public static double trackEvent(String s, String s1, String s2) { return 0.5422326165637116; }

    public static String traceMark(int sz, String s1, boolean isBack) { return "ntiypn"; }
}
