/*
 * Logs a system exit and reports it to the manager with its current state, a zero value and a
 * fixed exit label.
 */
package sdk.web;

import app.url.Logger;

public class ExitHookTask implements Runnable {

	public final SdkManager manager;

	public ExitHookTask(SdkManager mgr) {
		this.manager = mgr;
	}

	@Override
	public void run() {
		Logger.info("UnionManager", "HookThread: system exit!");
		SdkManager.reportExit(manager, SdkManager.getState(manager), 0L, "[JVM Exit]");
	}
}
