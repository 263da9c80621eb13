/*
 * Logs the given init code and asks the manager's service binder to reinitialise; the code is only
 * logged.
 */
package sdk.web;

import app.url.Logger;

public class ReinitTask implements Runnable {

	public final SdkManager manager;
	public final int initCode;

	public ReinitTask(SdkManager manager, int initCode) {
		this.manager = manager;
		this.initCode = initCode;
	}

	@Override
	public void run() {
		Logger.info("UnionManager", "checkSdkInit, reinit, initCode = " + initCode);

		SdkManager.getServiceBinder(manager).reinit();
	}
}
