/*
 * Runs one step of the manager's flow. When isPending reports true, it returns the manager to idle
 * and passes the current error code, as a string, to the error callback. Otherwise it stores the
 * activity, error callback and auth params on the manager, then launches the activity.
 */
package sdk.web;

import android.app.Activity;

import sdk.channel.vivo.AuthParams;
import sdk.channel.vivo.ErrorCallback;

public class ErrorCallbackTask implements Runnable {

	public final SdkManager manager;
	public final Activity activity;
	public final AuthParams listener;
	public ErrorCallback callback;

	public ErrorCallbackTask(SdkManager manager, ErrorCallback errorCallback, AuthParams params, Activity activity) {
		this.manager = manager;
		this.callback = errorCallback;
		this.listener = params;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (SdkManager.isPending(manager)) {

			SdkManager.setState(manager, SdkManager.STATE_IDLE);
			callback.onError(String.valueOf(SdkManager.getErrorCode()));
			return;
		}

		SdkManager.setActivity(manager, activity);
		SdkManager.setErrorCallback(manager, callback);
		SdkManager.setCallback(manager, listener);
		SdkManager.launchActivity(manager, activity);
	}
}
