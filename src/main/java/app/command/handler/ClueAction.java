package app.command.handler;

import android.content.Context;

import app.url.Logger;

/**
 * Clue push from the plugin (key 40002); only logged.
 */
public class ClueAction extends BaseCommand {
    public ClueAction() {
        super(40002);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        Logger.info("ClueAction", "params = " + getParams());
    }
}
