/*
 * Exposes native Android functions to a web page's JavaScript: ad loading, pull-to-refresh
 * control, loading and toast views, popups, analytics and APK installs. Most work is routed
 * through an ActivityHostListener held weakly in callbackRef, which supplies the Activity via
 * getActivity3 and receives results such as onDataReady, onVideoError, onMessage, onTitleChanged
 * and onClose. Ad requests from the page enter through showVideoAdWithType, move onto the UI
 * thread in dispatchAdAction, and are built as AdSlotParams in loadAd or loadVideoAd before an ad
 * provider from AdManager returns a loader whose listener reports back to the host. Methods that
 * touch views hop to the UI thread or post to the WebView, because WebView calls
 * JavascriptInterface methods on a background thread. Page state comes from two places: pageRef,
 * filled by setPage, and getPage, which casts the host itself.
 */
package app.jsbridge2;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;

import app.ad.api.AdManager;
import app.ad.api.DownloadAdLoader;
import app.ad.api.InterstitialAdLoader;
import app.ad.api.VideoAd;
import app.ad.callback2.ErrorCodeCallback;
import ads.api.AdFacade;
import ads.api.Analytics;
import app.web.page.QfqWebViewFragment;
import app.ads2.AdSdkManager;
import app.ad.sdk.core.display.notch.NotchHelper;
import app.ad.host.ActivityHostListener;
import ui.loading.LoadingViewBase;
import ui.loading.ProgressLoadingView;
import ui.loading.TipLoadingView;
import ads.qfq.util.AesEncryptor;
import ads.qfq.util.DeviceUtils;
import ads.core.AdFactory;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.PopupManager;
import ads.qfq.util.ToastUtil;
import ad.config.model2.AdActionReport;
import ad.config.model2.AdSlotParams;
import app.report.parcel.AdFullInfo;
import app.ad.sdk.web.popup.WebBrowserActivity;
import app.ad.dialog.RewardAdActivity;
import ad.popup.PopWindowActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are stateless apart from the two weak references, so a bridge does nothing useful
 * until its host is alive.
 */
public class AdJsBridge {
    /**
     * Set only by setPage and read only by stopPullToRefresh; the other page lookups go through
     * getPage instead.
     */
    public WeakReference<QfqWebViewFragment> pageRef;
    /**
     * Weak, so the bridge never keeps the host alive; once the host is collected, get() returns
     * null.
     */
    public WeakReference<ActivityHostListener> callbackRef;

    /**
     * The host given here is the sole source of the Activity for every later call.
     */
    public AdJsBridge(ActivityHostListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * Returns the ad info string straight from AdFacade to the page.
     */
    @JavascriptInterface
    public static String getConfig() {
        return AdFacade.getAdInfo();
    }

    /**
     * On a notched window the notch height is returned in place of the status bar height, so the
     * page can pad its top by whichever inset the window actually has.
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        if (NotchHelper.getInstance().hasNotch(getActivity().getWindow())) {
            return NotchHelper.getInstance().getNotchHeight(getActivity().getWindow());
        } else {
            return NotchHelper.getInstance().getStatusBarHeight(getActivity().getWindow());
        }
    }

    @JavascriptInterface
    public int getTurn() {
        return AdFacade.getTurnCount();
    }

    @JavascriptInterface
    public int getAdTurn() {
        return AdFacade.getAdTurn2();
    }

    /**
     * Requests a keyed download ad for already built slot params and wires its listener to the
     * host. A null loader is reported at once as onVideoError.
     */
    public final void loadRewardAd(final AdSlotParams adSlotParams, final String actionId, final String taskId) {
        final DownloadAdLoader downloadAdLoader = AdManager.getAdProvider().createDownloadAdByKey(adSlotParams, actionId, taskId, getActivity());

        if(downloadAdLoader == null) {
            if(callbackRef != null)
                callbackRef.get().onVideoError();
            return;
        }

        downloadAdLoader.setListener(new DownloadAdLoader.DownloadAdListener() {
            // Holds the source from the most recent onDownloadPause so onDownloadStart can forward
            // it. It stays null if no pause event came first.
            private String extra = null;

            @Override
            public void onDownloadPause(String source) {
                extra = source;
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify() {

            }

            // Passes the ecpm together with any captured pause source to the host as onDataReady.
            @Override
            public void onDownloadStart(String ecpm) {
                if(callbackRef != null)
                    callbackRef.get().onDataReady(ecpm, extra);
            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onInstalled() {

            }

            // Each progress event is forwarded to the host as onVideoError.
            @Override
            public void onDownloadProgress(int percent, String apkName, String ecpm, String appIcon) {
                if(callbackRef != null)
                    callbackRef.get().onVideoError();
            }

            @Override
            public void onDownloadError(int code, String source) {

            }
        });
    }

    /**
     * Wraps the fragment weakly, so stopPullToRefresh stops acting on it once it is collected.
     */
    public void setPage(QfqWebViewFragment page) {
        pageRef = new WeakReference<>(page);
    }

    /**
     * Either or both refresh layouts can be stopped in one call: the popup activity's layout and
     * the page fragment's layout.
     */
    @JavascriptInterface
    public void stopPullToRefresh() {
        if (getActivity() instanceof WebBrowserActivity) {
            //弹窗刷新
            final WebBrowserActivity activity = (WebBrowserActivity) getActivity();
            // setRefreshing must run on the UI thread, not on the JavaScript bridge thread that
            // invoked this method.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.getRefreshLayout() != null) {
                        activity.getRefreshLayout().setRefreshing(false);
                    }
                }
            });
        }
        //页面刷新
        if (pageRef != null && pageRef.get() != null && pageRef.get() instanceof QfqWebViewFragment) {
            // The fragment is looked up again inside the Runnable, so a page collected before the
            // Runnable runs is read as null there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QfqWebViewFragment fragment = pageRef.get();
                    if (pageRef.get().getRefreshLayout() != null) {
                        pageRef.get().getRefreshLayout().setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Builds slot params from adCode and the JSON in extra, then asks for a download ad whose
     * events are relayed to the host.
     */
    public final void loadAd(final String adCode, String extra) {
        String actionId = "";
        String taskId = "";
        // A blank or malformed extra leaves actionId and taskId as empty strings. For example,
        // {"actionId":"a1"} gives actionId "a1" and taskId "".
        if(!JsonUtil.isBlank(extra)) {
            try {
                JSONObject extraMap = new JSONObject(extra);
                actionId = extraMap.optString("actionId");
                taskId = extraMap.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The accepted view size is fixed at 1080 by 1920, and the user id comes from the SDK's
        // model id.
        final AdSlotParams adSlotParams = new AdSlotParams.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getModelId())
                .actionId(actionId)
                .taskId(taskId)
                .build();

        final DownloadAdLoader downloadAdLoader = AdManager.getAdProvider().createDownloadAd(adSlotParams, getActivity());

        if (downloadAdLoader == null) {
            if(callbackRef != null) {
                callbackRef.get().onVideoError();
            }
            return;
        }

        // Same relay pattern as loadRewardAd: a pause source is kept and sent with the ecpm when
        // the download starts.
        downloadAdLoader.setListener(new DownloadAdLoader.DownloadAdListener() {
            private String extra = null;
            @Override
            public void onDownloadPause(String source) {
                extra = source;
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onDownloadStart(String ecpm) {
                if(callbackRef != null)
                    callbackRef.get().onDataReady(ecpm, extra);
            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onInstalled() {

            }

            // Each progress event chains into loadRewardAd with the same slot params. The
            // callback's third and fourth strings are passed as its action and task ids.
            @Override
            public void onDownloadProgress(int percent, String apkName, String appIcon, String ecpm) {
                loadRewardAd(adSlotParams, appIcon, ecpm);
            }

            @Override
            public void onDownloadError(int code, String source) {

            }
        });
    }

    /**
     * Parses extra the same way as loadAd, but requests a fullscreen video ad. Load results go to
     * the host through VideoAd.VideoAdListener.
     */
    public final void loadVideoAd(String adCode, String extra) {
        String actionId = "", taskId = "";
        if(!JsonUtil.isBlank(extra)) {
            try {
                JSONObject json = new JSONObject(extra);
                actionId = json.optString("actionId");
                taskId = json.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final AdSlotParams adSlotParams = new AdSlotParams.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getModelId())
                .actionId(actionId)
                .taskId(taskId)
                .build();

        final VideoAd videoAd = AdManager.getAdProvider().createFullscreenAd(adSlotParams, getActivity());

        // Unlike loadAd, a null ad here returns without telling the host.
        if (videoAd == null) {
            return;
        }

        // onVideoFail only records its source. A later onVideoStart sends that source with the
        // ecpm, and onError reports onVideoError.
        videoAd.loadVideo(new VideoAd.VideoAdListener() {
            private String extra = null;

            @Override
            public void onVideoFail(String source) {
                extra = source;
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoStart(String ecpm) {
                if(callbackRef != null)
                    callbackRef.get().onDataReady(ecpm, extra);
            }

            @Override
            public void onError(int code, String source) {
                if(callbackRef != null)
                    callbackRef.get().onVideoError();
            }
        });
    }

    /**
     * With isDark true nothing reloads. Otherwise the popup WebView and the page WebView are each
     * reloaded if present.
     */
    @JavascriptInterface
    public void pullToRefreshNative(boolean isDark) {
        if (isDark) {
            return;
        }

        if (getActivity() != null) {
            if (getActivity() instanceof WebBrowserActivity) {
                //弹窗刷新
                WebBrowserActivity activity = (WebBrowserActivity) getActivity();
                if (activity.getWebView() != null) {
                    // The reload is posted to the WebView's own thread, because WebView methods
                    // may not be called from the bridge thread.
                    activity.getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            activity.getWebView().reload();
                        }
                    });
                }
            }
        }
        //页面刷新
        if (getPage() != null && getPage().getWebView() != null) {
            // The page is looked up again through getPage when the Runnable runs, not captured at
            // post time.
            getPage().getWebView().post(new Runnable() {
                @Override
                public void run() {
                    getPage().getWebView().reload();
                }
            });
        }
    }

    @JavascriptInterface
    public void hideLoading() {
        TipLoadingView.getInstance().hideLoading(getActivity());
    }

    @JavascriptInterface
    public boolean isAdPopConfirm() {
        return PopupManager.isAdPopupConfirmed();
    }

    /**
     * Only msg is shown; format is not read.
     */
    @JavascriptInterface
    public void showLoading(String msg, String format) {
        TipLoadingView.getInstance().showTipOnActivity(getActivity(), msg);
    }

    /**
     * Events are sent only while an ad config exists and its turn value is above zero. A param
     * string that is not valid JSON drops the event silently.
     */
    @JavascriptInterface
    public void track(final String event, String param) {
        try {
            if (AdSdkManager.getInstance().getAdConfig() != null) {
                if (AdSdkManager.getInstance().getAdConfig().getTurn() > 0) {
                    final JSONObject json = new JSONObject(param);
                    Analytics.track(event, json);
                }
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Unlike track, there is no config or turn check. Any exception, including bad JSON, is
     * swallowed.
     */
    @JavascriptInterface
    public void trackStrict(final String event, String param) {
        try {
            Analytics.trackEvent2(event, new JSONObject(param), true);
        } catch (Exception e) {

        }
    }

    /**
     * The two-argument form passes a null extra to PopupManager.
     */
    @JavascriptInterface
    public void openWebModuleWithType(int popupId, String url) {
        PopupManager.openPageByType(popupId, url, null, getActivity());
    }

    @JavascriptInterface
    public void openWebModuleWithType(int popupId, String url, String extra) {
        PopupManager.openPageByType(popupId, url, extra, getActivity());
    }

    /**
     * Both values go unchanged to the host's onMessage.
     */
    @JavascriptInterface
    public void pullVideoWithDialog(final int popupId, String popupId2) {
        if(callbackRef != null)
            callbackRef.get().onMessage(popupId, popupId2);
    }

    /**
     * Loading runs on the UI thread. With no Activity nothing is loaded, and an action type other
     * than 4 or 5 is ignored.
     */
    public final void dispatchAdAction(final int actionType, final String adCode, final String extra) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 4 loads a download ad, 5 a video ad
                    if (actionType == 4) {
                        loadAd(adCode, extra);
                    } else if (actionType == 5) {
                        loadVideoAd(adCode, extra);
                    }
                }
            });
        }
    }

    /**
     * Note the argument order PopupManager expects: Activity before extra.
     */
    @JavascriptInterface
    public void openDialogWithType(int dialogId, String adCode, String extra) {
        PopupManager.openPopupByType(dialogId, adCode, getActivity(), extra);
    }

    /**
     * The page's config string is handed to the host as onTitleChanged.
     */
    @JavascriptInterface
    public void setupWebPageConfig(String conf) {
        if(callbackRef != null)
            callbackRef.get().onTitleChanged(conf);
    }

    /**
     * Shows an interaction ad either in RewardAdActivity or as an interstitial over the current
     * Activity.
     */
    @JavascriptInterface
    public void openInteractionDialog(String adCode, int adType, String actionInfo) {

        String actionId = "", taskId = "";
        boolean useActivity = true;

        if(!JsonUtil.isBlank(actionInfo)) {
            try {
                JSONObject json = new JSONObject(actionInfo);
                actionId = json.optString("actionId");
                taskId = json.optString("taskId");
                // optBoolean defaults to false, so any parsed JSON without launchActivity switches
                // to the interstitial path. Only a blank or malformed actionInfo keeps the default
                // of true.
                useActivity = json.optBoolean("launchActivity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final String actionIdParam = actionId;
        final String taskIdParam = taskId;
        final boolean useActivityFlag = useActivity;
        final int aType = adType;

        // The activity path passes type, code, actionId and taskId as intent extras for
        // RewardAdActivity to read.
        if(useActivityFlag) {
            Intent intent = new Intent();
            intent.putExtra("type", aType);
            intent.putExtra("code", adCode);
            intent.putExtra("actionId", actionIdParam);
            intent.putExtra("taskId", taskIdParam);
            intent.setClass(getActivity(), RewardAdActivity.class);
            getActivity().startActivity(intent);
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The interstitial path uses only adCode and the interaction type; actionId
                    // and taskId are not sent. Every listener callback is empty, so the page
                    // learns nothing about the outcome.
                    AdSlotParams slotParams = new AdSlotParams.Builder().adCode(adCode).interactionType(aType).build();
                    final InterstitialAdLoader interstitialAdLoader = AdManager.getAdProvider().createInterstitialAd(slotParams, getActivity());

                    if(interstitialAdLoader == null)
                        return;

                    interstitialAdLoader.showInterstitialAd(null, new InterstitialAdLoader.AdListener() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    });
                }
            });
        }
    }

    /**
     * adInfo is parsed into an AdFullInfo, tagged with fromUrl and sent to PopWindowActivity under
     * the ext_popwindow_model extra. Any failure, such as malformed JSON, means no window opens.
     */
    @JavascriptInterface
    public void openExpPopDialog(String fromUrl, String adInfo) {
        try {
            JSONObject jSONObject = new JSONObject(adInfo);
            AdFullInfo info = new AdFullInfo();
            info.jsonToObject(jSONObject);
            info.fromUrl = fromUrl;
            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", info);
            intent.setClass(getActivity(), PopWindowActivity.class);
            getActivity().startActivity(intent);
        } catch (Exception ignore) {

        }
    }

    /**
     * The page's ready signal reaches the host as onClose.
     */
    @JavascriptInterface
    public void onQfqReady() {
        if(callbackRef != null)
            callbackRef.get().onClose();
    }

    /**
     * When ads are disabled, the host still gets onDataReady, with both values null, and no load
     * is attempted.
     */
    @JavascriptInterface
    public void showVideoAdWithType(int actionId, String adCode, String adInfo) {
        if (!AdFactory.isAdEnabled()) {
            if(callbackRef != null)
                callbackRef.get().onDataReady(null, null);
            return;
        }
        dispatchAdAction(actionId, adCode, adInfo);
    }

    /**
     * Type 1 shows a toast, types 2 and 3 show a progress state, and any other type does nothing.
     */
    @JavascriptInterface
    public void showToastWithType(int type, String msg) {
        switch (type) {
            case 1:
                // Concatenating with an empty string turns a null msg into the text null instead
                // of passing null.
                ToastUtil.showToast(getActivity(), ""+msg);
                break;
            case 2:
            case 3:
                ViewGroup contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                if(contentView == null) {
                    return;
                }

                // A new ProgressLoadingView is attached to the content view on each call and given
                // the type as its state.
                LoadingViewBase loadingViewBase = new ProgressLoadingView();
                loadingViewBase.attach(contentView);
                loadingViewBase.showState(type);
                break;
        }
    }

    @JavascriptInterface
    public void closeDialog(String escapeValue) {
        PopupManager.markPopupClosed(escapeValue);
    }

    /**
     * Returns the AesEncryptor output for the given string.
     */
    @JavascriptInterface
    public String formatParams(String dataString) {
        return AesEncryptor.encrypt(dataString);
    }

    /**
     * Returns the distinct id from the shared analytics SDK instance.
     */
    @JavascriptInterface
    public String getDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /**
     * Logs the call, installs the APK at path, and reports any error code back to the page's
     * JavaScript function named by callback.
     */
    @JavascriptInterface
    public void reinstallApk(String path, final String callback, String additionalInfo) {
        // A result code of -1 makes reportEvent send an empty return value.
        reportEvent(additionalInfo, "reinstallApk", path, -1);
        // Inside a popup, the popup activity installs and receives the result; otherwise the page
        // fragment's activity and WebView are used.
        final boolean isWebPopup = getActivity() instanceof WebBrowserActivity;
        DeviceUtils.installApk(isWebPopup ? getActivity() : getPage().getActivity(), path, new ErrorCodeCallback() {
            @Override
            public void onErrorCode(int code) {
                // The result is sent as a javascript: URL. For example, callback done with code 3
                // loads javascript:QFQ:done('3').
                if (isWebPopup) {
                    ((WebBrowserActivity) getActivity()).getWebView().loadUrl("javascript:QFQ:" + callback + "('" + code + "')");
                } else {
                    getPage().getWebView().loadUrl("javascript:QFQ:" + callback + "('" + code + "')");
                }
            }
        });
    }

    /**
     * Every Activity lookup in the bridge goes through the host's getActivity3.
     */
    public final Activity getActivity() {
        if (callbackRef != null) {
            return callbackRef.get().getActivity3();
        } else {
            return null;
        }
    }

    /**
     * Returns the host only when the host itself is a QfqWebViewFragment; pageRef is not consulted
     * here.
     */
    public final QfqWebViewFragment getPage() {
        if (callbackRef != null && callbackRef.get() instanceof QfqWebViewFragment) {
            return (QfqWebViewFragment) callbackRef.get();
        } else {
            return null;
        }
    }

    /**
     * Reads actionId, taskId and code from the additionalInfo JSON and sends one AdActionReport,
     * with paramName as the method name. If the JSON does not parse, the error is printed and
     * nothing is reported.
     */
    public void reportEvent(String additionalInfo, String paramName, String paramValue, int resultCode) {
        try {
            JSONObject json = new JSONObject(additionalInfo);
            // The return value maps resultCode as follows: negative gives an empty string, 0 gives
            // "0", and any positive value, such as 7, gives "1".
            AdActionReport.create()
                    .actionId(json.optString("actionId") == null ? "" : json.optString("actionId"))
                    .taskId(json.optString("taskId") == null ? "" : json.optString("taskId"))
                    .code(json.optString("code") == null ? "" : json.optString("code"))
                    .className("QFQ2019").methodName(paramName)
                    .paramValue(paramValue)
                    .returnValue(resultCode >= 0 ? (resultCode > 0 ? "1" : "0") : "")
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
