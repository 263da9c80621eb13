/*
 * Loads a mediation banner and places it in a container supplied by the caller. attachAd checks
 * the ad manager and stores the container. loadWhenConfigReady then loads right away if the SDK
 * config is ready, or registers a config callback that loads later. loadBanner replaces any
 * existing banner and wires show, click and failure events to reporting and to the caller's
 * listener. When the load succeeds, the banner view is added to the container. destroy unregisters
 * a pending config callback and destroys the current banner.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.AdViewController;
import app.ads2.AdSdkManager;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;

public class BannerAdAdapter extends BaseRewardAd implements AdViewController {

    /**
     * Holds the only live banner; each loadBanner destroys the previous one, and destroy releases
     * it.
     */
    public GMBannerAd bannerAd;

    /**
     * Set by attachAd before loading; onAdLoaded needs it to be non-null, otherwise it reports
     * error 2200.
     */
    public ViewGroup container;

    /**
     * Holds at most one registered config callback, so a later call or destroy can unregister it.
     */
    private GMSettingConfigCallback configCallback;

    /**
     * 创建Adapter
     */
    public BannerAdAdapter(AdSlotParams slotRequest, AdInfo adInfo, Activity activity) {
        super(slotRequest, adInfo, activity, false);
        // Builds the report template that onAdShow later fills in with platform, code id and ecpm.
        this.reportTemplate = AdActionReport.create(slotRequest, 2, getSlot());
    }

    // 配置未加载完成时，等配置回调后再加载
    public final void loadWhenConfigReady(AdViewController.AdViewListener listener) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            this.loadBanner(listener);
        } else {
            // If config is still pending, any earlier callback is unregistered first, so repeated
            // calls queue only one deferred load.
            if (configCallback != null) {
                GMMediationAdSdk.unregisterConfigCallback(configCallback);
            }
            configCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    BannerAdAdapter.this.loadBanner(listener);
                }
            };
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }


    /**
     * 加载banner广告
     */
    public final void loadBanner(AdViewController.AdViewListener listener) {
        String codeId = getSlot().getAdId();
        // The previous banner is destroyed before the field is overwritten; otherwise that
        // instance would still be live but no longer reachable through the field.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new GMBannerAd(getActivity(), codeId);
        //创建广告请求参数AdSlot,具体参数含义参考文档
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(600, 90)
                 .setRefreshTime(30) // 轮播刷新间隔
                .setAllowShowCloseBtn(true)
                 .setBidNotify(true)
                .build();

        //设置监听回调,开始加载广告
        bannerAd.setAdBannerListener(new GMBannerAdListener() {

            @Override
            public void onAdOpened() {
                //banner被用户点击广告拉起其他页面打开时回调
            }

            @Override
            public void onAdLeftApplication() {
                //banner被用户点击广告拉起其他应用回调
            }



            @Override
            public void onAdClosed() {
                //banner被用户关闭时回调
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                reportEvent("QFQBannerAd", "onRenderFail", adError.message);
                // A show failure reports code 11200, while the load paths below report 2200.
                listener.onError(11200, "banner广告异常");
            }

            @Override
            public void onAdShow() {
                String requestId = null;
                // getShowEcpm may be null; in that case the event is tracked with a null request
                // id and the template is left unchanged.
                GMAdEcpmInfo ecpmInfo = bannerAd.getShowEcpm();
                if (ecpmInfo != null) {
                    String sdkName = DeviceUtils.normalizeAdPlatform(
                            ecpmInfo.getAdNetworkPlatformName(),
                            ecpmInfo.getCustomAdNetworkPlatformName());
                    // Platform and code id are set only when the normalized name is non-blank, but
                    // ecpm is set whenever the ecpm info exists.
                    if (!JsonUtil.isBlank(sdkName)) {
                        reportTemplate.platform(sdkName).codeId(ecpmInfo.getAdNetworkRitId()).extValue("csj_un");
                    }
                    requestId = ecpmInfo.getRequestId();
                    reportTemplate.ecpm(ecpmInfo.getPreEcpm());
                }
                trackEvent("QFQBannerAd", "onAdShow", "", requestId);
                listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                reportEvent("QFQBannerAd", "onAdClicked", "");
                listener.onAdClicked();
            }

        });

        bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                if (container != null) {
                    // Any earlier views are cleared so the container holds only this banner;
                    // success needs both a container and a non-null banner view.
                    container.removeAllViews();
                    View view = bannerAd.getBannerView();
                    if (view != null) {
                        container.addView(view);
                        return;
                    }
                }
                // Reached when the container or the view is missing, and reported the same way as
                // a load failure.
                reportEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                listener.onError(2200, "banner广告异常");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError loadAdError) {
                reportEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                listener.onError(2200, "banner广告异常");
            }
        });
    }

    @Override
    public void destroy() {
        // The pending config callback is unregistered so a later config load cannot start loading
        // after destruction.
        if (configCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
            configCallback = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }


    @Override
    public void attachAd(ViewGroup viewGroup, AdViewController.AdViewListener listener) {
        // Fails with 11200 before storing the container when the manager returns no ad manager.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            listener.onError(11200, "banner广告异常");
            return;
        }
        this.container = viewGroup;
        this.loadWhenConfigReady(listener);
    }

}
