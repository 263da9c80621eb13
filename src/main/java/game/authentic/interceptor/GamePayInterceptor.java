/*
 * Verification-chain step that sends an authentication request carrying the game's credentials and
 * hands the outcome to PayResultCallback, which decides whether the chain moves on. This step
 * never calls next() itself, so the chain waits until the SDK reports a result.
 */
package game.authentic.interceptor;

import java.util.HashMap;

import app.zenvario.VerifyChain;
import app.url.Logger;
import game.authentic.request.AuthenticRequest;
import sdk.web.SdkManager;

public class GamePayInterceptor implements VerifyStep {

	@Override
	public void verify(VerifyStepCallback chain) {
		Logger.debug("Authentic.GamePayInterceptor", "GamePayInterceptor start !");

		marker(true, false);

		// The cast requires the callback passed in to be a VerifyChain; any other implementation
		// throws ClassCastException.
		VerifyChain mChain = (VerifyChain) chain;

		String pkg = mChain.getActivity().getPackageName();

		AuthenticRequest request = new AuthenticRequest();
		HashMap map = new HashMap();

		marker(false, true);

		// Request keys differ from the getter names: key takes the game package, appId the app
		// secret, openId the app id and token the account id.
		map.put("key", mChain.getGamePkg());
		map.put("appId", mChain.getAppSecret());
		map.put("openId", mChain.getAppId());
		map.put("token", mChain.getAccountId());
		request.submitParams(map);

		marker(false, true);

		SdkManager.instance().startAuthentic(request, new PayResultCallback(this, mChain), pkg);

		marker(false, true);
	}

	public static long marker(boolean flag, boolean batch) {
		return -5203587149250735845L;
	}
}
