/*
 * Hosts a Tencent X5 web page inside a fragment and connects it to ad and JavaScript bridges.
 * onCreate reads the page config and URL from the arguments or saved state and stores the URL in
 * MMKV. onCreateView then builds the bridges and scheduler, binds the views, applies the config,
 * registers local broadcast receivers and CallbackDispatcher listeners, and loads the page once
 * the ad bridge has a response. Native events such as video results, dialog buttons, background
 * notices and pull-to-refresh reach the page as "javascript:" URLs, while file-chooser requests go
 * through an image picker whose result returns in onActivityResult. The loaded, pageShown and
 * showCount fields together control the single initial load and when onShow is sent.
 */
package app.web.page;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.drawable.LoadingDrawable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ads.core.CallbackDispatcher;
import ads.core.TaskScheduler;
import ads.core.VideoScripts;
import app.R;
import app.ad.api.AdBridge;
import app.ad.api.AdManager;
import app.ad.callback2.ActivityHost;
import app.ad.dialog.VideoDialog1Activity;
import app.ad.dialog.VideoDialog2Activity;
import app.ad.host.ActivityHostListener;
import app.ads2.AdSdkManager;
import app.jsbridge2.AdJsBridge;
import app.jsbridge2.JsBridge;
import app.report.parcel.AdBriefInfo;
import app.report.parcel.AdInfoDetail;
import app.report.parcel.JsCallParams;
import app.sliding.TencentSafeWebView;
import app.webshare.WebViewBridge;
import ad.config.model2.UserInfo;
import ad.config.model2.WebPageConfig2;
import ads.api.AdFacade;
import app.ad.sdk.core.display.notch.NotchHelper;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.ServerUrls;
import app.ads.SignChecker;
import ads.qfq.util.ToastUtil;
import ads.qfq.util.UsageChecker;

import org.json.JSONObject;

@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
public class QfqWebViewFragment extends Fragment implements ActivityHostListener, ActivityHost {

    /**
     * Request code for the usage check; onActivityResult routes it back to checkAppRunning with
     * the last saved jsCallParams.
     */
    private static final int REQUEST_USAGE_CHECK = 17;

    /**
     * Created in onCreateView and used by showLoading and onMessage for delayed tasks, so it is
     * null before the view exists.
     */
    public TaskScheduler scheduler;
    /**
     * Params of the last checkAppRunning call, kept so the same check can run again when the
     * usage-check screen returns.
     */
    public JsCallParams jsCallParams;

    public AdJsBridge adBridge;
    /**
     * Pending callback from the single-file openFileChooser path; it is answered and cleared in
     * onActivityResult or in openFilePicker's catch.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * Pending callback from onShowFileChooser; onActivityResult answers it before fileCallback
     * when both are set.
     */
    public ValueCallback<Uri[]> multiFileCallback;

    /**
     * Title changes from the host are ignored.
     */
    @Override
    public void onTitleChanged(String title) {

    }
    /**
     * Assigned in bindViews, so it is null until onCreateView runs; hideWeb and notifyShow check
     * for that.
     */
    public TencentSafeWebView webView;
    public ImageView backIv;
    public ImageView closeIv;
    public ImageView refreshIv;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout toolbar;


    /**
     * Set in onAttach by casting the context, so the host must be an Activity.
     */
    public Activity activity;
    /**
     * Created on the first visible showLoading call and reused after that.
     */
    public LoadingDrawable loadingDrawable;
    public ImageView loadingIv;

    /**
     * Parsed from JSON in readArguments or updateData; when null, loadPage falls back to
     * resolveUrl instead of fromUrl.
     */
    public WebPageConfig2 pageConfig;

    /**
     * 加载的网页的链接
     */
    public String fromUrl;
    /**
     * Referer of the latest intercepted request that carried one; it is sent with every http(s)
     * navigation in shouldOverrideUrlLoading and is never cleared.
     */
    public String referer;
    /**
     * 是否加载过url
     */
    public boolean loaded;
    /**
     * 显示次数
     */
    public int showCount = 0;
    /**
     * Set once by onClose; until then onPause and onResume do not reach the WebView and notifyShow
     * sends no onShow.
     */
    public boolean pageShown = false;
    /**
     * 广播注册
     */
    public WebViewBridge.DownloadProgressReceiver downloadReceiver;
    /**
     * Registered with LocalBroadcastManager in registerReceivers for the share-result action, next
     * to the download receiver.
     */
    public WebViewBridge.ShareResultReceiver shareReceiver;

    /**
     * MD5 hex of fromUrl, used as the key for this page's CallbackDispatcher listeners; it stays
     * null if fromUrl was blank at registration.
     */
    public String notifyKey;

    /**
     * 用于WebView中JS的调用
     */

    public JsBridge jsBridge;

    /**
     * 获取SwipeRefreshLayout
     */
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 获取WebView
     */

    public WebView getWebView() {
        return webView;
    }


    /**
     * Returns the fromUrl field only while MMKV holds a non-blank "FROM_URL"; the stored value
     * itself is not returned. Otherwise it returns the reload URL, or the test reload URL when the
     * SDK config is in debug mode.
     */
    public final String resolveUrl() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (!JsonUtil.isBlank(mmkv.decodeString("FROM_URL"))) {
            return fromUrl;
        } else {
            String reloadUrl = ServerUrls.reloadUrl;
            if (AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isDebug()) {
                reloadUrl = ServerUrls.testReloadUrl;
            }
            return reloadUrl;
        }
    }

    public final View inflateLayout(LayoutInflater inflater) {
        // Inflated with no parent; the fragment framework attaches the returned view to its
        // container.
        return inflater.inflate(R.layout.qfq_fragment_broswer, null);
    }

    /**
     * Must run after jsBridge and adBridge exist, because attachBridges at its end registers both
     * with the WebView.
     */
    public final void bindViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar_rl);
        webView = rootView.findViewById(R.id.tbsWebview);
        backIv = rootView.findViewById(R.id.back_iv);
        closeIv = rootView.findViewById(R.id.close_iv);
        TextView title_tv = rootView.findViewById(R.id.title_tv);
        refreshIv = rootView.findViewById(R.id.refresh_iv);
        loadingIv = rootView.findViewById(R.id.loadingIv);
        refreshLayout = rootView.findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; applyConfig may turn it on from the page config.
        webView.setSwipeRefreshLayout(refreshLayout, false);

        webView.errorView = rootView.findViewById(R.id.netErrorView);
        webView.errorView.reloadButton = rootView.findViewById(R.id.reloadPageBtn);

        backIv.setOnClickListener(emptyClickListener());
        closeIv.setOnClickListener(closeClickListener());
        refreshIv.setOnClickListener(refreshClickListener());
        webView.errorView.reloadButton.setOnClickListener(reloadClickListener());
        // On API 25 and below with the system WebView core, the client is set on the inner
        // android.webkit.WebView through reflection. The X5 client below, with its error, SSL and
        // page-start handling, is then not installed, and if the reflection fails no client is
        // set.
        if (DeviceUtils.getSdkVersion() <= 25 && DeviceUtils.isSystemWebViewCore()) {
            try {
                // The wrapped system WebView is held in field "g"
                Field g = webView.getClass().getDeclaredField("g");
                g.setAccessible(true);
                android.webkit.WebView webView2 = (android.webkit.WebView) g.get(webView);
                webView2.setWebViewClient(new android.webkit.WebViewClient() {

                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {
                        showLoading(View.GONE);
                        refreshLayout.setRefreshing(false);

                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String webUrl) {
                        // startsWith("http") alone already matches https URLs; both kinds are
                        // reloaded in place with the saved referer when one is known.
                        if (webUrl.startsWith("http") || webUrl.startsWith("https")) {
                            Map<String, String> header = new HashMap<String, String>();
                            if (!TextUtils.isEmpty(referer)) {
                                header.put("referer", referer);
                                webView.loadUrl(webUrl, header);
                            } else {
                                webView.loadUrl(webUrl, header);
                            }
                        } else {
                            // Other schemes are handed to the system as a VIEW intent; if no
                            // installed activity can handle them, only a toast is shown.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));

                            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                                ToastUtil.showToast(activity, "应用未安装");
                            } else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                            }
                        }
                        // Returning true keeps the WebView from navigating by itself, so every URL
                        // goes through this method's own loadUrl or an intent.
                        return true;
                    }
                });
            } catch (Exception e) {

            }
        } else {
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Error display is delegated to TencentSafeWebView, which receives the
                    // activity, the error code and the failing URL.
                    webView.onReceivedError(activity, error.getErrorCode(), request.getUrl().toString());
                }


                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    webView.onReceivedError(activity, errorCode, failingUrl);
                }


                @Override
                public void onPageFinished(WebView view, String url) {
                    // Ends both the loading spinner and the swipe-refresh indicator whenever a
                    // page finishes.
                    showLoading(View.GONE);
                    refreshLayout.setRefreshing(false);
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Each load start shows the spinner and hides the error view, so a retry
                    // clears a previous error screen.
                    showLoading(View.VISIBLE);
                    webView.errorView.setVisibility(View.GONE);
                    super.onPageStarted(view, url, favicon);
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // certificate errors are only ignored in test mode
                    if (AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isDebug()) {
                        sslErrorHandler.proceed();
                    } else {
                        super.onReceivedSslError(webView, sslErrorHandler, sslError);
                    }
                }

                @Override
                @Nullable
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // Reads headers for every resource request, so referer follows the most recent
                    // request that had a Referer header.
                    request.getUrl().toString();
                    Map<String, String> requestHeaders = request.getRequestHeaders();
                    if (requestHeaders.containsKey("Referer")) {
                        referer = requestHeaders.get("Referer");
                    }
                    // Returns the default response, so no request is actually intercepted.
                    return super.shouldInterceptRequest(view, request);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                    if (webUrl.startsWith("http") || webUrl.startsWith("https")) {
                        Map<String, String> header = new HashMap<String, String>();
                        if (!TextUtils.isEmpty(referer)) {
                            header.put("referer", referer);
                            view.loadUrl(webUrl, header);
                        } else {
                            view.loadUrl(webUrl, header);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));

                        if (intent.resolveActivity(activity.getPackageManager()) == null) {
                            ToastUtil.showToast(activity, "应用未安装");
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                        }
                    }
                    return true;
                }
            });
        }
        // Both file-chooser entry points save their callback and open the same image picker; the
        // answer arrives through onActivityResult.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileCallback = uploadMsg;
                openFilePicker();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                multiFileCallback = filePathCallback;
                openFilePicker();
                // Returning true tells the WebView that filePathCallback will be answered, which
                // handleFileResult or openFilePicker's catch does exactly once.
                return true;
            }
        });
        attachBridges();
    }

    public void attachBridges() {
        // "QFQ" and "QFQ2019" are the global names page scripts call, and the same names are used
        // by the javascript: URLs this fragment loads, such as QFQ.onHide.
        webView.addJavascriptInterface(adBridge, "QFQ");
        webView.addJavascriptInterface(jsBridge, "QFQ2019");
    }

    /**
     * Saved state takes priority over the arguments; a fresh fragment must be created with
     * arguments, since getArguments() is dereferenced directly.
     */
    public final void readArguments(@Nullable Bundle savedInstanceState) {
        String pageDataString;
        Bundle data = getArguments();
        if (savedInstanceState != null) {
            pageDataString = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageDataString = data.getString("ext_webView_pageconfig");
            fromUrl = data.getString("ext_webView_from_url");
        }
        if (!JsonUtil.isBlank(fromUrl)) {
            MMKV mmkv = MMKV.defaultMMKV();
            // Persists the URL so resolveUrl knows that a page URL has been supplied.
            mmkv.encode("FROM_URL", fromUrl);
        }

        if (!JsonUtil.isBlank(pageDataString)) {
            // A blank config leaves pageConfig null, and loadPage then uses resolveUrl.
            pageConfig = new Gson().fromJson(pageDataString, WebPageConfig2.class);
        }
    }

    /**
     * Escapes backslashes first and single quotes second, so a value fits inside a single-quoted
     * JS string: a'b\c becomes a\'b\\c. Reversing the order would double the backslash added
     * before each quote. A null input returns null, which concatenates as the text "null".
     */
    private static String escapeJs(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Listeners are keyed by the MD5 of fromUrl so each page receives only its own results. The
     * plain key forwards dialog button results to QFQ.onDialogButtonClick, and the prefixed key
     * triggers QFQ2019.onQFQInBackground.
     */
    public final void registerDispatchers() {
        if (!JsonUtil.isBlank(fromUrl)) {
            notifyKey = SignChecker.md5Hex(fromUrl.getBytes());
            CallbackDispatcher.getInstance().addListener(notifyKey, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(final String result) {
                    // Both the result and the URL are escaped because they are placed inside
                    // single-quoted JS arguments.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('"+escapeJs(result)+"','" + escapeJs(fromUrl) + "')");
                }
            });
            CallbackDispatcher.getInstance().addListener("NOTIFICATION_QFQ_IN_BACKGROUND" + notifyKey, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(String result) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });

        }
    }

    /**
     * The notifyKey check means nothing is removed when registerDispatchers skipped registration
     * because of a blank URL.
     */
    public final void unregisterDispatchers() {
        if (notifyKey != null && !JsonUtil.isBlank(fromUrl)) {
            CallbackDispatcher.getInstance().removeListeners(notifyKey);
            CallbackDispatcher.getInstance().removeListeners("NOTIFICATION_QFQ_IN_BACKGROUND" + notifyKey);
        }
    }

    /**
     * Both receivers share one WebViewBridge around webView and jsBridge, so this must run after
     * bindViews and after the bridges are created.
     */
    public final void registerReceivers() {
        WebViewBridge webViewBridge = new WebViewBridge(webView, jsBridge);
        this.downloadReceiver = webViewBridge.new DownloadProgressReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(activity).registerReceiver(downloadReceiver, filter);

        this.shareReceiver = webViewBridge.new ShareResultReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(activity).registerReceiver(shareReceiver, filter2);
    }

    /**
     * The loaded flag makes this run once; updateData clears it to force a new load. With a page
     * config, fromUrl is loaded directly; without one, resolveUrl picks the URL.
     */
    public final void loadPage() {
        if (loaded) {
            return;
        }

        if (pageConfig == null) {
            webView.loadUrl(resolveUrl());
        } else {
            webView.loadUrl(fromUrl);
        }

        loaded = true;
    }

    /**
     * 刷新数据
     *
     * @param pageLink   新链接
     * @param pageConfig 页面配置
     */
    public void updateData(String pageLink, String pageConfig) {
        // Both the link and the config JSON must be non-empty, otherwise only a toast is shown and
        // nothing changes.
        if (!TextUtils.isEmpty(pageLink) && !TextUtils.isEmpty(pageConfig)) {
            Gson gson = new Gson();
            this.pageConfig = gson.fromJson(pageConfig, WebPageConfig2.class);
            // pageConfig has already been overwritten at this point, so a config that parses to
            // null leaves the field null.
            if (this.pageConfig == null) {
                Toast.makeText(getContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
                return;
            }
            // Resets the show counter, stores the new URL, then clears loaded so loadPage actually
            // reloads.
            showCount = 0;
            fromUrl = pageLink;
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.encode("FROM_URL", fromUrl);
            loaded = false;
            loadPage();
        } else {
            Toast.makeText(getContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 等待出现结果
     */
    public final void awaitAdResponse() {
        // If the ad bridge has no response yet, loading waits for the listener's onLoaded;
        // onResponse is ignored.
        if (AdManager.getAdBridge().getAdResponse() == null) {
            AdManager.getAdBridge().setResponseListener(new AdBridge.ResponseListener() {
                @Override
                public void onResponse(String result) {

                }

                @Override
                public void onLoaded(UserInfo userInfo, String description) {
                    loadPage();
                }
            });
        } else {
            loadPage();
        }
    }

    public final View.OnClickListener closeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes the whole host activity, not just this fragment.
                activity.finish();
            }
        };
    }

    /**
     * The back icon gets a listener that does nothing.
     */
    public final View.OnClickListener emptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    public final View.OnClickListener refreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotate animation plays on the tapped icon while the page reloads.
                Animation rotate = AnimationUtils.loadAnimation(activity, R.anim.qfq_360_anim_rotate);
                v.startAnimation(rotate);
                webView.reload();
            }
        };
    }

    public final View.OnClickListener reloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        };
    }

    /**
     * Exceptions from any step, including a null scheduler or drawable, are caught and printed, so
     * a failed spinner update never interrupts page loading.
     */
    public final void showLoading(int visibility) {
        try {
            loadingIv.setVisibility(visibility);
            if (loadingIv.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingIv.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                // A fallback hide after 5 * 1000 = 5000 ms covers loads that never report
                // finished; each visible call schedules its own hide, and the hide runs on the UI
                // thread.
                scheduler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoading(View.GONE);
                            }
                        });

                    }
                }, 5 * 1000);
            } else {
                // Hiding stops the drawable's animation.
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyStatusBar() {
        if (pageConfig != null && pageConfig.getStatusbar() != null) {
            // Only the statusbar's dark flag from the config is applied.
            DeviceUtils.setStatusBarStyle(getActivity(), true, null, pageConfig.getStatusbar().isDark()); //是否变暗
        }
    }

    /**
     * 根据配置，配置UI元素
     */

    public void applyConfig(WebPageConfig2 pageConfig) {
        // A null config leaves the toolbar and buttons as inflated. The toolbar's top margin
        // becomes the notch height on notched windows and the status bar height otherwise, and a
        // toolbar outside a FrameLayout fails the cast and is caught below.
        if (pageConfig != null) {
            try {
                applyStatusBar();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                layoutParams.topMargin = NotchHelper.getInstance().hasNotch(activity.getWindow()) ? AdFacade.getNotchHeight(activity) : AdFacade.getStatusBarHeight(activity);
                toolbar.setLayoutParams(layoutParams);

                if (pageConfig.getButtonInfo() != null) {
                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.GONE);
                    }
                    // Without a refresh layout the pull-to-refresh setting is skipped.
                    if (refreshLayout == null) {
                        return;
                    }
                    if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                        webView.setSwipeRefreshLayout(refreshLayout, true);
                        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Pull-to-refresh asks the page to refresh itself instead of
                                // reloading; the indicator is cleared by onPageFinished.
                                webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                            }
                        });
                    } else {
                        webView.setSwipeRefreshLayout(refreshLayout, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 页面隐藏
     */
    public void hideWeb() {
        // Lets the page react to being hidden; calls made before the view exists are dropped.
        if (webView != null) {
            webView.loadUrl("javascript:QFQ.onHide()");
        }
    }

    public void notifyShow() {
        // Every call counts as a show, but onShow reaches the page only after onClose has set
        // pageShown; earlier calls make onClose send one onShow.
        showCount++;
        if (webView != null && pageShown) {
            if (showCount > 0) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    @Override
    public void onVideoError() {
        // Video callbacks from the ad host are forwarded to the page through VideoScripts.
        VideoScripts.sendVideoError(webView);
    }

    @Override
    public void onDataReady(String fileName, String score) {
        VideoScripts.sendVideoClose(webView, fileName, score);
    }

    @Override
    public Activity getActivity3() {
        return activity;
    }

    /**
     * Only the first call has an effect: it sets pageShown and, if notifyShow has already run,
     * sends onShow on the UI thread.
     */
    @Override
    public void onClose() {
        if (!pageShown) {
            pageShown = true;
            if (showCount > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:onShow()");
                    }
                });
            }
        }
    }

    @Override
    public void showError(final String callback, final int errno) {
        // Builds a call like javascript:onErr('3') for callback "onErr" and errno 3, then loads it
        // on the UI thread.
        final String script = "javascript:" + callback + "('" + errno + "')";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(script);
            }
        });
    }

    @Override
    public void onMessage(int type, final String msg) {
        // Type 1 parses an AdInfoDetail and opens VideoDialog1Activity; type 2 parses an
        // AdBriefInfo and opens VideoDialog2Activity; other types are ignored.
        if (type == 1) {
            if (!JsonUtil.isBlank(msg)) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    final AdInfoDetail adInfo = new AdInfoDetail();
                    adInfo.jsonToObject(jsonObject);
                    if (!JsonUtil.isBlank(msg)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", adInfo);
                        intent.setClass(getActivity(), VideoDialog1Activity.class);
                        startActivity(intent);
                    }
                    // The video ad opens after adConfig.time seconds, so a time of 3 waits 3000
                    // ms; parse errors are swallowed and skip both steps.
                    scheduler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adBridge.showVideoAdWithType(adInfo.adConfig.adType, adInfo.adConfig.adCode, null);
                        }
                    }, adInfo.adConfig.time * 1000);
                } catch (Exception e) {

                }
            }
        } else if (type == 2) {
            if (!JsonUtil.isBlank(msg)) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    final AdBriefInfo briefInfo = new AdBriefInfo();
                    briefInfo.jsonToObject(jsonObject);
                    if (!JsonUtil.isBlank(msg)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", briefInfo);
                        intent.setClass(getActivity(), VideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    scheduler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adBridge.showVideoAdWithType(briefInfo.adConfig.adType, briefInfo.adConfig.adCode, null);
                        }
                    }, briefInfo.adConfig.time * 1000);
                } catch (Exception e) {

                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used by openFilePicker; the multi-file callback is answered
        // first when both are pending.
        if (requestCode == 10000) {
            if (fileCallback == null && multiFileCallback == null) return;
            // The result is null when the picker was cancelled or returned no intent.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (multiFileCallback != null) {
                handleFileResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        } else if (requestCode == REQUEST_USAGE_CHECK) {
            checkAppRunning(jsCallParams);
        }
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and calls with no pending multi-file callback.
        if (requestCode != 10000 || multiFileCallback == null) {
            return;
        }
        Uri[] results = null;
        // results stays null on cancel or without data, and the page receives that null.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data string replaces any array built from the clip data.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is cleared after answering so the page can open the chooser again.
        multiFileCallback.onReceiveValue(results);
        multiFileCallback = null;
    }

    public final void openFilePicker() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            // The picker offers images from external media only, and its answer returns through
            // onActivityResult with request code 10000.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 10000);
        } catch (Exception exp) {
            //no picker available: answer the pending callback with no result
            if (multiFileCallback != null) {
                multiFileCallback.onReceiveValue(null);
                multiFileCallback = null;
            }
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }
    }

    /**
     * Both host accessors return null, so callers get no activity or fragment from these two.
     */
    @Override
    public Activity getActivity2() {
        return null;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView so pageConfig and fromUrl are ready when applyConfig and
        // loadPage need them.
        readArguments(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the config JSON from the original arguments rather than the current pageConfig,
        // together with the current fromUrl.
        outState.putString("ext_webView_pageconfig", getArguments().getString("ext_webView_pageconfig"));
        outState.putString("ext_webView_from_url", fromUrl);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bridges must exist before bindViews, which registers them with the WebView.
        jsBridge = new JsBridge(this);
        adBridge = new AdJsBridge(this);
        adBridge.setPage(this);

        scheduler = new TaskScheduler();

        View rootView = inflateLayout(inflater);
        bindViews(rootView);
        applyConfig(pageConfig);

        // When state is restored without an SDK token, the activity is finished, but the remaining
        // setup below still runs.
        if (savedInstanceState != null && AdSdkManager.getInstance().getToken2() == null) {
            activity.finish();
        }

        registerReceivers();
        registerDispatchers();

        // Loading comes last so the receivers, dispatchers and config are already in place when
        // the page starts.
        awaitAdResponse();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Only the dispatcher listeners are removed here.
        unregisterDispatchers();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume reach the WebView only after onClose has marked the page as shown.
        if (pageShown && webView != null)
            webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageShown && webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onResume2() {
        // Tells the page that the rewarded video screen has closed.
        VideoScripts.sendRewardClose(webView);
    }

    public void checkAppRunning(JsCallParams jsCallParams) {
        // Stores the params so the usage-check result in onActivityResult can run the check again
        // with them.
        this.jsCallParams = jsCallParams;
        UsageChecker.checkAppRunning(jsCallParams, this);
    }
}
