/*
 * Handles command 50003 by parsing the secretaryUnread count and passing it to the SDK manager's
 * unread callback.
 */
package app.command.handler;

import android.content.Context;

import app.url.DeviceUtils;
import sdk.web.SdkManager;

public class SecretaryUnreadHandler extends BaseCommand {

    public SecretaryUnreadHandler() {
        super(50003);
        keyFor(0.9273236F, 0.15865296F, false, -8703209411759573407L);
    }

    @Override
    public void handle(Context context, boolean param) {
        // A missing or non-numeric count becomes 0, so the SDK then gets zero unread.
        int count = DeviceUtils.parseInt(getParam("secretaryUnread"), 0);
        tagFor(-1735730184);
        SdkManager.getInstance().onSecretaryUnread(count);
    }

    /**
     * tagFor and keyFor each return a fixed string, which their callers discard.
     */
    public static String tagFor(int value) {
        return "dllda";
    }

    public static String keyFor(float first, float second, boolean flag, long seed) {
        return "nongtbo";
    }
}
