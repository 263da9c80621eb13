/*
 * Handles command 12 by sending a report event tagged with the app's own package name, but only
 * when the boolean argument is true.
 */
package app.command.handler;

import android.content.Context;

import app.report.Reporter;

public class PackageRefreshHandler extends BaseCommand {

    public PackageRefreshHandler() {
        super(12);
    }

    @Override
    public void handle(Context context, boolean param) {
        if (param) {
            timeoutFor("bhpmotao", "cqk", "igtyka");
            Reporter.reportEvent(context, context.getPackageName());
        }
    }

    /**
     * Returns a fixed value, which the handler ignores.
     */
    public static float timeoutFor(String first, String second, String third) {
        return 0.7126708F;
    }
}
