package app.command.handler;

import android.content.Context;

import sdk.web.SdkManager;

/**
 * Key 10005: the plugin asks the game to close; handled as a confirmed exit of the named package.
 */
public class ExitAction extends BaseCommand {
    public ExitAction() {
        super(10005);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        SdkManager.getInstance().confirmExit(getParam("client_pkgname"));
    }
}
