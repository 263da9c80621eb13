package app.command.handler;

import android.content.Context;

import sdk.web.SdkManager;

/**
 * Key 20003: the plugin reports a finished vivo login with the same fields the login action (16)
 * sends: openId, token and username.
 */
public class LoginAction extends BaseCommand {
    public LoginAction() {
        super(20003);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        SdkManager.getInstance().onLogin(getParam("openId"), getParam("token"), getParam("username"));
    }
}
