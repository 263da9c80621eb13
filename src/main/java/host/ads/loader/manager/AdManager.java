/*
 * Static entry points that turn an ad request into slot parameters, get a loader from the ad
 * provider and map that loader's callbacks onto the caller's callback. Dialog ads are described by
 * a Gson JSON payload. Keyed pop-up dialogs are cached in static maps per activity class, and a
 * lifecycle observer dismisses and drops them on ON_DESTROY. The feed, full-screen and rewarded
 * paths retry once after a failure: they clear the PageConfig enabled flag, set its url and extra,
 * and call themselves again, which selects the other loader factory. A PageConfig therefore
 * carries retry state between the first attempt and the retry.
 */
package host.ads.loader.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.JsonObject;

import app.ad.AbstractAdListener;
import app.ad.AdConfig;
import app.ad.FeedAdListener;
import app.ad.ForwardingAdListener;
import app.ad.common.callback.FullScreenAdListener;
import app.ad.NativeAdBinder;
import app.ad.PageConfig;
import app.ad.RewardAdListener;
import app.ad.RewardVideoListener;
import app.ad.ResponseCallback;
import app.ad.StringCallback;
import app.ad.StringResultCallback;
import app.ad.VideoAdListener;
import app.ad.api.AdDialog;
import app.ad.api.DialogAdHost;
import app.ad.api.SplashAdLoader;
import app.ad.api.InterstitialAdLoader;
import app.ad.api.NativeAdLoader;
import app.ad.api.DownloadAdLoader;
import app.ad.api.RewardVideoLoader;
import app.ad.api.VideoAd;
import app.ads.DisplayUtil;
import app.ads.ScreenStatusGuard;
import app.usercenter.UserCenterManager;
import ads.api.AdFacade;

import ad.config.model2.AdSlotParams;

import vch.qqf.common.loader.QfqAdLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class AdManager {

    /**
     * Used as a set of activity class names that already have a pop-window ON_DESTROY observer;
     * every value put here is the empty string. An entry is removed only when that observer fires,
     * so later instances of the same class register again.
     */
    public static Map<String, String> registeredActivities = new HashMap<>();
    /**
     * Cached dialogs keyed by activity class name followed by dialogKey, e.g. "com.x.MainActivity"
     * + "sign". The ON_DESTROY observer clears them by matching the class-name prefix.
     */
    public static Map<String, AdDialog> popWindows = new HashMap<>();
    /**
     * Result callbacks keyed by dialogKey + params.hashCode(). The key holds no activity name. The
     * first callback stored for a key stays until the dialog confirms or closes.
     */
    public static Map<String, StringCallback> pendingCallbacks = new HashMap<>();

    public static final String TAG = "fniwgslayj9";

    /**
     * Sends a JSON description to a DialogAdHost and reports the outcome once: onDialogClose
     * reports true, onDialogResult reports false, and both dismiss the host first. A null activity
     * reports false at once and shows nothing. dialogType 1 adds a textInfo block and 2 adds
     * text1/text2. Any other value sends only adConfig and accountInfo.
     */
    public static void loadVideoWithDialog(Activity activity, int dialogType, int typePage, String adCode, String descText, int descNumber, String unit, String contentText1, String buttonText2, ResponseCallback responseCallback) {
        Log.i(TAG, "loadVideoWithDialog:" + adCode);
        if (activity == null) {
            if (responseCallback != null) {
                responseCallback.onResponse(false, null);
            }
            return;
        }
        JsonObject jsonObject = new JsonObject();
        JsonObject adConfigJson = new JsonObject();
        // Fixed value written as adConfig.time for every dialog.
        int showCountDown = 3;
        adConfigJson.addProperty("time", showCountDown);
        adConfigJson.addProperty("adType", typePage);
        adConfigJson.addProperty("adCode", adCode);
        jsonObject.add("adConfig", adConfigJson);

        if (dialogType == 1) {
            JsonObject textInfoObject = new JsonObject();
            textInfoObject.addProperty("preDesc", descText);
            textInfoObject.addProperty("number", descNumber);
            textInfoObject.addProperty("unit", unit);
            jsonObject.add("textInfo", textInfoObject);
        }
        if (dialogType == 2) {
            jsonObject.addProperty("text1", contentText1);
            jsonObject.addProperty("text2", buttonText2);
        }
        JsonObject account = new JsonObject();
        int coin = UserCenterManager.getInstance().getCoin();
        // Coins are shown with a tenth-of-a-unit conversion rate, e.g. 25000 coins gives
        // "25000≈2.5元". Locale.ENGLISH keeps "%.1f" using a period whatever the device locale is.
        account.addProperty("accountDesc", String.format(Locale.ENGLISH, "%d≈%.1f元", coin, coin / 10000f));
        jsonObject.add("accountInfo", account);

        // The listener captures this same host instance, so each callback dismisses the dialog it
        // belongs to.
        DialogAdHost dialogHost = AdFacade.newAdLoader();
        dialogHost.show(activity, dialogType, jsonObject.toString(), new DialogAdHost.DialogHostListener() {
            @Override
            public void onDialogResult(String message) {
                // Every onDialogResult message is handled as a failure, whatever its text.
                Log.w(TAG, "onDialogError:[msg=" + message + "]");
                dialogHost.dismiss();
                if (responseCallback != null) {
                    responseCallback.onResponse(false, null);
                }
            }

            @Override
            public void onDialogClose() {
                Log.i(TAG, "onDialogClose");
                dialogHost.dismiss();
                if (responseCallback != null) {
                    responseCallback.onResponse(true, null);
                }
            }
        });
    }

    /**
     * Uses dialogType 1: text1 becomes preDesc, number becomes number and text2 becomes unit
     * inside textInfo.
     */
    public static void loadDialogAdWithText(Activity activity, int adType, String adCode, String text1, int number, String text2, final ResponseCallback responseCallback) {
        loadVideoWithDialog(activity, 1, adType, adCode, text1, number, text2, null, null, responseCallback);
    }

    /**
     * Uses dialogType 2. The null/0 description arguments are never read, because textInfo is
     * written only for type 1.
     */
    public static void loadDialogAdWithAccount(Activity activity, int adType, String adCode, String text1, String text2, final ResponseCallback responseCallback) {
        loadVideoWithDialog(activity, 2, adType, adCode, null, 0, null, text1, text2, responseCallback);
    }

    public static void openAdPage(Activity activity, String adsId, boolean isPot) {
        app.ad.api.AdManager.getAdLoader().show(activity, adsId, isPot);
    }

    public static void loadPopWindowWithParams(Activity activity, String dialogKey, AdConfig config, StringCallback callback) {
        // The config's toString output is the params string, so it also decides the
        // pendingCallbacks key for this request.
        loadPopWindow(activity, dialogKey, config.getType(), config.toString(), callback);
    }

    /**
     * Shows a configurable dialog and delivers a single string result. A non-empty dialogKey
     * reuses or caches one dialog per activity class and key until that activity is destroyed. An
     * empty key builds a fresh dialog every call and dismisses it on close. activity and params
     * must be non-null, because getClass() and hashCode() are called on them.
     */
    public static void loadPopWindow(Activity activity, String dialogKey, int pageType, String params, StringCallback callback) {
        AdDialog adDialog = !TextUtils.isEmpty(dialogKey) && popWindows.containsKey(activity.getClass().getName() + dialogKey) ? popWindows.get(activity.getClass().getName() + dialogKey) : AdFacade.newAdHandler();
        if (!TextUtils.isEmpty(dialogKey)) {
            String activityName = activity.getClass().getName();
            String key = activityName + dialogKey;
            if (!AdManager.popWindows.containsKey(key)) {
                AdManager.popWindows.put(key, adDialog);
            }

            // Only ComponentActivity instances get the cleanup observer. Dialogs cached for other
            // activities stay in popWindows, because no other code path shown here removes them.
            if (!registeredActivities.containsKey(activityName)) {
                if (activity instanceof ComponentActivity) {
                    registeredActivities.put(activityName, "");
                    ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                // The observer removes itself and the class registration, so the
                                // next instance of the same activity class adds a new observer.
                                source.getLifecycle().removeObserver(this);
                                registeredActivities.remove(activityName);
                                // Dismiss and drop every dialog registered for this activity.
                                Iterator<Map.Entry<String, AdDialog>> iterator = popWindows.entrySet().iterator();
                                for (; iterator.hasNext(); ) {
                                    Map.Entry<String, AdDialog> entry = iterator.next();
                                    if (entry.getKey().startsWith(activityName)) {
                                        entry.getValue().dismissDialog();
                                        // Removing through the iterator avoids the
                                        // ConcurrentModificationException that a direct
                                        // popWindows.remove would cause during iteration.
                                        iterator.remove();
                                    }
                                }
                                Log.d("iws", "loadPopWindow ON_DESTROY:" + popWindows.size());
                            }
                        }
                    });
                }
            }
        }

        // Example: dialogKey "sign" and a params hash of 12345 give "sign12345". A null dialogKey
        // turns into the text "null" through string concatenation. Identical key and params from
        // two activities share one callback slot.
        String key = dialogKey + params.hashCode();
        // When a callback is already waiting under this key, the new one is dropped and the
        // earlier one receives the result.
        if (callback != null && !pendingCallbacks.containsKey(key)) {
            pendingCallbacks.put(key, callback);
        }

        adDialog.showDialog(activity, pageType, params, new AdDialog.AdDialogListener() {
            @Override
            public void onDialogConfirm(String confirmParams, String text) {
                AdFacade.sendLog(confirmParams);
                if (pendingCallbacks.containsKey(key)) {
                    // A null or empty button text is delivered as "". The entry is removed
                    // afterwards, so a later close for the same key does not deliver a second
                    // result.
                    pendingCallbacks.get(key).onResult(TextUtils.isEmpty(text) ? "" : text);
                    pendingCallbacks.remove(key);
                }
                Log.d(TAG, "============onDialogButtonClick:" + text + " key:" + key);
            }

            @Override
            public void onDialogClose() {
                if (pendingCallbacks.containsKey(key)) {
                    // Closing delivers "", the same value as a confirm with empty text.
                    pendingCallbacks.get(key).onResult("");
                    pendingCallbacks.remove(key);
                }
                // Only uncached dialogs are dismissed here. Keyed dialogs stay in popWindows for
                // reuse until the activity's ON_DESTROY.
                if (TextUtils.isEmpty(dialogKey) && adDialog != null) {
                    adDialog.dismissDialog();
                }
                Log.d(TAG, "============onDialogClose: key:" + key);
            }
        });
    }

    public static void loadVideoAdByType(Activity activity, int adPageType, String adCode, final ResponseCallback responseCallback) {
        // Page type 5 selects the full-screen path. Every other value selects the rewarded path.
        AdManager.loadVideoAdWithCode(activity, adPageType == 5, adCode, responseCallback);
    }

    public static void loadVideoAdByConfig(Activity activity, PageConfig config, final ResponseCallback responseCallback) {
        // A page limit of exactly 5 selects full-screen video. Anything else goes to rewarded
        // video.
        if (config.getPageLimit() == 5) {
            loadFullScreenVideo(activity, config, responseCallback);
        } else {
            loadRewardedVideo(activity, config, responseCallback);
        }
    }

    public static void loadFeedAdWithCode(Activity activity, ViewGroup container, String adCode, AbstractAdListener listener) {
        // Only container and title are set, so url and extra stay as PageConfig defaults and
        // decide which loader loadFeedAd picks.
        PageConfig config = new PageConfig();
        config.setContainer(container);
        config.setTitle(adCode);
        loadFeedAd(activity, config, listener);
    }

    public static void loadVideoAdWithCode(Activity activity, boolean isFullScreen, String adCode, final ResponseCallback responseCallback) {
        if (isFullScreen) {
            loadFullScreenVideoWithCode(activity, adCode, responseCallback);
        } else {
            loadRewardedVideoWithCode(activity, adCode, responseCallback);
        }
    }

    /**
     * Loads a feed ad into config's container. It returns silently, with no listener call, when
     * the activity is null or finishing or there is no container. Failures retry once through the
     * onError override. The loader is released when a ComponentActivity is destroyed.
     */
    public static void loadFeedAd(Activity activity, PageConfig config, AbstractAdListener outerListener) {
        ViewGroup container = config == null ? null : config.getContainer();
        if (activity == null || activity.isFinishing() || container == null) {
            return;
        }

        String title = config.getTitle();
        Log.i(TAG, "loadFeed:" + title);
        // An empty title falls back to the activity's simple class name as the ad code.
        String adCode = TextUtils.isEmpty(title) ? activity.getClass().getSimpleName() : title;
        // Requested width is the screen width minus 76dp, and height 0 is passed as the accepted
        // height. E.g. a 1080 px screen where dp2px gives 228 px yields 852.
        AdSlotParams params = new AdSlotParams.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(DisplayUtil.getScreenWidth(activity) -  DisplayUtil.dp2px(activity, 76f), 0)
                .userId(AdFacade.getDeviceId())
                .build();
        SplashAdLoader loader;
        // A missing url or extra selects the splash factory. When both are set, as after a retry
        // writes "backup" into each, the banner factory is used.
        if (TextUtils.isEmpty(config.getUrl()) || TextUtils.isEmpty(config.getExtra())) {
            loader = app.ad.api.AdManager.getAdProvider().createSplashAd(params, activity);
        } else {
            loader = app.ad.api.AdManager.getAdProvider().createBannerAd(params, activity);
        }

        ForwardingAdListener listener = new ForwardingAdListener(outerListener) {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Views are cleared on click only when the config reports it is loaded.
                if (config.isLoaded()) {
                    container.removeAllViews();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The enabled flag is cleared before the recursive call, so a failure of the
                // retried request runs super.onError but does not retry again.
                if (config.isEnabled()) {
                    // Retry once against the backup source.
                    config.setEnabled(false);
                    config.setUrl("backup");
                    config.setExtra("backup");
                    loadFeedAd(activity, config, outerListener);
                }
            }
        };
        // A missing loader goes through the same onError override, so it can also trigger the
        // single backup retry.
        if (loader == null) {
            listener.onError(404, "AppCompatFeedAdLoader is null");
            return;
        }
        loader.loadSplashAd(container, listener, config.isPullToRefresh());
        ScreenStatusGuard.noOp(container);
        // Every successful call adds its own observer, which releases only the loader from this
        // call.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        loader.release();
                    }
                }
            });
        }
    }

    /**
     * Plays a reward ad loader with a 1080x1920 slot and maps its events onto the splash callback.
     * Reward end and timeout become onClose, a click becomes onClick and a verify failure becomes
     * onError, while onReward is ignored. listener is null-checked only on the missing-loader
     * path, because every later callback calls it directly.
     */
    public static void loadSplashAd(Activity activity, ViewGroup container, String adCode, QfqAdLoader.QfqSplashGoCallback listener) {
        AdSlotParams slotParams = new AdSlotParams.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();
        RewardVideoLoader loader = app.ad.api.AdManager.getAdProvider().createRewardAd(slotParams, activity);
        if (loader == null) {
            Log.w(TAG, "splashAdLoader is null");
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        loader.showRewardVideo(container, new RewardVideoLoader.RewardVideoListener() {
            @Override
            public void onReward(String transContent, String tag) {
            }

            @Override
            public void onRewardEnd() {
                listener.onClose();
            }

            @Override
            public void onAdClicked() {
                listener.onClick();
            }

            @Override
            public void onVerifyFail(int adType, String error, String tag) {
                listener.onError();
            }

            @Override
            public void onTimeout() {
                listener.onClose();
            }
        });
    }

    public static void loadCpuAd(Activity activity, ViewGroup container, String appId, int adNum, QfqAdLoader.QfqCpuAdCallback callback) {
        // UUID.toString gives 36 characters with four dashes. Removing the dashes leaves 32 hex
        // characters, and the first 16 become a new custom user id on every call.
        String paramCustomUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setCustomUserId(paramCustomUserId)
                .build();
        // Only loadDataError and onAdImpression reach the caller's callback, and only when it is
        // non-null. The remaining events are logged.
        CpuAdView cpuAdView = new CpuAdView(activity, appId, adNum,
                requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String errorMessage) {
                        if (callback != null) {
                            // No error code comes from this listener, so 0 is reported with the
                            // message.
                            callback.onAdError(0, errorMessage);
                        }
                        Log.d(TAG, "loadDataError: " + errorMessage);
                    }

                    @Override
                    public void onAdImpression(String impressionAdNums) {
                        if (callback != null) {
                            callback.onAdShow();
                        }
                        Log.d(TAG, "onAdImpression: impressionAdNums " + impressionAdNums);
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick: ");
                    }

                    @Override
                    public void onContentImpression(String impressionContentNums) {
                        Log.d(TAG, "onContentImpression: impressionContentNums = " + impressionContentNums);
                    }

                    @Override
                    public void onContentClick() {
                        Log.d(TAG, "onContentClick: ");
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        // Only entries of the expected type are appended to the log line: String
                        // for type, contentId and act, and Integer for the rest. Missing entries
                        // and entries of other types are skipped.
                        if (map == null) {
                            return;
                        }
                        Object type = map.get("type");
                        Object contentId = map.get("contentId");
                        Object act = map.get("act");
                        Object vduration = map.get("vduration");
                        Object vprogress = map.get("vprogress");
                        Object webContentH = map.get("webContentH");
                        Object webScroolY = map.get("webScroolY");
                        StringBuilder sb = new StringBuilder();
                        if (type instanceof String) {
                            sb.append("type = ").append(type);
                        }
                        if (contentId instanceof String) {
                            sb.append(",contentId = ").append(contentId);
                        }
                        if (act instanceof String) {
                            sb.append(",act =  ").append(act);
                        }
                        if (vduration instanceof Integer) {
                            sb.append(",vduration =  ").append(vduration);
                        }
                        if (vprogress instanceof Integer) {
                            sb.append(",vprogress = ").append(vprogress);
                        }
                        if (webContentH instanceof Integer) {
                            sb.append(", webContentH = ").append(webContentH);
                        }
                        if (webScroolY instanceof Integer) {
                            sb.append(",webScroolY = ").append(webScroolY);
                        }
                        Log.d(TAG, "onLpCustomEventCallBack: " + sb.toString());
                    }

                    @Override
                    public void onExitLp() {
                        Log.d(TAG, "onExitLp: 退出sdk详情页");
                    }
                }
        );
        // Data is requested before the view is attached. The container is cleared so this view
        // becomes its only child.
        cpuAdView.requestData();
        container.removeAllViews();
        container.addView(cpuAdView);
    }

    public static void loadDefaultCpuAd(Activity activity, ViewGroup container, String adCode, QfqAdLoader.QfqCpuAdCallback callback) {
        // adCode is passed as the appId, together with a fixed ad count.
        loadCpuAd(activity, container, adCode, 0x3fe, callback);
    }

    public static void loadFullScreenVideoWithCode(Activity activity, String adCode, final ResponseCallback responseCallback) {
        PageConfig config = new PageConfig();
        config.setTitle(adCode);
        loadFullScreenVideo(activity, config, responseCallback);
    }

    /**
     * Loads a full-screen video and reports one final result. onVideoComplete reports true with
     * its message, and a failure reports false only after the single backup retry has also failed.
     * A null activity or config reports false without loading.
     */
    public static void loadFullScreenVideo(Activity activity, PageConfig config, final ResponseCallback responseCallback) {
        if (activity == null || config == null) {
            Log.e(TAG, "activity is null");
            if (responseCallback != null) {
                responseCallback.onResponse(false, null);
            }
            return;
        }
        final String adCode = config.getTitle();
        Log.i(TAG, "loadFullScreenVideo:" + adCode);
        AdSlotParams params = new AdSlotParams.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getDeviceId())
                .orientation(config.isVertical() ? AdSlotParams.VIDEO_ORIENTATION_VERTICAL : AdSlotParams.VIDEO_ORIENTATION_HORIZONTAL)
                .build();
        VideoAd videoAdLoader;
        // Same selection rule as loadFeedAd: empty url or extra uses the full-screen factory, and
        // both set uses the custom-ad factory.
        if (TextUtils.isEmpty(config.getUrl()) || TextUtils.isEmpty(config.getExtra())) {
            videoAdLoader = app.ad.api.AdManager.getAdProvider().createFullscreenAd(params, activity);
        } else {
            videoAdLoader = app.ad.api.AdManager.getAdProvider().createCustomAd(params, activity);
        }
        if (videoAdLoader == null) {
            Log.e(TAG, "无法获取QfqFullScreenAdLoader");
            if (responseCallback != null) {
                responseCallback.onResponse(false, null);
            }
            return;
        }
        videoAdLoader.loadVideo(new FullScreenAdListener() {
            @Override
            public void onVideoComplete(String msg) {
                super.onVideoComplete(msg);
                if (responseCallback != null) {
                    responseCallback.onResponse(true, msg);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
            }

            @Override
            public void onVideoShown(String msg) {
                super.onVideoShown(msg);
                if (responseCallback != null) {
                    // Show events reach only VideoAdListener (onVideoShow) or StringResultCallback
                    // (the message). The VideoAdListener check comes first, so a callback of both
                    // types gets only onVideoShow.
                    if (responseCallback instanceof VideoAdListener) {
                        ((VideoAdListener) responseCallback).onVideoShow();
                    } else if (responseCallback instanceof StringResultCallback) {
                        ((StringResultCallback) responseCallback).onResult(msg);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On the first failure the caller hears nothing, and the retried request produces
                // the only result. With the flag already cleared, the failure is reported as
                // false.
                if (config.isEnabled()) {
                    // Retry once against the backup source.
                    config.setEnabled(false);
                    config.setUrl("backup");
                    config.setExtra("backup");
                    loadFullScreenVideo(activity, config, responseCallback);
                } else {
                    if (responseCallback != null) {
                        responseCallback.onResponse(false, null);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                // A skipped full-screen video calls onReward on RewardVideoListener callbacks. The
                // instanceof check already rules out null.
                if (responseCallback != null && responseCallback instanceof RewardVideoListener) {
                    ((RewardVideoListener) responseCallback).onReward();
                }
            }
        });
    }

    public static void loadRewardedVideoWithCode(Activity activity, String adCode, ResponseCallback responseCallback) {
        PageConfig config = new PageConfig();
        config.setTitle(adCode);
        loadRewardedVideo(activity, config, responseCallback);
    }

    /**
     * Loads a rewarded download ad. onVerifySuccess reports true with its message, and
     * onVerifyFail reports false without any retry. onRetryRequired may repeat the request once,
     * using the url and extra it supplies.
     */
    public static void loadRewardedVideo(Activity activity, PageConfig config, final ResponseCallback responseCallback) {
        if (activity == null || config == null) {
            if (responseCallback != null) {
                responseCallback.onResponse(false, null);
            }
            return;
        }
        final String adCode = config.getTitle();
        Log.i(TAG, "loadRewardedVideo:" + adCode);
        AdSlotParams params = new AdSlotParams.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getDeviceId())
                .orientation(config.getOrientation())
                .build();

        DownloadAdLoader videoAdLoader;
        // With both url and extra present, the keyed factory receives extra as its key argument
        // and url after it.
        if (TextUtils.isEmpty(config.getUrl()) || TextUtils.isEmpty(config.getExtra())) {
            videoAdLoader = app.ad.api.AdManager.getAdProvider().createDownloadAd(params, activity);
        } else {
            videoAdLoader = app.ad.api.AdManager.getAdProvider().createDownloadAdByKey(params, config.getExtra(), config.getUrl(), activity);
        }
        if (videoAdLoader == null) {
            Log.w(TAG, "videoAdLoader is null");
            if (responseCallback != null) {
                responseCallback.onResponse(false, null);
            }
            return;
        }

        videoAdLoader.loadDownloadAd(new RewardAdListener() {
            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
            }

            @Override
            public void onVideoShown(String msg) {
                super.onVideoShown(msg);
                if (responseCallback != null) {
                    if (responseCallback instanceof VideoAdListener) {
                        ((VideoAdListener) responseCallback).onVideoShow();
                    } else if (responseCallback instanceof StringResultCallback) {
                        ((StringResultCallback) responseCallback).onResult(msg);
                    }
                }
            }

            @Override
            public void onVerifySuccess(String msg) {
                super.onVerifySuccess(msg);
                if (responseCallback != null) {
                    responseCallback.onResponse(true, msg);
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if (responseCallback != null && responseCallback instanceof RewardVideoListener) {
                    ((RewardVideoListener) responseCallback).onReward();
                }
            }

            @Override
            public void onVerifyFail(int code, String msg) {
                super.onVerifyFail(code, msg);
                if (responseCallback != null) {
                    responseCallback.onResponse(false, null);
                }
            }

            @Override
            public void onRetryRequired(int type, String error, String url, String extra) {
                super.onRetryRequired(type, error, url, extra);
                // A retry needs the enabled flag plus a non-empty url and extra from the callback.
                // Otherwise the caller gets false.
                if (config.isEnabled() && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(extra)) {
                    // Retry once with the source supplied by the failure callback.
                    config.setExtra(url);
                    config.setUrl(extra);
                    config.setEnabled(false);
                    loadRewardedVideo(activity, config, responseCallback);
                } else {
                    if (responseCallback != null) {
                        responseCallback.onResponse(false, null);
                    }
                }
            }
        }, config.isPullToRefresh());
    }

    /**
     * Shows an interstitial whose listener only logs, so the caller gets no result.
     */
    public static void loadInteractionAdWithCode(Activity activity, int type, String adCode, boolean useFacade) {
        loadInteractionAd(activity, type, adCode, useFacade, new InterstitialAdLoader.AdListener() {

            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "onAdClicked");
            }

            @Override
            public void onDismiss() {
                Log.i(TAG, "onDismiss");
            }

            @Override
            public void onError(int code, String msg) {
                Log.i(TAG, "onError: code=" + code + " msg:" + msg);
            }
        });
    }

    /**
     * With useFacade set, the ad activity opens through AdFacade and the listener is never called.
     * Otherwise an interstitial loader is built with the interaction type, and a missing loader
     * reports 404 to a non-null listener.
     */
    public static void loadInteractionAd(Activity activity, int type, String adCode, boolean useFacade, InterstitialAdLoader.AdListener listener) {
        Log.i(TAG, "loadInteractionAd:" + adCode);
        if (useFacade) {
            AdFacade.openAdActivity(activity, type, adCode);
            return;
        }
        AdSlotParams slotParams = new AdSlotParams.Builder()
                .adCode(adCode)
                .interactionType(type)
                .build();

        InterstitialAdLoader loader = app.ad.api.AdManager.getAdProvider().createInterstitialAd(slotParams, activity);
        if (loader == null) {
            if (listener != null) {
                listener.onError(404, "no adloader");
            }
            return;
        }
        loader.showInterstitialAd(null, listener);
    }

    /**
     * Loads a native feed ad and binds it into container. Non-positive sizes and an empty ad code
     * get defaults. A finishing or null activity returns with no callback. callback is
     * null-checked only when the loader is missing, because onAdData and onError call it directly.
     */
    public static void loadFeedAdInternal(Activity activity, int type, ViewGroup container, boolean allowClickRemove, int width, int height, String adCode, QfqAdLoader.QfqFeedCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (width <= 0) {
            // Same default width as loadFeedAd, screen width minus 76dp.
            width = DisplayUtil.getScreenWidth(activity) -  DisplayUtil.dp2px(activity, 76f);
        }
        if (height <= 0) {
            // Integer division, e.g. a width of 852 gives a height of 426.
            height = width / 2;
        }
        if (TextUtils.isEmpty(adCode)) {
            adCode = activity.getClass().getSimpleName();
        }
        AdSlotParams slotParams = new AdSlotParams.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(width, height)
                .userId(AdFacade.getDeviceId())
                .build();

        NativeAdLoader loader = app.ad.api.AdManager.getAdProvider().createNativeAd(slotParams, activity);
        if (loader == null) {
            if (callback != null) {
                callback.onAdError(404, "no adloader");
            }
            return;
        }

        // showNativeAd receives a lambda that calls loadNativeAd, so the request starts only when
        // the loader runs that lambda.
        loader.showNativeAd(() -> loader.loadNativeAd(new NativeAdLoader.NativeAdListener() {
            @Override
            public <T> void onAdData(T ad) {
                // The container is made visible before binding, so a hidden container still shows
                // the bound ad.
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }
                // Ad data must be a GMNativeAd, and any other type fails this cast.
                NativeAdBinder.bindNativeAd(activity, type, container, (GMNativeAd) ad);
                callback.onAdShow();
            }

            @Override
            public void onAdClicked() {
                // Removing the views on click takes the ad off screen. Feed callbacks are also
                // told about the click when they implement FeedAdListener.
                if (allowClickRemove) {
                    container.removeAllViews();
                }
                if (callback instanceof FeedAdListener) {
                    ((FeedAdListener) callback).onAdClicked();
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onAdError(code, msg);
            }
        }));
        ScreenStatusGuard.noOp(container);
    }

    public static void loadFeedAdWithSize(Activity activity, int type, ViewGroup container, int width, int height, String adCode, QfqAdLoader.QfqFeedCallback callback) {
        // Always allows the ad views to be removed on click.
        loadFeedAdInternal(activity, type, container, true, width, height, adCode, callback);
    }
}
