/*
 * Receives the splash load result for one SplashAd request. A loaded ad replaces the container's
 * children with its splash view and gets a DownloadListener2 and an InteractionListener, both of
 * which reach back through this object's fields. Errors, timeouts and a null ad are each reported
 * under "QFQSplashAd" and turned into onVerifyFail with code 2100.
 */
package app.ads.mediation;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.ad.api.RewardVideoLoader;

public class SplashListener implements TTAdNative.SplashAdListener {
    public final SplashAd splashAd;
    public final ViewGroup container;
    public final RewardVideoLoader.RewardVideoListener callback;

    public SplashListener(SplashAd splashAd, ViewGroup container, RewardVideoLoader.RewardVideoListener callback) {
        this.splashAd = splashAd;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        splashAd.reportEvent("QFQSplashAd", "onError", errMsg);
        placeholderInt("kpt", 4447969892966414170L, -797136667);
        // The error callback is posted to the container's view so it runs on the UI thread;
        // onTimeout, by contrast, calls the callback directly.
        container.post(new ErrorRunnable(this, errMsg));
        placeholderInt("kmceiqa", 4731065368946570702L, 150678243);
    }

    @Override
    public void onTimeout() {
        placeholderFloat();
        splashAd.reportEvent("QFQSplashAd", "onError", "csj启动图广告加载超时");
        callback.onVerifyFail(2100, "csj启动图广告加载超时", splashAd.getPlacementId());
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad is reported as a failure before getSplashView could be reached.
        if (ad == null) {
            placeholderDouble(0.9930804374738221, true);
            splashAd.reportEvent("QFQSplashAd", "onError", "广告为空");
            callback.onVerifyFail(2100, "启动图异常", splashAd.getPlacementId());
            return;
        }
        placeholderFloat();
        // Clears existing children first so that only this splash view remains in the container.
        container.removeAllViews();
        View splashView = ad.getSplashView();
        placeholderDouble(0.6435786581629147, false);
        container.addView(splashView);
        placeholderBool(0.7871047F, "dpkheey", -2111482700);
        // Both listeners receive this object, which gives them the SplashAd, the container and the
        // callback.
        ad.setDownloadListener(new DownloadListener2(this));
        placeholderInt("rqrrxfamt", 6116158253081971849L, -1030141568);
        ad.setSplashInteractionListener(new InteractionListener(this));
        placeholderBool(0.5051289F, "yksabvhsvt", 1607668441);
    }

    public static int placeholderInt(String str, long j, int i) {
        return -443343425;
    }

    public static float placeholderFloat() {
        return 0.5498189F;
    }

    public static double placeholderDouble(double d, boolean z) {
        return 0.5871345720474467;
    }

    public static boolean placeholderBool(float f, String str, int i) {
        return false;
    }
}
