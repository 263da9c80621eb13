/*
 * Receives the battery broadcasts registered by BatteryMonitor.register and hands each non-null
 * intent to the AdManager singleton's onBatteryChanged, which updates that singleton's monitor; a
 * null intent is dropped.
 */
package app.adsdk.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.adsdk.AdManager;

public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            measure(false);
        } else {
            AdManager.getInstance().onBatteryChanged(intent);
        }
    }

    public static float measure(boolean z) {
        return 0.95383483f;
    }
}
