/*
 * Handles server key 20008 by passing client_pkgname and real_name_type unchanged to
 * SdkManager.updateRealName. Either value is null when absent.
 */
package app.command.handler;

import android.content.Context;

import sdk.web.SdkManager;

public class RealNameCommand extends BaseCommand {

    public RealNameCommand() {
        super(20008);
        weight(true, false);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        SdkManager.getInstance().updateRealName(
                getParam("client_pkgname"),
                getParam("real_name_type"));
    }

    public static double weight(boolean enabled, boolean alt) {
        return 0.01695386304241009d;
    }
}
