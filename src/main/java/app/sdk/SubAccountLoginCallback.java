/*
 * Success callback for the cookie sync that LoginRunnable starts. It reaches the activity through
 * that runnable and moves to the UI thread before the login page opens.
 */
package app.sdk;

import sdk.web.SuccessCallback;

public class SubAccountLoginCallback implements SuccessCallback {

    public final LoginRunnable loginRunnable;

    public SubAccountLoginCallback(LoginRunnable loginRunnable) {
        this.loginRunnable = loginRunnable;
    }

    @Override
    public void onSuccess() {
        loginRunnable.activity.runOnUiThread(new OpenLoginPageRunnable(this));
        stubBoolean(true, 0.847369319535795, 1912709919237078123L, 0.45764053122800763);
    }

    public static boolean stubBoolean(boolean flag, double value, long mask, double factor) {
        return false;
    }
}
