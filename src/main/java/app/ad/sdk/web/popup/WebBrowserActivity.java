/*
 * Shows one web page full screen inside an ad SDK and links it to native ad features.
 * `startActivity` packs a JSON page config and the URL into intent extras. `onCreate` reads them
 * back, or reads them from saved state. It then picks a layout, wires the views, the WebView
 * clients and the two JavaScript bridges, registers broadcast receivers and `CallbackDispatcher`
 * listeners keyed by an MD5 hash of the URL, and finally loads the URL. Host callbacks such as
 * `onTitleChanged`, `onMessage`, `showError` and `onClose` push JavaScript back into the page. The
 * `closing` flag makes sure `closePage` and `onDestroy` unregister the dispatcher listeners only
 * once between them.
 */
package app.ad.sdk.web.popup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import app.drawable.LoadingDrawable;

import java.util.HashMap;
import java.util.Map;

import ads.api.AdFacade;
import ads.core.CallbackDispatcher;
import ads.core.TaskScheduler;
import ads.core.VideoScripts;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import app.ads.SignChecker;
import ads.qfq.util.ToastUtil;
import ads.qfq.util.UsageChecker;
import app.ad.callback2.ActivityHost;
import app.ad.dialog.VideoDialog1Activity;
import app.ad.dialog.VideoDialog2Activity;
import app.ad.host.ActivityHostListener;
import app.ads.popup.BaseAdActivity;
import app.ads2.AdSdkManager;
import app.jsbridge2.AdJsBridge;
import app.jsbridge2.JsBridge;
import app.report.parcel.AdBriefInfo;
import app.report.parcel.AdInfoDetail;
import app.report.parcel.JsCallParams;
import app.sliding.VivoSafeWebView;
import app.webshare.WebViewBridge;
import ad.config.model2.WebPageConfig;
import ad.config.model2.WebPageConfig2;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.sdk.R;

/**
 * Implements both host interfaces. `getActivity2` and `getActivity3` return this activity and
 * `getFragment` returns null, so callers going through either interface reach an activity host
 * with no fragment.
 */
public class WebBrowserActivity extends BaseAdActivity implements ActivityHostListener, ActivityHost {
    public Context context;
    public VivoSafeWebView webView;
    public SwipeRefreshLayout refreshLayout;
    public ImageView loadingView, backButton, closeButton, refreshButton;
    public TextView titleView;

    public JsBridge jsBridge;
    public TaskScheduler scheduler;
    public LoadingDrawable loadingDrawable;
    /**
     * Single-URI callback, filled by the `openFileChooser` overloads. `filePathCallbacks` below
     * holds the `Uri[]` callback from `onShowFileChooser`. Each callback is nulled once it has
     * been answered so it is never answered twice.
     */
    public ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbacks;
    /**
     * `pageShown` is set by the first `onClose`; after that, every `onResume` calls the page's
     * `onShow()`. `closing` records that `closePage` has already unregistered the dispatcher
     * listeners.
     */
    public boolean pageShown = false, closing = false;

    public WebPageConfig2 pageConfig;
    public RelativeLayout toolbarLayout;
    /**
     * Both receivers stay null when `onCreate` finishes early, which is why `onDestroy`
     * null-checks them before unregistering.
     */
    public WebViewBridge.ShareResultReceiver shareReceiver;
    public WebViewBridge.DownloadProgressReceiver downloadReceiver;

    /**
     * `urlHash` is the MD5 hex of `fromUrl` and names the dispatcher listeners. `referer` is the
     * last Referer request header seen, and it is resent on in-page navigation.
     */
    public String fromUrl, urlHash, referer;
    /**
     * Kept by `applyParams` so that a result with request code 17 can run the same check again.
     */
    public JsCallParams pendingParams;
    public AdJsBridge adJsBridge;


    /**
     * Builds fixed defaults: back button shown, close and refresh hidden, toolbar status 1, a red
     * status bar colour. A blank title becomes an empty string. Only the `toolbar`, `buttonInfo`
     * and `statusbar` groups reach the JSON; the URL travels in its own extra.
     */
    public static void startActivity(Activity activity, WebPageConfig config) {
        Intent intent = new Intent();

        WebPageConfig.Builder builder = new WebPageConfig.Builder();
        builder.title(JsonUtil.isBlank(config.getTitle()) ? "" : config.getTitle())
                .url(config.getUrl())
                .orientation(1)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor("#ee4235");

        // Handed on as the JSON text that readIntentArgs reads into a WebPageConfig2.
        WebPageConfig page = builder.build();
        // If `put` throws, `pageJson` is still sent with whatever keys were added before the
        // failure.
        JSONObject pageJson = new JSONObject();
        try {
            pageJson.put("toolbar", new JSONObject().put("toolbarStatus", page.getToolbarStatus()).put("title", page.getTitle()));
            pageJson.put("buttonInfo", new JSONObject().put("hasBack", page.isHasBack())
                    .put("hasClose", page.isHasClose()).put("hasRefresh", page.isHasRefresh()));
            pageJson.put("statusbar", new JSONObject().put("statusbarColor", page.getStatusBarColor()));
        } catch (JSONException ignored) {
        }
        intent.putExtra("ext_webView_pageconfig", pageJson.toString());
        // `onCreate` finishes at once when this extra is blank.
        intent.putExtra("ext_webView_from_url", config.getUrl());
        intent.setClass(activity, WebBrowserActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Back-button order: web history first, then, if `isHasInterceptBackBtn` is set, the page's
     * `onBack()` script, and only otherwise close. Example: with one history entry and intercept
     * on, the first tap goes back, and the second runs `onBack()` instead of closing.
     */
    public final View.OnClickListener createBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no page config (missing or blank extra), a back-button tap does nothing.
                if (pageConfig != null) {
                    if (pageConfig.getButtonInfo() != null) {

                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                            webView.loadUrl("javascript:onBack()");
                        } else {
                            closePage();
                            overrideTransition();
                        }

                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            closePage();
                            overrideTransition();
                        }
                    }
                }
            }
        };
    }

    public final View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
                overrideTransition();
            }
        };
    }

    /**
     * Every call finishes the activity, but JavaScript is disabled and the listeners removed only
     * on the first call. Disabling scripts keeps the page from calling the bridges while the
     * activity finishes.
     */
    public final void closePage() {
        if (!closing) {
            closing = true;
            webView.getSettings().setJavaScriptEnabled(false);
            unregisterCallbacks();
        }
        finish();
    }

    public WebView getWebView() {
        return webView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Order matters: `readIntentArgs` must run before `setupLayout`, because the layout depends on
     * `pageConfig`. `initViews` must run before `applyPageConfig` and `registerReceivers`, since
     * both use the views it looks up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        jsBridge = new JsBridge(this);
        adJsBridge = new AdJsBridge(this);
        scheduler = new TaskScheduler();

        readIntentArgs(savedInstanceState);
        // Returns before any view exists; `onDestroy`'s null checks on the web view and receivers
        // cover this path.
        if (JsonUtil.isBlank(fromUrl)) {
            finish();
            return;
        }

        setupTransition();
        setupLayout();
        initViews();
        applyPageConfig(pageConfig);

        // A restored instance whose token is gone is finished, but execution continues below.
        // `finish` only schedules destruction, and `onDestroy` undoes the registrations.
        if (savedInstanceState != null && AdSdkManager.getInstance().getToken2() == null) {
            finish();
        }

        registerReceivers();
        registerCallbacks();
        loadPage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the original config string and the URL so that `readIntentArgs` can rebuild the
        // same page on recreation.
        outState.putString("ext_webView_pageconfig", getIntent().getStringExtra("ext_webView_pageconfig"));
        outState.putString("ext_webView_from_url", fromUrl);
    }

    public final void setupTransition() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    public final void setupLayout() {
        // A config from `startActivity` always carries a `toolbar` object in its JSON, so pages
        // opened that way are meant to get the toolbar layout.
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2);
        } else {
            setContentView(R.layout.qfq_activity_broswer);
        }
    }

    public final void initViews() {
        //findViewById
        toolbarLayout = findViewById(R.id.toolbar_rl);
        webView = findViewById(R.id.tbsWebview);
        refreshLayout = findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; `applyPageConfig` may turn it on.
        webView.setSwipeRefreshLayout(refreshLayout, false);

        backButton = findViewById(R.id.back_iv);
        closeButton = findViewById(R.id.close_iv);
        titleView = findViewById(R.id.title_tv);
        refreshButton = findViewById(R.id.refresh_iv);
        loadingView = findViewById(R.id.loadingIv);
        // The error view belongs to the web view, whose `onReceivedError` drives it. Its reload
        // button only reloads the current page.
        webView.errorView = findViewById(R.id.netErrorView);

        //setOnClickListener
        backButton.setOnClickListener(createBackListener());
        closeButton.setOnClickListener(createCloseListener());
        refreshButton.setOnClickListener(createRotateListener());
        webView.errorView.reloadButton.setOnClickListener(createRetryListener());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the spinner and hides any earlier error view.
                setLoadingVisibility(View.VISIBLE);
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setLoadingVisibility(View.GONE);
                // Also ends a pull-to-refresh gesture once the page has finished.
                refreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "http" is loaded in this view, with the captured referer
                // header when one exists. Any other scheme, for example "mailto:", goes to an
                // `ACTION_VIEW` intent. Both paths return true, so the WebView never loads such a
                // URL itself.
                if (url.startsWith("http") || url.startsWith("https")) {

                    Map<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put("referer", referer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                    return true;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // When no installed app handles the scheme, only a toast is shown.
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.showToast(WebBrowserActivity.this, "应用未安装");
                    } else {
                        // `NEW_TASK` opens the other app in its own task instead of stacking it on
                        // this page.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also reports failed subresources, not only the main frame, so a
                // broken image or script can also reach the error handler.
                webView.onReceivedError(context, error.getErrorCode(), request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.onReceivedError(context, errorCode, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the resource on any certificate error, with no prompt to the
                // user.
                handler.cancel();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                request.getUrl().toString();
                // Called for every resource request before it is sent. It only records the Referer
                // header (matched by the exact key "Referer") and returns `super`'s result, so
                // loading is unchanged.
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders.containsKey("Referer")) {
                    referer = requestHeaders.get("Referer");
                }

                return super.shouldInterceptRequest(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
                // Returning true obliges the activity to answer this callback later, through
                // `handleFilePickResult` or the catch in `openImagePicker`.
                WebBrowserActivity.this.filePathCallbacks = filePathCallbacks;
                openImagePicker();
                return true;
            }

            // These overloads carry no `@Override`; each stores the single-URI callback and opens
            // the same image picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                WebBrowserActivity.this.filePathCallback = uploadMsg;
                openImagePicker();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                WebBrowserActivity.this.filePathCallback = uploadMsg;
                openImagePicker();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                WebBrowserActivity.this.filePathCallback = uploadMsg;
                openImagePicker();
            }
        });

        //set javascript interface
        registerJsInterfaces();
    }

    public void registerJsInterfaces() {
        // Page scripts reach the two bridges under these global names; the scripts this activity
        // injects later call `QFQ` and `QFQ2019` members.
        webView.addJavascriptInterface(adJsBridge, "QFQ");
        webView.addJavascriptInterface(jsBridge, "QFQ2019");
    }

    public final void readIntentArgs(@Nullable Bundle savedInstanceState) {
        String configString = "";
        // Saved state takes precedence over the intent. A blank config leaves `pageConfig` null,
        // which selects the plain layout. Back then goes from `onKeyDown` to `super` and
        // `onBackPressed`, which closes without trying web history.
        if (savedInstanceState != null) {
            configString = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            configString = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }

        if (!JsonUtil.isBlank(configString)) {
            pageConfig = new Gson().fromJson(configString, WebPageConfig2.class);
        }
    }

    public final void registerReceivers() {
        //download receiver
        WebViewBridge bridge = new WebViewBridge(webView, jsBridge);
        downloadReceiver = bridge.new DownloadProgressReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // `LocalBroadcastManager` delivers only broadcasts sent within this app's process.
        intentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);

        //share receiver
        shareReceiver = bridge.new ShareResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, filter);
    }

    public final void loadPage() {
        webView.loadUrl(fromUrl);
    }

    public final View.OnClickListener createRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        };
    }

    public final View.OnClickListener createRotateListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate));
                webView.reload();
            }
        };
    }

    @TargetApi(21)
    public final void handleFilePickResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10000 with a pending array callback is handled. Each `ClipData` item
        // fills one slot; a non-null data string then replaces the array with one URI. Example:
        // three images picked via clip data and no data string give three URIs. A cancel or
        // missing data gives null.
        if (requestCode == 10000 && filePathCallbacks != null) {
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    result = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallbacks.onReceiveValue(result);
            // Cleared so a later result cannot answer a callback the WebView has already been
            // given.
            filePathCallbacks = null;
        }
    }

    @Override
    public void onVideoError() {
        VideoScripts.sendVideoError(webView);
    }

    /**
     * Request code 10000 is the one `onActivityResult` routes to the chooser callbacks.
     */
    public final void openImagePicker() {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_PICK);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, 10000);
        } catch (Exception e) {
            //no picker available: answer the pending callback with no result
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Doubles backslashes before escaping single quotes, so the added backslashes are not doubled
     * again. Example: `a'b\c` becomes `a\'b\\c`, which fits inside a `'...'` JavaScript literal.
     * Null stays null and prints as `null` when concatenated.
     */
    private static String escapeJs(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Other components dispatch to `urlHash`, or to the background key plus `urlHash`, to reach
     * this page. A dialog result is passed to the page together with `fromUrl`, both escaped.
     */
    public final void registerCallbacks() {
        if (!JsonUtil.isBlank(fromUrl)) {
            urlHash = SignChecker.md5Hex(fromUrl.getBytes());
            CallbackDispatcher.getInstance().addListener(urlHash, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(String data) {
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + escapeJs(data) + "','" + escapeJs(fromUrl) + "')");
                }
            });
            CallbackDispatcher.getInstance().addListener("NOTIFICATION_QFQ_IN_BACKGROUND" + urlHash, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(String data) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    @Override
    public void onTitleChanged(String config) {
        if (JsonUtil.isBlank(config))
            return;

        pageConfig = new Gson().fromJson(config, WebPageConfig2.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(pageConfig);
            }
        });
    }

    public final void unregisterCallbacks() {
        // Sent first through `dispatchLater` on the finish key, so that listeners elsewhere are
        // told the page closed before this page's own two listeners are removed.
        CallbackDispatcher.getInstance().dispatchLater("notification_popwindow_finish" + urlHash, null);
        if (urlHash != null && !JsonUtil.isBlank(fromUrl)) {
            CallbackDispatcher.getInstance().removeListeners(urlHash);
            CallbackDispatcher.getInstance().removeListeners("NOTIFICATION_QFQ_IN_BACKGROUND" + urlHash);
        }
    }

    @Override
    public void onDataReady(String adId, String data) {
        VideoScripts.sendVideoClose(webView, adId, data);
    }

    /**
     * Showing starts the animation and posts a hide 5000 ms later; each show posts its own hide.
     * The catch keeps a failure here, such as hiding before the drawable was first created, from
     * reaching the `WebViewClient` callbacks.
     */
    public final void setLoadingVisibility(int visibility) {
        try {
            loadingView.setVisibility(visibility);
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();

                // hide the loading indicator after 5 seconds at the latest
                scheduler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisibility(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void applyPageConfig(WebPageConfig2 config) {
        // A null config changes nothing. Any exception, for example from a malformed colour, skips
        // the rest of the steps.
        if (config != null) {
            try {
                // Toolbar branch: buttons hidden with `INVISIBLE` keep their space in the toolbar,
                // and pull-to-refresh is always off.
                if (config.getToolbar() != null) {
                    if (JsonUtil.isBlank(config.getToolbar().getToolbarBgColor())) {
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        // `Color.parseColor` accepts forms like `#RRGGBB`; any other text throws
                        // and lands in the catch below.
                        toolbarLayout.setBackgroundColor(Color.parseColor(config.getToolbar().getToolbarBgColor()));
                    }

                    if (!JsonUtil.isBlank(config.getToolbar().getTitle())) {
                        titleView.setText(config.getToolbar().getTitle());
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }

                    // The status bar takes the toolbar colour, falling back to the same red used
                    // in `startActivity`.
                    if (JsonUtil.isBlank(config.getToolbar().getToolbarBgColor()))
                        DeviceUtils.setStatusBarStyle(this, false, "#ee4235", false);
                    else
                        DeviceUtils.setStatusBarStyle(this, false, config.getToolbar().getToolbarBgColor(), false);

                    if (config.getButtonInfo() != null) {
                        if (config.getButtonInfo().isHasBack()) {
                            backButton.setVisibility(View.VISIBLE);
                        } else {
                            backButton.setVisibility(View.INVISIBLE);
                        }

                        if (config.getButtonInfo().isHasClose()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.INVISIBLE);
                        }

                        if (config.getButtonInfo().isHasRefresh()) {
                            refreshButton.setVisibility(View.VISIBLE);
                        } else {
                            refreshButton.setVisibility(View.INVISIBLE);
                        }

                        if (refreshLayout != null) {
                            webView.setSwipeRefreshLayout(refreshLayout, false);
                        }
                    }
                } else {
                    // No-toolbar branch: the status bar settings decide how far down the toolbar
                    // layout sits, and hidden buttons use `GONE` and free their space.
                    if (config.getStatusbar() != null) {
                        if (config.getStatusbar().isPenetrable()) {
                            DeviceUtils.setStatusBarStyle(this, true, null, config.getStatusbar().isDark());
                            // The cast requires the toolbar layout's parent in this layout to be a
                            // `FrameLayout`.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            // With a penetrable status bar the page draws under it, so the toolbar
                            // is pushed down by the notch height in full screen and by the status
                            // bar height otherwise.
                            params.topMargin = AdFacade.isFullScreen(this) ? AdFacade.getNotchHeight(this) : AdFacade.getStatusBarHeight(this);
                            toolbarLayout.setLayoutParams(params);
                        } else {
                            if (!JsonUtil.isBlank(config.getStatusbar().getStatusbarColor())) {
                                DeviceUtils.setStatusBarStyle(this, false, config.getStatusbar().getStatusbarColor(), false);
                            }

                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            // A solid status bar already takes its own space, so no extra margin
                            // is needed.
                            params.topMargin = 0;
                            toolbarLayout.setLayoutParams(params);
                        }
                    }

                    if (config.getButtonInfo() != null) {
                        if (config.getButtonInfo().isHasBack()) {
                            backButton.setVisibility(View.VISIBLE);
                        } else {
                            backButton.setVisibility(View.GONE);
                        }

                        if (config.getButtonInfo().isHasClose()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.GONE);
                        }

                        if (config.getButtonInfo().isHasRefresh()) {
                            refreshButton.setVisibility(View.VISIBLE);
                        } else {
                            refreshButton.setVisibility(View.GONE);
                        }

                        if (refreshLayout != null) {
                            // When enabled, a pull gesture asks the page to refresh via
                            // `QFQ.pullToRefreshWeb()`, rather than reloading natively.
                            if (config.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(refreshLayout, true);
                                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                    }
                                });
                            } else {
                                webView.setSwipeRefreshLayout(refreshLayout, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClose() {
        // Only the first call runs `onShow()`; it also sets the flag that makes `onResume` repeat
        // `onShow()`.
        if (!pageShown) {
            pageShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    @Override
    public void showError(final String functionName, final int code) {
        // Example: `showError("onErr", 404)` loads `javascript:onErr('404')`. `functionName` is
        // inserted as given.
        final String script = "javascript:" + functionName + "('" + code + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(script);
            }
        });
    }

    @Override
    public void onMessage(int source, String config) {
        // Source 1 parses an `AdInfoDetail` and opens dialog 1; source 2 parses an `AdBriefInfo`
        // and opens dialog 2; any other source is ignored. Each then shows a video ad after
        // `adConfig.time` seconds.
        if (source == 1) {
            if (!JsonUtil.isBlank(config)) {
                try {
                    JSONObject jsonObject = new JSONObject(config);
                    final AdInfoDetail detail = new AdInfoDetail();
                    detail.jsonToObject(jsonObject);
                    if (!JsonUtil.isBlank(config)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", detail);
                        intent.setClass(this, VideoDialog1Activity.class);
                        startActivity(intent);
                    }
                    // The delay is in milliseconds: a time of 3 gives 3000 ms.
                    scheduler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adJsBridge.showVideoAdWithType(detail.adConfig.adType, detail.adConfig.adCode, null);
                        }
                    }, detail.adConfig.time * 1000);
                } catch (Exception e) {

                }
            }
        } else if (source == 2) {
            if (!JsonUtil.isBlank(config)) {
                try {
                    JSONObject jsonObject = new JSONObject(config);
                    final AdBriefInfo brief = new AdBriefInfo();
                    brief.jsonToObject(jsonObject);
                    if (!JsonUtil.isBlank(config)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", brief);
                        intent.setClass(this, VideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    scheduler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adJsBridge.showVideoAdWithType(brief.adConfig.adType, brief.adConfig.adCode, null);
                        }
                    }, brief.adConfig.time * 1000);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reached only when `onKeyDown` passes the key to `super`; it closes without the exit
        // transition.
        closePage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            // Nothing is pending, so the result is dropped.
            if (filePathCallback == null && filePathCallbacks == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback takes precedence. `result` is used only for the single-URI
            // callback and is null on cancel or missing data.
            if (filePathCallbacks != null) {
                handleFilePickResult(requestCode, resultCode, data);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        } else if (requestCode == 17) {
            // Code 17 repeats the app-running check with the params stored by `applyParams`.
            applyParams(pendingParams);
        }
    }

    public void applyParams(JsCallParams params) {
        // Stored before the check so that a result with code 17 can run it again.
        pendingParams = params;
        UsageChecker.checkAppRunning(params, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pageConfig != null) {
            if (pageConfig.getButtonInfo() != null) {
                // Unlike the toolbar back button, here the intercept flag wins over web history.
                // Example: with history and intercept on, Back runs `onBack()` instead of going
                // back.
                if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                    webView.loadUrl("javascript:onBack()");
                    return true;
                } else {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        closePage();
                        overrideTransition();
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Detached from its parent before being stopped, cleared and destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        if (downloadReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);

        if (shareReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);

        // Skips what `closePage` already unregistered.
        if (!closing)
            unregisterCallbacks();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the WebView and, once `onClose` has fired, tells the page it is visible
            // again.
            webView.onResume();
            if (pageShown) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    @Override
    public void onResume2() {
        // Hands the web view to `VideoScripts` to report the reward ad's close; `onVideoError` and
        // `onDataReady` do the same for their events.
        VideoScripts.sendRewardClose(webView);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public Activity getActivity3() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }
}
