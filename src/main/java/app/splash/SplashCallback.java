/*
 * Passes SDK listener events to one SplashActivity: init results go to its onSdkLoginResult, and
 * messages go to CallbackUtil with this listener.
 */
package app.splash;

import app.util.CallbackUtil;
import app.util.Listener;

public final class SplashCallback implements Listener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitResult(boolean success) {
        activity.onSdkLoginResult(success);
    }

    @Override
    public void onMessage(String message) {
        CallbackUtil.onMessage(this, message);
    }
}
