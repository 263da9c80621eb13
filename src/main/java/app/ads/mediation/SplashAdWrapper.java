/*
 * Loads a splash ad through the mediation SDK and shows it in a visible container, behind the
 * RewardVideoLoader interface. loadRewardVideo checks the container and sizes the slot. Unless
 * waterfall is forced, it also adds a fallback placement, then loads with a SplashLoadCallback. On
 * success, showSplash attaches the listener and shows the ad in the stored container. Splash
 * events are mapped onto the reward listener: the first show calls onReward, a skip calls
 * onRewardEnd, a dismiss calls onTimeout, and failures call onVerifyFail through failLoad.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.RewardVideoLoader;
import app.ads2.AdSdkManager;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.AdCache;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.DisplayUtils;
import app.util.ScreenUtils;

public class SplashAdWrapper extends BaseRewardAd implements RewardVideoLoader {

    /**
     * Makes onReward fire at most once per wrapper. Nothing in this class resets it.
     */
    public boolean shown = false;
    /**
     * Set by loadRewardVideo and used by showSplash for the ad's parent view.
     */
    public ViewGroup container;


    public SplashAdWrapper(AdSlotParams slot, AdInfo adInfo, String placementId, Activity activity) {
        super(slot, adInfo, placementId, activity, false);
        reportTemplate = AdActionReport.create(slot, 1, getSlot());
    }

    public final boolean isForceWaterfall() {
        // Only a config value of exactly 1 forces waterfall. Any other value makes loadRewardVideo
        // require fallback placement codes.
        return AdSdkManager.getInstance().getAdConfig().getIsForceWaterfall() == 1;
    }

    /**
     * Reports the message, then calls onVerifyFail with 11100 and this wrapper's placement id. The
     * listener does not receive the code parameter.
     */
    public void failLoad(int code, String msg, RewardVideoListener listener) {
        reportEvent("", "onError", msg);
        if (listener != null) {
            listener.onVerifyFail(11100, msg, getPlacementId());
        }
    }

    public void showSplash(GMSplashAd splashAd, RewardVideoListener listener) {
        //设置开屏广告展示监听
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                // 广告曝光时上报 ecpm
                GMAdEcpmInfo ecpmInfo = splashAd.getShowEcpm();
                String platform = null;
                String codeId = null;
                String ecpm = null;
                String requestId = null;
                if (ecpmInfo != null) {
                    requestId = ecpmInfo.getRequestId();
                    platform = DeviceUtils.normalizeAdPlatform(ecpmInfo.getAdNetworkPlatformName(), ecpmInfo.getCustomAdNetworkPlatformName());
                    codeId = ecpmInfo.getAdNetworkRitId();
                    if (!JsonUtil.isBlank(platform)) {
                        reportTemplate.platform(platform).codeId(codeId).extValue("");
                    }
                    // The ecpm is recorded whether or not the platform name was blank.
                    ecpm = ecpmInfo.getPreEcpm();
                    reportTemplate.ecpm(ecpm);
                }
                String showId = resolveShowId(platform, requestId);
                AdTrackDatabase.getInstance().trackShow(showId, 3, ecpm, platform);
                SplashAdWrapper.this.trackEvent("", "", "", showId);

                // Without ecpm info, onReward receives a null code id and a null ecpm.
                if (listener != null && !shown) {
                    listener.onReward(codeId, ecpm);
                    shown = true;
                }
            }

            //开屏广告跳过
            @Override
            public void onAdSkip() {
                SplashAdWrapper.this.reportEvent("", "", "");
                if (listener != null) {
                    listener.onRewardEnd();
                }
            }

            //开屏广告倒计时结束
            @Override
            public void onAdDismiss() {
                SplashAdWrapper.this.reportEvent("", "onAdTimeOver", "");
                if (listener != null) {
                    listener.onTimeout();
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                String msg = String.format("onAdShowFail,%d,%s", adError.code, adError.message);
                failLoad(11100, msg, listener);
            }

            //点击事件回调
            @Override
            public void onAdClicked() {
                // 广告点击事件
                GMAdEcpmInfo ecpmInfo = splashAd.getShowEcpm();
                String platform = null;
                String requestId = null;
                if (ecpmInfo != null) {
                    requestId = ecpmInfo.getRequestId();
                    platform = DeviceUtils.normalizeAdPlatform(ecpmInfo.getAdNetworkPlatformName(), ecpmInfo.getCustomAdNetworkPlatformName());
                }
                String showId = resolveShowId(platform, requestId);
                AdTrackDatabase.getInstance().trackClick(showId, 3, platform);
                SplashAdWrapper.this.reportEvent("", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });

        // Shows the ad in the container stored by the most recent loadRewardVideo call.
        splashAd.showAd(container);
    }

    @Override
    public void loadRewardVideo(ViewGroup container, @NonNull RewardVideoListener listener, boolean canPause) {
        reportEvent("", "OnAdRequest", "");
        this.container = container;
        // An invisible container fails the load before any SDK ad object is created.
        if (container.getVisibility() != View.VISIBLE) {
            failLoad(11100, "启动图容器必须可见", listener);
            return;
        }
        GMSplashAd splashAd = new GMSplashAd(getActivity(), getSlot().getAdId());
        // A configured size of 0 falls back to the screen utilities. For example, an adWidth of 0
        // uses ScreenUtils.getScreenWidth, while an adWidth of 720 is used as is.
        int width = slotParams.getAdWidth() == 0 ? ScreenUtils.getScreenWidth(getActivity()) : slotParams.getAdWidth();
        int height = slotParams.getAdHeight() == 0 ? DisplayUtils.getScreenHeight(getActivity()) : slotParams.getAdHeight();
        //声明广告请求对象
        GMAdSlotSplash gmAdSlotSplash = new GMAdSlotSplash.Builder()
                //设置开屏广告参数
                .setImageAdSize(width, height)
                //开屏点击态样式
                .setSplashButtonType(1)
                .setMuted(false)
                .setVolume(1.f)
                .setTimeOut(10000)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() != 0 ? 1 : 0)
                .setBidNotify(true)
                .setExtraObject("loaderId", String.valueOf(splashAd.hashCode()))
                .build();

        PangleNetworkRequestInfo pangleInfo = null;
        // Both the cache id and the configured splash bottom code must be non-blank, otherwise the
        // load fails. When waterfall is forced, pangleInfo stays null.
        if (!isForceWaterfall()) {//在强制三方时不需要传入兜底广告位信息
            String placementCode = AdCache.getCacheId("");
            String bottomCode = null;
            if (AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
                if (!JsonUtil.isBlank(AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode())) {
                    bottomCode = AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode();
                }
            }
            if (JsonUtil.isBlank(placementCode) || JsonUtil.isBlank(bottomCode)) {
                failLoad(11100, "兜底广告位为空", listener);
                return;
            }
            pangleInfo = new PangleNetworkRequestInfo(placementCode, bottomCode);
        }
        // The callback keeps the wrapper, the listener and this splashAd, so a later success shows
        // this same ad.
        splashAd.loadAd(gmAdSlotSplash, pangleInfo, new SplashLoadCallback(this,listener,splashAd));
    }

    @Override
    public void showRewardVideo(ViewGroup container, @NonNull RewardVideoListener listener) {
        // Showing just starts a load, and the ad appears once the callback reports success.
        loadRewardVideo(container, listener, true);
    }
}
