/*
 * Runnable that SplashLoadCallback posts to the main thread. It formats the SDK error code and
 * message and passes them to the wrapper's failLoad together with the original listener.
 */
package app.ads.mediation;

import com.bytedance.msdk.api.AdError;

public class SplashLoadFailTask implements Runnable {

    public final SplashLoadCallback callback;
    public final AdError error;

    public SplashLoadFailTask(SplashLoadCallback callback, AdError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        String msg = String.format("onSplashAdLoadFail,%d,%s", error.code, error.message);
        callback.wrapper.failLoad(11100, msg, callback.listener);
    }
}
