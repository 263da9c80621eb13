/*
 * Loads and shows rewarded video ads through the GMRewardAd mediation SDK and keeps loaded ads in
 * an AdCache. A load starts from loadDownloadAd or onAdLoad. If the SDK config is not ready, each
 * waits for it through a config callback that fires once and then asks adLoader for an ad.
 * adLoader calls back into loadAdAsync to build the slot and fetch an ad, and into showAd to
 * display it. The listener from buildRewardListener reports events, records shows and clicks in
 * AdTrackDatabase and maps SDK callbacks onto DownloadAdListener methods, sharing the optional
 * tipsDialogHolder overlay with showAd.
 */
package app.ads.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdConfigResponse;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import ad.config.model2.AppConfig;
import app.ad.api.AdLoadCallback;
import app.ad.api.DownloadAdLoader;
import app.ad.callback2.AdResultCallback;
import app.ads2.AdSdkManager;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.RewardOverlayHelper;

public class GromoreRewardAdapter extends BaseRewardAd implements DownloadAdLoader, AdLoadCallback, AdCache.AdCacheDelegate<GMRewardAd, DownloadAdLoader.DownloadAdListener> {

    /**
     * Built with the slot channel, the type value 4 (also given to AdActionReport.create and
     * markShown), and the ad id, or "" when the ad id is null.
     */
    public AdCache<GMRewardAd, DownloadAdListener> adLoader;
    /**
     * Created in showAd only when tips are enabled and null otherwise, so every use is
     * null-checked. It gets showOverlay on show, detach on errors, reset on skip and release on
     * close or when the ad is not ready.
     */
    public RewardOverlayHelper tipsDialogHolder;

    public GromoreRewardAdapter(AdSlotParams slotParams, AdInfo adInfo, String placementId, Activity activity) {
        super(slotParams, adInfo, placementId, activity, true);
        // The platform, code id and ecpm of this template are filled in later by onRewardedAdShow.
        reportTemplate = AdActionReport.create(slotParams, 4, getSlot());
        adLoader = new AdCache<>(getSlot().getChannel(), 4,
                getSlot().getAdId() != null ? getSlot().getAdId() : "");
    }

    /**
     * Captures rewardAd and listener for all callbacks; listener may be null, and each forward
     * checks it.
     */
    public final GMRewardedAdListener buildRewardListener(GMRewardAd rewardAd, DownloadAdListener listener) {
        return new GMRewardedAdListener() {

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // 激励视频达到奖励发放条件回调
                reportEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                if (listener != null) listener.onRewardVerify();
            }

            @Override
            public void onRewardedAdShowFail(com.bytedance.msdk.api.AdError adError) {
                // Example: code 20005 with message "x" gives "onRewardedAdShowFail,20005,x".
                String message = String.format("onRewardedAdShowFail,%d,%s", adError.code, adError.message);
                notifyError(11400, message, listener);
                if (tipsDialogHolder != null) tipsDialogHolder.detach();
            }

            @Override
            public void onRewardClick() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                String platform = null, requestId = null;
                // When getShowEcpm returns null, platform and requestId stay null and are passed
                // to resolveShowId as null.
                GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
                if (showEcpm != null) {
                    requestId = showEcpm.getRequestId();
                    platform = DeviceUtils.normalizeAdPlatform(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                }

                String showId = resolveShowId(platform, requestId);
                // This adapter passes 0 as the source value to both trackClick and trackShow.
                AdTrackDatabase.getInstance().trackClick(showId, 0, platform);
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                // Stays "" when rewardAd is null, so the listener still receives a non-null id.
                String adId = "";
                reportEvent("QFQRewardVideoAd", "", "");
                if (rewardAd != null) {
                    // The network rit id is read before destroy releases the ad.
                    adId = rewardAd.getAdNetworkRitId();
                    rewardAd.destroy();
                }
                // Closing is reported to the listener through onDownloadStart, with the rit id.
                if (listener != null) listener.onDownloadStart(adId);

                if (tipsDialogHolder != null) tipsDialogHolder.release();
            }

            @Override
            public void onRewardedAdShow() {
                String platform = null, requestId = null, ecpm = null;
                GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
                if (showEcpm != null) {
                    platform = DeviceUtils.normalizeAdPlatform(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    // Platform and code id overwrite the template only when the normalized
                    // platform is non-blank; extValue is cleared to "" at the same time.
                    if (!JsonUtil.isBlank(platform)) {
                        reportTemplate.platform(platform).codeId(showEcpm.getAdNetworkRitId()).extValue("");
                    }
                    requestId = showEcpm.getRequestId();
                    ecpm = showEcpm.getPreEcpm();
                    // The ecpm is set on the template even when the platform is blank.
                    reportTemplate.ecpm(ecpm);
                }
                String showId = resolveShowId(platform, requestId);
                AdTrackDatabase.getInstance().trackShow(showId, 0, ecpm, platform);
                trackEvent("QFQRewardVideoAd", "", "", showId);
                // Uses the package-qualified app.ads.util.AdCache, a different class from the
                // AdCache that adLoader uses.
                app.ads.util.AdCache.markShown(4);
                if (listener != null) {
                    // The show and its pre-ecpm are reported through onDownloadPause, with null
                    // ecpm if no ecpm info exists.
                    listener.onDownloadPause(ecpm);
                }
                if (tipsDialogHolder != null) tipsDialogHolder.showOverlay();

            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");

            }

            @Override
            public void onVideoError() {
                // A video error is treated like a show failure: an error report and the overlay
                // detached.
                notifyError(11400, "video error", listener);
                if (tipsDialogHolder != null) tipsDialogHolder.detach();
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                if (listener != null) listener.onSkippedVideo();
                // A skip resets the overlay rather than releasing it as a close does.
                if (tipsDialogHolder != null) tipsDialogHolder.reset();
            }
        };
    }

    /**
     * Dismisses the base-class countdown. The null check lets this run before any countdown
     * exists.
     */
    public final void hideLoading() {
        if (countdown != null) {
            countdown.dismiss();
        }
    }

    @Override
    public void notifyError(int code, String message, DownloadAdListener listener) {
        reportEvent("QFQRewardVideoAd", "onError", message);
        hideLoading();
        if (listener != null) {
            listener.onDownloadProgress(11400, message, getSlot().getChannel(), getPlacementId());
        }
    }

    @Override
    public void showAd(final GMRewardAd rewardAd, DownloadAdListener listener) {
        hideLoading();
        AdSdkManager adSdkManager = AdSdkManager.getInstance();
        AdConfigResponse.AdConfigModel adConfig = adSdkManager.getAdConfig();
        if (adConfig != null) {
            AppConfig appConfig = adConfig.getTemplate();
            if (appConfig != null) {
                // Only the exact template value "1" turns the overlay on; a null adConfig or
                // template leaves it off.
                if ("1".equals(appConfig.getShowRewardVideoTips())) {
                    tipsDialogHolder = new RewardOverlayHelper();
                    tipsDialogHolder.attachTo(getActivity());
                }
            }
        }
        // A null or not-ready ad releases and clears the overlay, so no later callback touches it,
        // then reports through notifyError.
        if (rewardAd != null && rewardAd.isReady()) {
            // The listener is attached before showRewardAd so that the show callbacks reach it.
            rewardAd.setRewardAdListener(buildRewardListener(rewardAd, listener));
            rewardAd.showRewardAd(getActivity());
        } else {
            if (tipsDialogHolder != null) {
                tipsDialogHolder.release();
                tipsDialogHolder = null;
            }
            this.notifyError(11400, "TTRewardAd is not isReady", listener);
        }
    }

    @Override
    public void setListener(@NonNull DownloadAdListener listener) {
        // Passes futureExposure true, so any ad adLoader already holds is not cancelled.
        loadDownloadAd(listener, true);
    }

    @Override
    public void loadAdAsync(final AdCache.AdLoadCallback callback) {
        // A new GMRewardAd is created for each load request.
        GMRewardAd rewardAd = new GMRewardAd(getActivity(), getSlot().getAdId());
        String userId = AdSdkManager.getInstance().getDeviceIdValue();
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", Integer.toString(15));
        customData.put("", Integer.toString(8));
        customData.put("", Integer.toString(28));
        customData.put("baidu", Integer.toString(22));
        GMAdSlotRewardVideo mGMAdSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customData)
                .setRewardName("") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(userId)//用户id
                .setUseSurfaceView(false)
                .setOrientation(slotParams.getOrientation() == 0 ? 1 : 2)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() != 0 ? 1 : 0)
                .setBidNotify(true)
                .build();
        rewardAd.loadAd(mGMAdSlotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                // The loading indicator is hidden even when callback is null.
                hideLoading();
                if (callback != null) {
                    String message = String.format("onRewardVideoLoadFail,%d,%s", adError.code, adError.message);
                    callback.onLoadError(adError.code, message);
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (callback != null) {
                    callback.onLoadSuccess(getSlot().getAdId(), rewardAd);
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
            }
        });
    }

    @Override
    public void loadDownloadAd(@NonNull DownloadAdListener listener, final boolean futureExposure) {
        // The timeout starts before any wait for config, so that wait counts against it.
        startTimeout();
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // The callback unregisters itself and so runs once. On this deferred path
            // adLoader.cancel is not called, whatever futureExposure is.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.requestAd(GromoreRewardAdapter.this, listener);
                }
            });
            return;
        }
        // When futureExposure is false, whatever adLoader holds is cancelled before a new request.
        if (!futureExposure) adLoader.cancel();
        adLoader.requestAd(this, listener);
    }

    @Override
    public void onAdLoad(@NonNull AdResultCallback callback) {
        // Same config wait as loadDownloadAd, but without startTimeout or cancel, and results go
        // to an AdResultCallback.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.requestAdWithCallback(GromoreRewardAdapter.this, callback);
                }
            });
            return;
        }
        adLoader.requestAdWithCallback(this, callback);
    }
}
