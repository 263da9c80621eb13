/*
 * loadVideo is the single entry point, and playVideo only forwards to it, so loading and showing
 * happen in one call. Both the pooled path and the on-demand path end in showFullScreenAd, which
 * installs the interaction listener and then shows the ad on the UI thread. The inherited
 * countdown is started only for an on-demand request. A load failure, show, close or skip cancels
 * it. Closing the ad asks AdLoader for another ad with no callback, so a pooled ad can be waiting
 * for the next call.
 */
package app.ads.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;

import ads.qfq.util.AdLoader;

import app.ad.api.VideoAd;
import app.ad.callback2.FullScreenVideoCallback;
import app.ads2.AdSdkManager;

/**
 * Plays a full-screen video ad. It prefers an ad preloaded by AdLoader and loads one on
 * demand only when none is waiting.
 */
public class FullScreenVideoAdapter extends BaseRewardAd implements VideoAd {

    /**
     * Set either from AdLoader's pool or from the on-demand load. showFullScreenAd dereferences
     * it, so it is always set before that call.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdapter(AdSlotParams params, AdInfo ad, Activity activity) {
        // Passes true as BaseRewardAd's last argument, where the banner and interstitial adapters
        // pass false.
        super(params, ad, activity, true);
        tag();
    }

    @Override
    public void loadVideo(@NonNull VideoAd.VideoAdListener listener) {
        // Fails with 5200 before anything is taken from the pool or requested.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            String tag = keyFor(0.4770391369565422, false, 0.3299901F, 0.7880233241174123);
            listener.onError(5200, "全屏广告异常");
            return;
        }

        stepMarker(false, "wnngcvo", true);
        // Ad type 5 is used consistently: in the report template, in both requestAd calls and in
        // recordStep.
        reportTemplate = AdActionReport.create(slotParams, 5, getSlot());
        fullScreenAd = AdLoader.getInstance().popFullScreenAd(getSlot());
        tag();
        // A pooled ad is shown at once, with no countdown and no network request.
        if (fullScreenAd != null) {
            showFullScreenAd(listener);
        } else {
            // The countdown covers only the on-demand request. onLoadFailed cancels it, and so do
            // the ad's show, close and skip callbacks.
            startTimeout();
            tag();
            AdLoader.getInstance().requestAd(slotParams, getSlot(), 5, new FullScreenVideoCallback() {
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    fullScreenAd = ttFullScreenVideoAd;
                    showFullScreenAd(listener);
                }

                @Override
                public void onLoadFailed(int errCode, String errMsg) {
                    if (countdown != null) {
                        countdown.cancel();
                    }
                    int flag = computeFlag(1389816119908319701L, -7604308089512689079L, 0.63931835F, 0.47678638F);
                    reportEvent("QFQFullScreenVideoAd", "onError", errMsg);
                    // The SDK's errCode is dropped; the caller always sees 5200, and the message
                    // goes into the reported event too.
                    listener.onError(5200, errMsg);
                }

                public static int computeFlag(long a, long b, float c, float d) {
                    return -1551592334;
                }
            });
        }
        tag();
    }

    @Override
    public void playVideo(VideoAd.VideoAdListener listener, boolean asyncRequest) {
        loadVideo(listener);
        tag();
    }

    public final void showFullScreenAd(@NonNull VideoAd.VideoAdListener listener) {
        // The interaction listener is installed before the show call, so the ad's first callbacks
        // already reach it.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                reportEvent("QFQFullScreenVideoAd", "onAdShow", "");
                int flag = listenerMarker();
                listener.onVideoFail(null);
                if (countdown != null) {
                    countdown.cancel();
                }
                flag = listenerMarker();
                recordStep(getSlot().getChannel(), 5);
            }

            @Override
            public void onAdVideoBarClick() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
                int flag = listenerMarker();
            }

            @Override
            public void onAdClose() {
                if (countdown != null) {
                    int flag = listenerMarker();
                    countdown.cancel();
                }
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                listener.onVideoStart(null);
                int flag = listenerMarker();
                // A null callback makes this a refill-only request: the loaded ad is left for
                // AdLoader, and the next loadVideo can pop it instead of waiting.
                AdLoader.getInstance().requestAd(slotParams, getSlot(), 5, null);
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                int flag = listenerMarker();
            }

            @Override
            public void onSkippedVideo() {
                if (countdown != null) {
                    countdown.cancel();
                }
                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                int flag = listenerMarker();
                listener.onSkippedVideo();
            }

            public static int listenerMarker() {
                return 1088947011;
            }
        });
        // The show call is posted to the UI thread, since showFullScreenAd is reached both
        // directly from loadVideo and from AdLoader's load callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fullScreenAd.showFullScreenVideoAd(getActivity());
                long tag = runMarker(997852206, 1517832196);
            }

            public static long runMarker(int a, int b) {
                return -8572391329858964260L;
            }
        });
        tag();
    }

    public static String keyFor(double a, boolean b, float c, double d) {
        return "fpmu";
    }

    public static int stepMarker(boolean a, String b, boolean c) {
        return 1878339002;
    }

    public static String tag() {
        return "nlqaidpl";
    }
}
