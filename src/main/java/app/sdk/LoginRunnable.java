/*
 * Login work item: it builds the cookie share manager from the SDK's stored context and syncs
 * shared cookies. Once the sync succeeds, SubAccountLoginCallback continues. init must have run
 * first.
 */
package app.sdk;

import android.app.Activity;

import sdk.web.CookieShareManager;

public class LoginRunnable implements Runnable {

    public final Activity activity;

    public final GameSdkApiImpl sdk;

    public LoginRunnable(GameSdkApiImpl sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void run() {
        CookieShareManager manager = CookieShareManager.init(GameSdkApiImpl.getContext(sdk));
        manager.syncShareCookie(new SubAccountLoginCallback(this));
    }
}
