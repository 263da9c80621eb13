package app.command.handler;

import android.content.Context;

import app.url.Logger;

/**
 * Commit notice from the plugin (key 50103); only logged.
 */
public class CommitAction extends BaseCommand {
    public CommitAction() {
        super(50103);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        Logger.info("CommitAction", "params = " + getParams());
    }
}
