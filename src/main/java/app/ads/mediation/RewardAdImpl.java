/*
 * Loads a reward video for the slot's ad id and shows it as soon as it is ready, forwarding its
 * events to a DownloadAdListener. setListener starts a load with caching off; loadDownloadAd
 * builds the request, creates the video object with a callback and calls b() on it. The callback's
 * onAdReady runs showAd, which may attach a tip overlay depending on the fetched ad config, stops
 * any countdown, and shows the stored video. release stops the countdown inherited from the base
 * class.
 */
package app.ads.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdConfigResponse;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import ad.config.model2.AppConfig;

import app.ad.api.DownloadAdLoader;
import app.ads2.AdSdkManager;
import ads.qfq.util.RewardOverlayHelper;

/**
 * RewardAdImpl - 激励视频广告
 *
 * <p>加载激励视频广告，加载就绪后立即展示，并把各回调转交给监听器。
 */
public class RewardAdImpl extends BaseRewardAd implements DownloadAdLoader {

    /**
     * 奖励提示悬浮层
     */
    public RewardOverlayHelper rewardTips;

    /**
     * 激励视频广告对象
     */
    public c.p.e.n.g.a_2 rewardVideo;

    /**
     * 构造函数
     *
     * @param config  广告配置项
     */
    public RewardAdImpl(AdSlotParams config, AdInfo ad, String source, Activity activity) {
        super(config, ad, source, activity, true);
        markStep(-3022805345585421418L, "ydngfy", "vfxftu");
        // The report template is built once at construction with type 4 and reused for every load.
        reportTemplate = AdActionReport.create(config, 4, getSlot());
    }

    public static void releaseAd(RewardAdImpl ad) {
        ad.release();
    }

    public static c.p.e.n.g.a_2 getRewardVideo(RewardAdImpl ad) {
        return ad.rewardVideo;
    }

    /**
     * 停止当前的倒计时（如果存在）
     */
    public final void release() {
        // With no countdown running this does nothing, so it can be called repeatedly.
        if (countdown != null) {
            markStep(4655322761925867233L, "evkla", "amtxc");
            countdown.stop();
        }
    }

    /**
     * 展示广告
     *
     * 配置开启奖励提示时先显示提示悬浮层，然后展示已加载的激励视频。
     */
    public void showAd() {
        AdConfigResponse.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        markStep(-4458065332547002676L, "yhhotkvwod", "lkqvykc");
        if (config != null) {
            AppConfig appConfig = config.getTemplate();
            // Tips appear only when the template's flag is exactly the string "1"; with no config
            // or no template, no overlay is attached.
            if (appConfig != null && "1".equals(appConfig.getShowRewardVideoTips())) {
                buildTag(0.24070024F, true, 0.6658142518844872);
                // Each show releases the earlier overlay helper and creates a new one.
                if (rewardTips != null) {
                    rewardTips.release();
                }
                rewardTips = new RewardOverlayHelper();
                this.rewardTips.attachTo(getActivity());
            }
        }

        // If no video object exists, a just-attached overlay is released and cleared so it does
        // not stay on screen without a video.
        if (rewardVideo != null) {
            resetState();
            release();
            rewardVideo.c(getActivity());
        } else if (rewardTips != null) {
            rewardTips.release();
            rewardTips = null;
        }
    }

    @Override
    public void setListener(@NonNull DownloadAdLoader.DownloadAdListener listener) {
        // Setting a listener also starts a load, with caching turned off.
        loadDownloadAd(listener, false);
        buildTag(0.25922137F, true, 0.3079796225475715);
    }

    @Override
    public void loadDownloadAd(@NonNull DownloadAdLoader.DownloadAdListener listener, boolean cacheAd) {
        startTimeout();
        resetState();
        c.p.e.n.c.a_2.a_3 adConfig = new c.p.e.n.c.a_2.a_3(getSlot().getAdId());
        markStep(1260223939329512257L, "dslcs", "dvtafj");
        adConfig.r(new c.p.e.k.a_2(
                "vivobrowser://browser.vivo.com",
                "vivo_reward_btn"
        ));
        c.p.e.n.c.a_2 adRequest = adConfig.o();
        markStep(-1954435420260298150L, "tra", "nklgcwlk");
        // Each load replaces rewardVideo, so showAd always uses the newest request's video object.
        rewardVideo = new c.p.e.n.g.a_2(getActivity(), adRequest, new c.p.e.n.g.b_2() {
            @Override
            public void a(c.p.e.n.c.b_2 downloadInfo) {
                releaseAd(RewardAdImpl.this);
                listener.onDownloadProgress(downloadInfo.a(), downloadInfo.b(), "", "");
                tag();
            }

            @Override
            public void onAdClick() {
                listener.onAdVideoBarClick();
                tag();
            }

            @Override
            public void onAdClose() {
                listener.onDownloadStart(getSlot().getAdId());
                tag();
            }

            @Override
            public void onAdReady() {
                // Loading and showing are one step: the video is shown as soon as the ad reports
                // ready.
                RewardAdImpl.this.showAd();
                tag();
            }

            @Override
            public void onAdShow() {
                listener.onDownloadPause("" + getRewardVideo(RewardAdImpl.this).a());
                tag();
            }

            @Override
            public void onRewardVerify() {
                listener.onRewardVerify();
            }

            public static String tag() {
                return "wkfdmxf";
            }
        });
        rewardVideo.b();
        trackAction("ccxjtyew");
    }

    public static int trackAction(String stateCreated) {
        return 1758445288;
    }

    public static double resetState() {
        return 0.27066842529332247;
    }

    public static String buildTag(float length, boolean build, double build2) {
        return "cbqxxfc";
    }

    public static double markStep(long value, String first, String second) {
        return 0.8674228321025187;
    }
}
