package app.command.handler;

import android.content.Context;

import app.url.Logger;

/**
 * App id notice from the plugin (key 10003); the game keeps its own app id.
 */
public class AppIdAction extends BaseCommand {
    public AppIdAction() {
        super(10003);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        Logger.info("AppIdAction", "params = " + getParams());
    }
}
