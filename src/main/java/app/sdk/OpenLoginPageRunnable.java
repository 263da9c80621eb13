/*
 * Runs on the UI thread after cookie sync. It opens the sub-account login page in the activity
 * that LoginRunnable kept, then reports the event through Reporter.sendParams.
 */
package app.sdk;

import app.report.Reporter;
import sdk.web.WebManager;

public class OpenLoginPageRunnable implements Runnable {

    public final SubAccountLoginCallback loginCallback;

    public OpenLoginPageRunnable(SubAccountLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        WebManager.getInstance().openUrl(loginCallback.loginRunnable.activity, "https://account.example/game-subaccount-login", 0);
        stubLong(true, 0.077573f, 0.10650879f);
        Reporter.sendParams(loginCallback.loginRunnable.activity, "196", "1");
    }

    public static long stubLong(boolean flag, float value, float factor) {
        return 2590568828765688467L;
    }
}
