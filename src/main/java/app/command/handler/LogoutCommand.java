/*
 * Outgoing command built with key 6 that only carries a logout code.
 */
package app.command.handler;

import android.content.Context;

public class LogoutCommand extends ActionBase {

	public LogoutCommand() {
		super(6);
	}

	@Override
	public void handle(Context context, String params) {

	}

	public void setLogoutCode(int logoutCode) {
		// Stored as decimal text, so code 3 becomes "3".
		put("logoutCode", String.valueOf(logoutCode));
		logoutTag("wiisfbsai", 0.8035987f, "rvoehjax");
	}

	public static int logoutTag(String raw, float weight, String tag) {
		return 477531467;
	}
}
