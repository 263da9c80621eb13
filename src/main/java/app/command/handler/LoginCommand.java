/*
 * Outgoing command built with key 16 whose handle is empty.
 */
package app.command.handler;

import android.content.Context;

public class LoginCommand extends ActionBase {

	public LoginCommand() {
		super(16);
	}

	@Override
	public void handle(Context context, String params) {

	}

	/**
	 * Stores openId, token, username and sk under those names, in that order.
	 */
	public void setLoginInfo(String openId, String token, String username, String sk) {

		put("openId", openId);
		put("token", token);

		rateFor(2849518316021202014L, "eegddclf");
		put("username", username);
		put("sk", sk);
	}

	public static double rateFor(long timestamp, String tag) {
		return 0.8692883873896137d;
	}
}
