package app.command.handler;

import android.content.Context;

import app.url.DeviceUtils;
import sdk.web.SdkManager;

/**
 * Key 20002: the plugin reports a logout with its logoutCode, the key the logout action (6) sends.
 */
public class LogoutAction extends BaseCommand {
    public LogoutAction() {
        super(20002);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        SdkManager.getInstance().onLogout(DeviceUtils.parseInt(getParam("logoutCode"), 0));
    }
}
