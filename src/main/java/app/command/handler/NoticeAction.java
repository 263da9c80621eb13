package app.command.handler;

import android.content.Context;

import app.url.Logger;

/**
 * Notice from the plugin (key 20001); only logged.
 */
public class NoticeAction extends BaseCommand {
    public NoticeAction() {
        super(20001);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        Logger.info("NoticeAction", "params = " + getParams());
    }
}
