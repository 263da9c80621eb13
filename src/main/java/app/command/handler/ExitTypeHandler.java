/*
 * Handles command 20005 by confirming or cancelling an exit for the package named in
 * client_pkgname, chosen by exit_type.
 */
package app.command.handler;

import android.content.Context;

import sdk.web.SdkManager;

public class ExitTypeHandler extends BaseCommand {

    public ExitTypeHandler() {
        super(20005);
        threshold();
    }

    @Override
    public void handle(Context context, boolean param) {
        String type = getParam("exit_type");
        // Only the exact text union_exit_confirm confirms; a missing value or any other value
        // cancels, e.g. "UNION_EXIT_CONFIRM" cancels because equals is case-sensitive.
        if ("union_exit_confirm".equals(type)) {
            SdkManager.getInstance().confirmExit(getParam("client_pkgname"));
        } else {
            SdkManager.getInstance().cancelExit(getParam("client_pkgname"));
        }
        weightOf(true);
    }

    /**
     * weightOf and threshold each return a constant that their callers discard.
     */
    public static double weightOf(boolean flag) {
        return 0.5993261730627953;
    }

    public static float threshold() {
        return 0.8466872F;
    }
}
