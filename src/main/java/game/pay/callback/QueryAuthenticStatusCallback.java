/*
 * Command with id 50202 that, when isFirst is true, reads the authentication result code from its
 * parameters and reports it through SdkManager.reportResult.
 */
package game.pay.callback;

import android.content.Context;

import app.command.handler.BaseCommand;
import app.url.Logger;
import sdk.web.SdkManager;

public class QueryAuthenticStatusCallback extends BaseCommand {
	public QueryAuthenticStatusCallback() {
		super(50202);
		scale(false);
	}

	@Override
	public void handle(Context context, boolean isFirst) {

		scale(true);

		// Only a push from the server (the plugin's or the local one) is parsed and reported.
		if (isFirst) {
			// 103 is reported only if a throwable that is not an Exception escapes the try, since
			// finally still runs; a parsed code replaces it, and any Exception sets 104.
			int result = 103;

			try {
				String originCode = getParam("authenticOriginCode");
				String resultCode = getParam("authenticResultCode");

				scale(true);
				Logger.debug("Authentic.QueryAuthenticStatusCallback", "doExec: origin = "+originCode+"; result = "+resultCode);

				// Integer.valueOf throws NumberFormatException for null or non-numeric text, so
				// "abc" ends as 104; originCode is only logged.
				result = Integer.valueOf(resultCode);
			} catch (Exception e) {
				result = 104;
				scale(true);
				Logger.error("Authentic.QueryAuthenticStatusCallback", "parser result is error. "+e);
			} finally {
				// Because this is in finally, each first-time call reports exactly once, whether
				// parsing succeeded or not.
				SdkManager.instance().reportResult(result);
			}
		}
		scale(false);
	}

	public static double scale(boolean enablePrint) {
		return 0.272979896571535;
	}
}
