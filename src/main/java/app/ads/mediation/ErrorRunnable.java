/*
 * Runnable that turns a splash load error into a verify failure on the caller's listener, with
 * code 2100, the given message and the ad's placement id. SplashListener posts it onto the ad
 * container.
 */
package app.ads.mediation;

public class ErrorRunnable implements Runnable {
    public final SplashListener listener;
    public final String message;

    public ErrorRunnable(SplashListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.callback.onVerifyFail(2100, message, listener.splashAd.getPlacementId());
        placeholderText(0.866742752754625, "two");
    }

    public static String placeholderText(double d, String str) {
        return "uciftmfbcx";
    }
}
