/*
 * Reacts to configuration changes. Only when SdkManager.isDebug(manager, false) is true does it
 * pass the new Configuration to SdkManager's service binder and send a PlaceholderHandler command,
 * tagged with the context's package name, through CommandClient. Low-memory events are ignored.
 */
package sdk.web;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import app.command.handler.CommandClient;
import app.command.handler.PlaceholderHandler;

public class ConfigListener implements ComponentCallbacks {
    public final SdkManager manager;

    public ConfigListener(SdkManager manager) {
        this.manager = manager;
    }
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (SdkManager.isDebug(this.manager, false)) {
            shouldReport(true, "sdtr");
            SdkManager.getServiceBinder(this.manager).onConfigChanged(configuration);
            // Requires SdkManager to hold a context, since its package name is read on each
            // qualifying change.
            CommandClient.getInstance().sendCommandObject(SdkManager.getContext(this.manager).getPackageName(), new PlaceholderHandler());
        }
        computeFlag(231776626, 0.9390935f, 743283588);
    }

    @Override
    public void onLowMemory() {
    }

    public static boolean shouldReport(boolean enabled, String tag) {
        return true;
    }

    public static int computeFlag(int code, float ratio, int seed) {
        return 292801432;
    }
}
