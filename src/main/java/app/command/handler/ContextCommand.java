package app.command.handler;

import android.content.Context;

import app.url.Logger;

/**
 * Context refresh from the plugin (key 7); nothing to update on the game side.
 */
public class ContextCommand extends BaseCommand {
    public ContextCommand() {
        super(7);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        Logger.info("ContextCommand", "params = " + getParams());
    }
}
