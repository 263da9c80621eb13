/*
 * Receives the result of the SecurityDevice initialization started in RiskDeviceChecker.loadAd.
 * Code 10000 schedules InitRunnable on the checker's main-thread handler after 2000 ms, and that
 * runnable starts the check thread. Any other code gives the listener code 0.
 */
package ads.bridge2;

import android.content.Context;

import net.security.device.api.SecurityInitListener;

public class InitListener implements SecurityInitListener {

    public final RiskDeviceChecker checker;
    public final Context context;
    public final AdBridge.ErrorListener errorListener;

    public InitListener(RiskDeviceChecker checker, Context context, AdBridge.ErrorListener listener) {
        this.checker = checker;
        this.context = context;
        this.errorListener = listener;
    }

    @Override
    public void onInitFinish(int code) {
        if (code == 10000) {
            RiskDeviceChecker.getHandler(checker).postDelayed(new InitRunnable(this), 2000);
        } else {
            if (errorListener != null) {
                errorListener.onError(0);
            }
        }
    }
}
