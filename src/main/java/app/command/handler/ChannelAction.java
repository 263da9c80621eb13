package app.command.handler;

import android.content.Context;

import app.url.Logger;

/**
 * Channel notice from the plugin (key 10007); only logged.
 */
public class ChannelAction extends BaseCommand {
    public ChannelAction() {
        super(10007);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        Logger.info("ChannelAction", "params = " + getParams());
    }
}
