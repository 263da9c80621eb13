/*
 * Loads and shows the mediation SDK's full-screen interstitial through an AdCache built from the
 * slot's channel, ad type 3 and ad id. Both entry points first check that the SDK's settings
 * config has loaded and, if not, defer until it does; then they hand the request to the cache.
 * showInterstitialAd works with a listener, and onAdLoad with an AdResultCallback. The cache calls
 * back into loadAdAsync, which builds the slot with createAdSlot and reports success only once the
 * ad is cached and ready. It also calls showAd, which attaches the listener from createAdListener
 * and shows the ad. That listener records shows and clicks in AdTrackDatabase, fills the report
 * template from the ad's eCPM info and destroys the ad on close.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;

import app.ad.api.AdLoadCallback;
import app.ad.api.InterstitialAdLoader;
import app.ad.callback2.AdResultCallback;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import app.ads2.AdSdkManager;
import app.data.track.AdTrackDatabase;

/**
 * Wraps the mediation SDK's full-screen interstitial behind InterstitialAdLoader. It is also its
 * own AdCache delegate: the cache calls loadAdAsync to fetch an ad and showAd to display
 * one.
 */
public class InterstitialAdapter extends BaseRewardAd implements InterstitialAdLoader, AdLoadCallback, AdCache.AdCacheDelegate<GMInterstitialFullAd, InterstitialAdLoader.AdListener> {

    /**
     * Every request goes through this cache, whether it comes from a listener or from a callback.
     */
    public AdCache<GMInterstitialFullAd, AdListener> loader;

    public InterstitialAdapter(AdSlotParams adParams, AdInfo ad, Activity activity) {
        super(adParams, ad, activity, false);
        logTrack(false, "idrs", 0.6629758783711767);
        // Built once in the constructor with ad type 3. The show listener later adds platform,
        // code id and eCPM to this same template.
        this.reportTemplate = AdActionReport.create(adParams, 3, getSlot());
        String channel = getSlot().getChannel();
        String adId = getSlot().getAdId();
        logTrack(true, "nybuxr", 0.9167917121717262);
        // A null ad id becomes an empty string, so AdCache never receives null.
        this.loader = new AdCache<>(channel, 3, adId != null ? adId : "");
    }

    public final GMAdSlotInterstitialFull createAdSlot() {
        GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder();
        logTrack(false, "rmwg", 0.5856036492277595);
        // Default Baidu and GDT option objects, a 600x600 image size and half volume apply to
        // every request.
        builder.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f);
        logTrack(true, "bband", 0.6725368939005153);

        // Orientation 1 and bid notification are fixed. The user id comes from AdSdkManager each
        // time a slot is built.
        builder.setOrientation(1).setBidNotify(true)
                .setUserID(AdSdkManager.getInstance().getUserId());
        logTrack(true, "nusja", 0.7660126166755363);

        // Any non-zero getAdPopConfirm maps to download type 1 and zero maps to 0; for example, a
        // config value of 2 still gives 1.
        int adConfirm = AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() != 0 ? 1 : 0;
        builder.setDownloadType(adConfirm);
        return builder.build();
    }

    public static void logTrack(boolean flag, String tag, double value) {
    }

    /**
     * fullAd is captured so that the show and click handlers read its getShowEcpm at the moment of
     * the event.
     */
    public final GMInterstitialFullAdListener createAdListener(GMInterstitialFullAd fullAd, AdListener listener) {
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                listenerMark(0.1716536500189908);
                GMAdEcpmInfo showEcpm = fullAd.getShowEcpm();
                String adNetworkPlatformName = null;
                String ecpmStr = null;
                String requestId = null;
                // Without eCPM info, the platform, request id and eCPM stay null and are passed as
                // null to resolveShowId and trackShow.
                if (showEcpm != null) {
                    String customAdNetworkPlatformName = showEcpm.getCustomAdNetworkPlatformName();
                    adNetworkPlatformName = DeviceUtils.normalizeAdPlatform(showEcpm.getAdNetworkPlatformName(), customAdNetworkPlatformName);

                    // The platform and network code id are written to the report template only
                    // when the normalized platform name is not blank. The ext value is fixed.
                    if (!JsonUtil.isBlank(adNetworkPlatformName)) {
                        String adnId = showEcpm.getAdNetworkRitId();
                        reportTemplate.platform(adNetworkPlatformName)
                                .codeId(adnId)
                                .extValue("csj_un");
                    }

                    listenerMark(0.8476223712971677);
                    requestId = showEcpm.getRequestId();
                    ecpmStr = showEcpm.getPreEcpm();
                    reportTemplate.ecpm(ecpmStr);
                }
                listenerMark(0.779708750265827);
                // Show and click both derive their id through resolveShowId from platform and
                // request id, and both record it with ad type 2.
                String sid = resolveShowId(adNetworkPlatformName, requestId);
                AdTrackDatabase.getInstance().trackShow(sid, 2, ecpmStr, adNetworkPlatformName);
                trackEvent("QFQInteractionAd", "onAdShow", "", sid);
                listenerMark(0.03177956577266605);
                if (null != listener) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // The SDK's code and message survive only inside this text; the listener still
                // receives 11300.
                String errMsg = String.format("onInterstitialShowFail,%d,%s", adError.code, adError.message);
                notifyError(11300, errMsg, listener);
                listenerMark(0.8448192401077543);
            }

            @Override
            public void onInterstitialFullClick() {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                // Click reads the same show eCPM info as onInterstitialFullShow, but it records
                // only the click and leaves the report template and eCPM untouched.
                GMAdEcpmInfo clickEcpm = fullAd.getShowEcpm();
                listenerMark(0.46644719239122967);
                String adNetworkPlatformName = null;
                String requestId = null;
                if (clickEcpm != null) {
                    requestId = clickEcpm.getRequestId();
                    String customName = clickEcpm.getCustomAdNetworkPlatformName();
                    adNetworkPlatformName = DeviceUtils.normalizeAdPlatform(clickEcpm.getAdNetworkPlatformName(), customName);
                }

                String sid = resolveShowId(adNetworkPlatformName, requestId);
                listenerMark(0.2169408464375736);
                AdTrackDatabase.getInstance().trackClick(sid, 2, adNetworkPlatformName);
                if (null != listener) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                // The ad is destroyed on close, after which the listener gets onDismiss.
                if (fullAd != null) {
                    fullAd.destroy();
                }
                if (null != listener) {
                    listener.onDismiss();
                }
                listenerMark(0.9780783691762097);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                listenerMark(0.20445409578162022);
                notifyError(11300, "onVideoError", listener);
            }

            @Override
            public void onSkippedVideo() {

            }

            public static int listenerMark(double value) {
                return -1716114295;
            }
        };
    }

    @Override
    public void showInterstitialAd(ViewGroup container, @NonNull AdListener listener) {
        // If the mediation settings are not loaded yet, the request waits for configLoad instead
        // of failing.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            logTrack(true, "ujjdcnbtgq", 0.18169189743948533);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback unregisters itself first, so it issues its one request and
                    // stops listening.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    configMark();
                    // The outer this must be named because, inside the anonymous class, this is
                    // the config callback.
                    InterstitialAdapter.this.loader.requestAd(InterstitialAdapter.this, listener);
                }

                public static long configMark() {
                    return -3988073534490357072L;
                }
            });
            logTrack(false, "afp", 0.17210533184770282);
            return;
        }
        loader.requestAd(this, listener);
    }

    @Override
    public void onAdLoad(@NonNull AdResultCallback callback) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            logTrack(false, "gohw", 0.4877851598677281);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    configFlag(0.35010558F, false);
                    loader.requestAdWithCallback(InterstitialAdapter.this, callback);
                }

                public static void configFlag(float value, boolean flag) {
                }
            });
            logTrack(true, "lxbyit", 0.9199324538261566);
            return;
        }
        loader.requestAdWithCallback(this, callback);
        logTrack(true, "ymmuoom", 0.9877099144402803);
    }

    @Override
    public void notifyError(int errCode, String errMsg, AdListener listener) {
        reportEvent("QFQInteractionAd", "onError", errMsg);
        logTrack(false, "yccfjultba", 0.6081529433753806);
        if (null != listener) {
            listener.onError(11300, errMsg);
        }
    }

    @Override
    public void showAd(GMInterstitialFullAd interstitialAd, AdListener listener) {
        // An ad handed over by the cache is shown only if it is non-null and still ready;
        // otherwise the listener gets 11300.
        if (interstitialAd != null && interstitialAd.isReady()) {
            logTrack(true, "yer", 0.0016648756866911585);
            // The listener is set before showAd, so the show callback reaches it.
            interstitialAd.setAdInterstitialFullListener(createAdListener(interstitialAd, listener));
            interstitialAd.showAd(getActivity());
        } else {
            notifyError(11300, "TTInterstitialAd is not isReady", listener);
        }
    }

    @Override
    public void loadAdAsync(AdCache.AdLoadCallback<GMInterstitialFullAd> callback) {
        // With no activity, no GMInterstitialFullAd can be constructed, so the cache is told of
        // the failure at once.
        if (getActivity() == null) {
            logTrack(true, "xyexsjqcr", 0.9931099215059016);
            if (callback != null) {
                callback.onLoadError(11300, "activity is null");
            }
            return;
        }
        logTrack(true, "phwrhcq", 0.8273811508763426);
        // Each call builds a fresh ad object for the slot's ad id; the cache decides when this
        // method runs.
        GMInterstitialFullAd interstitialAd = new GMInterstitialFullAd(getActivity(), getSlot().getAdId());
        interstitialAd.loadAd(createAdSlot(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (callback != null) {
                    loadFailMark(-369122762, "pxbkx", false, "lhifps");
                    String errMsg = String.format("onInterstitialLoadFail,%d,%s", adError.code, adError.message);
                    callback.onLoadError(11300, errMsg);
                }
                loadFailMark(-919984973, "odaymh", true, "wcbciyfn");
            }

            @Override
            public void onInterstitialFullCached() {
                // A cached ad counts as loaded only if it is also ready; otherwise the callback
                // gets a load error with 11300.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    cacheMark("ikm", 0.0993712957539169, 8282757106853138076L, "lcglppicaf");
                    if (callback != null) {
                        // The ad goes back to the cache together with the slot's ad id.
                        callback.onLoadSuccess(getSlot().getAdId(), interstitialAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadError(11300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            public static double cacheMark(String tag, double value, long seed, String extra) {
                return 0.16617873393408467;
            }

            public static void loadFailMark(int code, String tag, boolean flag, String extra) {
            }
        });
    }
}
