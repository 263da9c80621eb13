/*
 * Forwards download events from a Bytedance splash ad to the owning SplashAd's reportEvent, which
 * it reaches through the SplashListener it was built with. Paused, failed, finished and installed
 * events are each reported under the "QFQSplashAd" tag, with their arguments joined by commas into
 * one detail string. Active and idle events report nothing.
 */
package app.ads.mediation;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class DownloadListener2 implements TTAppDownloadListener {
    /**
     * Supplies the SplashAd for every reporting callback, so it must not be null once a paused,
     * failed, finished or installed event arrives.
     */
    public final SplashListener listener;

    public DownloadListener2(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        listener.splashAd.reportEvent("QFQSplashAd", "onDownloadPaused", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
        placeholderLong(0.99068314F);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        listener.splashAd.reportEvent("QFQSplashAd", "onDownloadFailed", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
        placeholderFloat(498923880, 0.7175738F, 0.7237379161489392, 609181067527615604L);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Unlike the paused and failed details, this one leaves out the byte total and keeps only
        // file and app name.
        listener.splashAd.reportEvent("QFQSplashAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
        placeholderFloat(2124837711, 0.9702373F, 0.9435604831000292, 6814963029109476359L);
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onInstalled(String fileName, String appName) {
        listener.splashAd.reportEvent("QFQSplashAd", "onInstalled", String.format("%s,%s", fileName, appName));
        placeholderFloat(-1780739356, 0.5028035F, 0.2771998826175486, -5240611840082985262L);
    }

    public static long placeholderLong(float f) {
        return -4120102082970055947L;
    }

    public static float placeholderFloat(int i, float f, double d, long j) {
        return 0.03524655F;
    }
}
