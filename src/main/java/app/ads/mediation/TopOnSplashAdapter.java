/*
 * Loads and shows splash ads through ATSplashAd, with an AdCache running requests and handing
 * ready ads to showAd. loadRewardVideo, and showRewardVideo through it, store the container,
 * require it visible and ask the cache. onAdLoad preloads with no container. loadAdAsync creates
 * an ATSplashAd whose listener only reports load results, sizes the container to the screen and
 * starts the load. showAd then swaps the ad's private mListener for one from buildListener, which
 * reports shows, clicks and dismissal to RewardVideoListener and AdTrackDatabase. The adShown flag
 * lets showAd show only once per adapter.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.AdLoadCallback;
import app.ad.api.RewardVideoLoader;
import app.ad.callback2.AdResultCallback;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.LogUtils;

public class TopOnSplashAdapter extends BaseRewardAd implements RewardVideoLoader, AdLoadCallback, AdCache.AdCacheDelegate<ATSplashAd, RewardVideoLoader.RewardVideoListener> {
    /**
     * Holds the ad most recently created by loadAdAsync; onAdLoaded hands this field to the cache.
     */
    public ATSplashAd splashAd;
    public AdCache<ATSplashAd, RewardVideoLoader.RewardVideoListener> adLoader;
    /**
     * Set after the first show. It blocks later showAd calls and decides whether onAdShow calls
     * onReward.
     */
    public boolean adShown;
    /**
     * Null until loadRewardVideo sets it, so a preload through onAdLoad runs with no container.
     */
    public ViewGroup splashContainer;

    public TopOnSplashAdapter(AdSlotParams slotParams, AdInfo adInfo, String placementId, Activity activity) {
        // Unlike the Gromore adapter, this calls the base constructor without placementId and with
        // false.
        super(slotParams, adInfo, activity, false);
        adShown = false;
        reportTemplate = AdActionReport.create(slotParams, 1, getSlot());
        adLoader = new AdCache<>(getSlot().getChannel(), 1,
                getSlot().getAdId() != null ? getSlot().getAdId() : "");
    }

    public final ATSplashExListener buildListener(RewardVideoListener listener) {
        return new ATSplashExListener() {
            @Override
            public void onAdClick(ATAdInfo entity) {
                reportEvent("", "onAdClicked", "");
                if (listener != null) listener.onAdClicked();
                String showId = entity.getShowId();
                // The platform code comes from the network firm id and is passed to resolveShowId
                // and the click record, which uses source value 3.
                String platform = DeviceUtils.getAdPlatformCode(entity.getNetworkFirmId());
                String resolvedShowId = resolveShowId(platform, showId);
                AdTrackDatabase.getInstance().trackClick(resolvedShowId, 3, platform);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                LogUtils.logInfo("", "" + TopOnSplashAdapter.this.getSlot().getAdId() + " splash:" + entity.toString());
                LogUtils.logInfo("Splash_TopOn", "");
                String showId = entity.getShowId();
                // The numeric ecpm is turned into a string for the report template and trackShow.
                String ecpm = String.valueOf(entity.getEcpm());
                String platform = DeviceUtils.getAdPlatformCode(entity.getNetworkFirmId());
                // The template is updated only for a non-blank platform and then gets extValue
                // "top_un".
                if (!JsonUtil.isBlank(platform)) {
                    reportTemplate.platform(platform).codeId(entity.getNetworkPlacementId()).extValue("top_un");
                    reportTemplate.ecpm(ecpm);
                }
                String resolvedShowId = resolveShowId(platform, showId);
                AdTrackDatabase.getInstance().trackShow(resolvedShowId, 3, ecpm, platform);
                trackEvent("", "", "", resolvedShowId);
                // onReward receives null and the ecpm string, and only once adShown is true.
                if (listener != null && adShown) {
                    listener.onReward(null, String.valueOf(entity.getEcpm()));
                }
            }

            @Override
            public void onAdLoadTimeout() {
            }

            @Override
            public void onNoAdError(AdError adError) {
            }

            @Override
            public void onAdLoaded(boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                LogUtils.logInfo("Splash_TopOn", "onAdDismiss");
                reportEvent("", "onAdTimeOver", "");
                // Dismissal is reported to the listener as onTimeout.
                if (listener != null) listener.onTimeout();
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }
        };
    }

    @Override
    public void notifyError(int code, String message, RewardVideoListener listener) {
        reportEvent("", "onError", message);
        if (listener != null)
            listener.onVerifyFail(12100, message, getPlacementId());
    }


    @Override
    public void showAd(ATSplashAd ttSplashAd, RewardVideoListener listener) {
        // After the first show, every further call returns at once.
        if (adShown) return;
        // 通过反射替换广告内部的监听器，以接收展示、点击和关闭回调
        try {
            // Needs a declared field named mListener on the ad's runtime class. If it is missing
            // or inaccessible, the trace is printed and the ad shows with its load listener, whose
            // show, click and dismiss callbacks do nothing.
            Field declaredField = ttSplashAd.getClass().getDeclaredField("mListener");
            declaredField.setAccessible(true);
            declaredField.set(ttSplashAd, buildListener(listener));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        LogUtils.logInfo("Splash_TopOn", "showAd in");
        // 将广告加载到传入的开屏控件中
        ttSplashAd.show(getActivity(), splashContainer);
        adShown = true;
    }

    @Override
    public void loadRewardVideo(ViewGroup adContainerView, @NonNull RewardVideoListener listener, final boolean isSplashPreload) {
        reportEvent("", "OnAdRequest", "");
        // The container is stored before the visibility check, so a rejected call still replaces
        // it.
        splashContainer = adContainerView;
        // An INVISIBLE or GONE container fails at once, and no request is made.
        if (splashContainer.getVisibility() != View.VISIBLE) {
            listener.onVerifyFail(12100, "启动图容器必须可见", getPlacementId());
            return;
        }
        // A non-preload request cancels whatever adLoader holds before requesting again.
        if (!isSplashPreload) adLoader.cancel();
        adLoader.requestAd(this, listener);
    }

    @Override
    public void loadAdAsync(final AdCache.AdLoadCallback<ATSplashAd> callback) {
        LogUtils.logInfo("Splash_TopOn", "loadAdAsync");
        splashAd = new ATSplashAd(getActivity(), getSlot().getAdId(), new ATSplashExListener() {
            @Override
            public void onAdClick(ATAdInfo entity) {
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
            }

            @Override
            public void onAdLoadTimeout() {
                // With a container, load errors are posted to it and run later on its thread;
                // without one, the callback is called directly.
                if (splashContainer != null)
                    splashContainer.post(() -> {
                        if (callback != null) callback.onLoadError(12100, "");
                    });
                else if (callback != null)
                    callback.onLoadError(12100, "");
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (callback != null) {
                    // Example: code "4001" with full info "x" gives "errCode:4001,errMsg:x".
                    String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    if (splashContainer != null)
                        splashContainer.post(() -> {
                            if (callback != null) callback.onLoadError(12100, errMsg);
                        });
                    else if (callback != null)
                        callback.onLoadError(12100, errMsg);
                }
            }

            @Override
            public void onAdLoaded(boolean b) {
                if (callback != null) callback.onLoadSuccess(getSlot().getAdId(), splashAd);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }
        }, 10000, null);

        // Full screen size in pixels, used both for the container and for the ad's local extras.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels;
        // A preload (onAdLoad) comes before any container is given.
        if (splashContainer != null) {
            // Resizes the container's existing layout params in place to the full width and
            // height.
            ViewGroup.LayoutParams layoutParams = splashContainer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
        }
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", width);
        localExtra.put("key_height", height);
        localExtra.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localExtra);
        splashAd.loadAd();
    }

    @Override
    public void showRewardVideo(ViewGroup adContainerView, @NonNull RewardVideoListener listener) {
        // Always a non-preload load, so anything adLoader holds is cancelled first.
        loadRewardVideo(adContainerView, listener, false);
    }

    @Override
    public void onAdLoad(@NonNull AdResultCallback callback) {
        // Preload path: no container, no visibility check and no cancel; the result goes to an
        // AdResultCallback.
        adLoader.requestAdWithCallback(this, callback);
    }
}
