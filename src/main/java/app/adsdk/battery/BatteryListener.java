package app.adsdk.battery;

/**
 * Told by BatteryMonitor each time the battery state changes.
 */
public interface BatteryListener {

    void onBatteryInfo(BatteryInfo info);
}
