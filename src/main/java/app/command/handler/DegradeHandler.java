/*
 * Handles command 19 by logging the degrade_reason parameter and then asking the degrade manager
 * to carry out its degrade.
 */
package app.command.handler;

import android.content.Context;

import app.url.Logger;
import sdk.web.DegradeManager;

public class DegradeHandler extends BaseCommand {

    public DegradeHandler() {
        super(19);
        applyDegrade(false, false, 0.4238554956425352);
    }

    @Override
    public void handle(Context context, boolean param) {
        // The reason is only logged; doDegrade takes no arguments, so each reason leads to the
        // same degrade call.
        Logger.d("DegradeCallback", "reason: " + getParam("degrade_reason"));
        DegradeManager.getInstance().doDegrade();
        applyDegrade(false, true, 0.5087956817195991);
    }

    /**
     * Empty body; both calls to it have no effect.
     */
    public static void applyDegrade(boolean first, boolean second, double ratio) {
    }
}
