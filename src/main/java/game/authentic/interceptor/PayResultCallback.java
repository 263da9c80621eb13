/*
 * Receives the authentication result for GamePayInterceptor and routes it. Code 0 continues the
 * verification chain, -500 opens a jump link in another app, and any other code goes to the
 * chain's callback as a failure. The interceptor argument is not stored; only the chain is kept.
 */
package game.authentic.interceptor;

import android.app.Activity;

import java.util.HashMap;

import app.zenvario.VerifyChain;
import app.command.handler.UrlLauncher;
import app.url.UrlUtils;
import game.authentic.callback.PayCallback;

public class PayResultCallback implements PayCallback {
    public final VerifyChain request;

	public PayResultCallback(GamePayInterceptor paramGamePayInterceptor, VerifyChain paramVerifyChain) {
		request = paramVerifyChain;
	}

	@Override
    public void onResult(int code) {

        if (code == 0) {
            clearState();
            request.next();
        } else if(code == -500) {
            // For -500 the chain is neither advanced nor failed. The user is sent to an external
            // page with type 2, whereas VersionInterceptor uses type 1 for its upgrade jump.
            Activity node = request.getActivity();

            trackEvent(4757696311789770082L, 1623131504, false);
            HashMap map = new HashMap();
            map.put("j_type", String.valueOf(1002));
            map.put("type", "2");

            String url = UrlUtils.appendParams("vivounion://union.vivo.com/openjump", map);

            isHandled(721544421);
            UrlLauncher.open(node, url, node.getPackageName(), map);
        } else {
            request.getCallback().onFailed(code);
        }

        isHandled(-1155042804);
	}

    public static boolean isHandled(int key) {
        return true;
    }

    public static boolean trackEvent(long seed, int count, boolean retry) {
        return true;
    }

    public static void clearState() {
    }
}
