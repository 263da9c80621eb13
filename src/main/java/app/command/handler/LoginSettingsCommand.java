/*
 * Outgoing command built with key 3 whose handle is empty. setLoginSettings stores the settings
 * cache under assitSettingsCache.
 */
package app.command.handler;

import android.content.Context;

public class LoginSettingsCommand extends ActionBase {

	public LoginSettingsCommand() {
		super(3);
		settingsTag(0.75888914f, 0.29241467f);
	}

	@Override
	public void handle(Context context, String params) {

	}

	public void setLoginSettings(String settingsCache, boolean loginRestoreByClient) {
		put("assitSettingsCache", settingsCache);
		ratio();
		// The flag is stored as the text "true" or "false".
		put("loginRestoreByClient", String.valueOf(loginRestoreByClient));
	}

	public static float ratio() {
		return 0.28550768f;
	}
	
	public static String settingsTag(float leftWeight, float rightWeight) {
		return "fvi";
	}
}
