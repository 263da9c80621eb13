/*
 * Outgoing command built with key 2 that stores channelInfo and sdkVersionName. Its handle is
 * empty, and sendCommandObject drops it when SwitchState is disabled.
 */
package app.command.handler;

import android.content.Context;

public class ClientInfoCommand extends ActionBase {

	public ClientInfoCommand() {
		super(2);
	}

	@Override
	public void handle(Context context, String params) {
	}
	
	public void setClientInfo(String clientInfo, String sdkVersionName) {
		put("channelInfo", clientInfo);
		versionTag();
		put("sdkVersionName", sdkVersionName);
	}

	public static String versionTag() {
		return "qkcakpya";
	}
}
