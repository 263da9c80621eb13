package app.command.handler;

import android.content.Context;

import app.url.Logger;

/**
 * Silent push from the plugin (key 4); the game has nothing to do for it.
 */
public class SilentAction extends BaseCommand {
    public SilentAction() {
        super(4);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        Logger.info("SilentAction", "params = " + getParams());
    }
}
