package app.command.handler;

import android.content.Context;

import app.url.Logger;

/**
 * Assist-window notice from the plugin (key 20004); only logged.
 */
public class AssistAction extends BaseCommand {
    public AssistAction() {
        super(20004);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        Logger.info("AssistAction", "params = " + getParams());
    }
}
