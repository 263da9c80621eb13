/*
 * Relays a Bytedance splash ad's click, show, skip and time-over events to the callback held by
 * SplashListener, reporting each one under "QFQSplashAd" first. The shown flag on SplashAd limits
 * the reward callback to one call per SplashAd, however many show events arrive.
 */
package app.ads.mediation;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class InteractionListener implements TTSplashAd.AdInteractionListener {
    public final SplashListener listener;

    public InteractionListener(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.splashAd.reportEvent("QFQSplashAd", "onAdClicked", type + "");
        noop();
        listener.callback.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        listener.splashAd.reportEvent("QFQSplashAd", "onAdShow", type + "");
        placeholderLong("oreo", false, 0.718179976916753, 0.7542989F);
        // On a second onAdShow for the same SplashAd the flag is already true, so the event is
        // reported and recorded but onReward is not called again.
        if (!SplashAd.isShown(listener.splashAd)) {
            listener.callback.onReward(null, null);
            SplashAd.setShown(listener.splashAd, true);
        }
        // Records step 1 for the slot's channel on every show, whether or not this show gave the
        // reward.
        listener.splashAd.recordStep(listener.splashAd.getSlot().getChannel(), 1);
        noop();
    }

    @Override
    public void onAdSkip() {
        listener.splashAd.reportEvent("QFQSplashAd", "onAdSkip", "");
        listener.callback.onRewardEnd();
        noop();
    }

    @Override
    public void onAdTimeOver() {
        listener.splashAd.reportEvent("QFQSplashAd", "onAdTimeOver", "");
        listener.callback.onTimeout();
        noop();
    }

    public static long placeholderLong(String str, boolean z, double d, float f) {
        return 8079042734719744427L;
    }

    public static void noop() {
    }
}
