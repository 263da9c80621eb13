/*
 * When isPending reports true, resets the manager to idle and gives the login callback its result.
 * Otherwise it marks the manager as in fallback, stores the activity, login callback and listener,
 * and only then launches the activity.
 */
package sdk.web;

import android.app.Activity;

import sdk.channel.vivo.LoginCallback;
import sdk.channel.vivo.LoginListener;

public class FallbackTask implements Runnable {

	public final SdkManager manager;
	public final Activity activity;
	public final LoginListener listener;
	public LoginCallback callback;

	public FallbackTask(SdkManager manager, LoginCallback loginCallback, LoginListener listener, Activity activity) {
		this.manager = manager;
		this.callback = loginCallback;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (SdkManager.isPending(manager)) {

			SdkManager.setState(manager, SdkManager.STATE_IDLE);
			callback.onResult();
			return;
		}

		SdkManager.setState(manager, SdkManager.STATE_FALLBACK);
		SdkManager.setActivity(manager, activity);

		SdkManager.setLoginCallback(manager, callback);
		SdkManager.setListener(manager, listener);

		SdkManager.launchActivity(manager, activity);
	}
}
