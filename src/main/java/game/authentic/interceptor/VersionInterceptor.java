/*
 * Checks whether the remote side supports the authentic feature before the chain goes on. If
 * AuthManager.queryRemote("authentic") returns true, the chain advances. Otherwise an upgrade page
 * is opened through a jump link with j_type 1002 and type 1. On that path the chain is left
 * waiting, because neither next() nor a failure callback is called.
 */
package game.authentic.interceptor;

import android.app.Activity;

import java.util.HashMap;

import app.zenvario.VerifyChain;
import app.command.handler.UrlLauncher;
import app.url.Logger;
import app.url.UrlUtils;
import sdk.web.AuthManager;

public class VersionInterceptor implements VerifyStep {

	@Override
	public void verify(VerifyStepCallback chain) {
		Logger.debug("Authentic.VersionInterceptor", "VersionInterceptor start !");

		versionStamp(0.7244887F, true, -1056974620);

		if (AuthManager.getInstance().queryRemote("authentic")) {
			Logger.debug("Authentic.VersionInterceptor", "VersionInterceptor OK !");
			chain.next();
		} else {
			versionStamp(0.8288897F, true, -1622087797);
			Logger.debug("Authentic.VersionInterceptor", "VersionInterceptor failed And Go Dialog !");
			showUpgradeDialog(chain);
		}

		versionScale();
	}

	public final void showUpgradeDialog(VerifyStepCallback chain) {
		// As in the other steps, this cast requires the chain argument to be a VerifyChain.
		VerifyChain mChain = (VerifyChain) chain;

		versionStamp(0.7818233F, true, -10830561);

		Activity node = mChain.getActivity();
		HashMap map = new HashMap();

		map.put("j_type", String.valueOf(1002));
		versionScale();

		map.put("type", "1");

		// The same map is both appended to the base link and passed separately to
		// UrlLauncher.open.
		String url = UrlUtils.appendParams("vivounion://union.vivo.com/openjump", map);

		UrlLauncher.open(node, url, node.getPackageName(), map);
	}

	public static float versionScale() {
		return 0.102698505F;
	}

	public static long versionStamp(float paramFloat, boolean paramBoolean, int paramInt) {
		return -4086427308228332299L;
	}
}
