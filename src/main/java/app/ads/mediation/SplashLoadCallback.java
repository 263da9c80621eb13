/*
 * Sends splash load results back to SplashAdWrapper. On success, the same splashAd is shown with
 * the original listener. A load failure is posted to the main thread through SplashLoadFailTask. A
 * timeout calls failLoad directly on the thread that delivered it.
 */
package app.ads.mediation;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import app.ad.api.RewardVideoLoader;
import ads.qfq.util.ThreadUtils;

public class SplashLoadCallback implements GMSplashAdLoadCallback {

    /**
     * These fields are public and final so that SplashLoadFailTask can read them when it runs
     * later.
     */
    public final SplashAdWrapper wrapper;
    public final RewardVideoLoader.RewardVideoListener listener;
    public final GMSplashAd splashAd;

    public SplashLoadCallback(SplashAdWrapper wrapper, RewardVideoLoader.RewardVideoListener listener, GMSplashAd splashAd) {
        this.wrapper = wrapper;
        this.listener = listener;
        this.splashAd = splashAd;
    }

    @Override
    public void onSplashAdLoadSuccess() {
        wrapper.showSplash(splashAd, listener);
    }


    @Override
    public void onSplashAdLoadFail(@NonNull AdError adError) {
        ThreadUtils.runOnMainThread(new SplashLoadFailTask(this, adError));
    }

    @Override
    public void onAdLoadTimeout() {
        wrapper.failLoad(11100, "", listener);
    }

}
