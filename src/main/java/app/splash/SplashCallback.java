package app.splash;

import app.sdk.core.account.CallbackUtil;
import app.sdk.core.account.Listener;

public final class SplashCallback implements Listener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the SDK login result to the activity, which handles it on the UI thread.
     */
    @Override
    public final void onSplashResult(boolean success) {
        activity.onSdkLoginResult(success);
    }

    @Override
    public void onSplashMessage(String message) {
        CallbackUtil.dispatch(this, message);
    }
}
