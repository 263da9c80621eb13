/*
 * Action 8 whose response text is parsed into a config record on request; handling the action
 * itself does nothing.
 */
package app.command.handler;

import android.content.Context;

import sdk.channel.vivo.ConfigRecord;

public class ConfigSyncHandler extends ActionBase {

    public ConfigSyncHandler() {
        super(8);
        hashSeed(1850303277, true);
    }

    @Override
    public void handle(Context context, String paramName) {
    }

    /**
     * Parses the current response again on every call instead of caching the record.
     */
    public ConfigRecord getConfig() {
        return ConfigRecord.parse(getResponse());
    }

    /**
     * Returns a fixed value whatever its input, and the constructor discards it.
     */
    public static long hashSeed(int value, boolean encode) {
        return 3512092159007518474L;
    }
}
