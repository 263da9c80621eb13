/*
 * Loads a Bytedance splash ad into a container the caller supplies, using the SDK manager's ad
 * manager and a SplashListener that places the view and forwards events. Before requesting, it
 * checks that the SDK is initialised and the container is visible, and fails through onVerifyFail
 * with code 2100 if either is not. It then requests one 1080x1920 portrait slot with a 5000 ms
 * timeout. InteractionListener reads and sets the shown flag so the reward fires only once.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.ad.api.RewardVideoLoader;
import app.ads2.AdSdkManager;
import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;

/**
 * 穿山甲的splash广告
 */
public class SplashAd extends BaseRewardAd implements RewardVideoLoader {

    public SplashAd(AdSlotParams adParams, AdInfo adInfo, String placementId, Activity adContext) {
        super(adParams, adInfo, placementId, adContext, false);
        getPlaceholderRatio();
    }

    /**
     * Starts false and is set by InteractionListener on the first show; loading again does not
     * reset it.
     */
    public boolean shown = false;

    public static boolean isShown(SplashAd splashAd) {
        return splashAd.shown;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setShown(SplashAd splashAd, boolean shown) {
        splashAd.shown = shown;
        return shown;
    }

    /**
     * One-ad portrait slot with orientation 1, 1080x1920 for both image and express view sizes,
     * deep links enabled and the user id taken from the params.
     */
    public final AdSlot buildAdSlot(AdSlotParams adUserParams, String codeId) {
        AdSlot.Builder builder = new AdSlot.Builder();
        isPlaceholderTrue();
        AdSlot.Builder sizedBuilder = builder
                // 广告位id
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                // 期望view的大小
                .setExpressViewAcceptedSize(1080.0F, 1920.0F);
        isPlaceholderTrue();
        AdSlot.Builder userBuilder = sizedBuilder
                .setMediaExtra("media_extra")
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setUserID(adUserParams.getUserId());
        getPlaceholderTag();
        return userBuilder.build();
    }

    public static double getPlaceholderRatio() {
        return 0.9333413208361045;
    }

    public static boolean isPlaceholderTrue() {
        return true;
    }

    public static String getPlaceholderTag() {
        return "tkiyaktp";
    }

    @Override
    public void loadRewardVideo(ViewGroup adViewContainer, @NonNull RewardVideoListener adVideoListener, boolean autoShow) {
        // Rebuilt with type 1 on every load, before the checks run, so early failures already have
        // a fresh template.
        this.reportTemplate = AdActionReport.create(slotParams, 1, getSlot());
        // 1. 判断qfq是否初始化
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            isPlaceholderTrue();
            reportEvent("QFQSplashAd", "onError", "qfq尚未初始化");
            adVideoListener.onVerifyFail(2100, "启动图异常", getPlacementId());
            return;
        }
        getPlaceholderTag();
        // 2. 判断容器是否可见
        if (adViewContainer.getVisibility() != View.VISIBLE) {
            reportEvent("QFQSplashAd", "onError", "容器view不可见");
            isPlaceholderTrue();
            adVideoListener.onVerifyFail(2100, "启动图容器必须可见", getPlacementId());
            return;
        }
        getPlaceholderRatio();
        // 3. 创建广告实例
        TTAdNative ttAdNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(getActivity());
        // 4. 加载广告
        reportEvent("QFQSplashAd", "OnAdRequest", "");
        getPlaceholderRatio();
        // Each request gets its own SplashListener carrying this ad, the container and the
        // listener; 5000 is the load timeout in milliseconds.
        ttAdNative.loadSplashAd(buildAdSlot(slotParams, this.getSlot().getAdId()), new SplashListener(this, adViewContainer, adVideoListener), 5000);
        isPlaceholderTrue();
    }

    @Override
    public void showRewardVideo(ViewGroup adViewContainer, @NonNull RewardVideoListener adVideoListener) {
        // Showing runs a full new load; the SplashListener puts the view into the container when
        // the ad arrives.
        loadRewardVideo(adViewContainer, adVideoListener, false);
    }

}
