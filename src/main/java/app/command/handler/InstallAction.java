package app.command.handler;

import android.content.Context;

import app.url.Logger;

/**
 * Plugin install notice (key 10004); only logged.
 */
public class InstallAction extends BaseCommand {
    public InstallAction() {
        super(10004);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        Logger.info("InstallAction", "params = " + getParams());
    }
}
