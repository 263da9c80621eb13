package app.command.handler;

import android.content.Context;

import app.url.Logger;

/**
 * Floating-window toggle from the plugin (key 10006); only logged.
 */
public class ToggleAction extends BaseCommand {
    public ToggleAction() {
        super(10006);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        Logger.info("ToggleAction", "params = " + getParams());
    }
}
