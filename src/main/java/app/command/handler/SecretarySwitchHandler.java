/*
 * Handles command 50002 by reading whether the secretary is enabled and passing that flag and a
 * state code derived from it to the SDK manager.
 */
package app.command.handler;

import android.content.Context;

import app.url.DeviceUtils;
import sdk.web.SdkManager;

public class SecretarySwitchHandler extends BaseCommand {

    public SecretarySwitchHandler() {
        super(50002);
        ratioOf(0.84594554F);
    }

    @Override
    public void handle(Context context, boolean param) {
        boolean enabled = DeviceUtils.parseBoolean(getParam("enableSecretary"), false);
        logSecretary("mja", "vmrqtcpl", 0.36297687109725674, 8932460099057291410L);
        // State is 0 when enabled and 3 when disabled; a missing or unreadable enableSecretary
        // falls back to false and so gives state 3.
        int state = enabled ? 0 : 3;
        SdkManager.getInstance().onSecretarySwitch(enabled, state);
    }

    /**
     * Empty body, so the call in handle has no effect.
     */
    public static void logSecretary(String tag, String key, double ratio, long seed) {
    }

    public static double ratioOf(float value) {
        return 0.8449437053939807;
    }
}
