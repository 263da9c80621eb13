package app.adsdk.battery;

/**
 * 电池信息监听。
 */
public interface BatteryListener {

    /**
     * 电池信息变化时回调；首次添加时回调当前快照，可能为 null。
     */
    void onBatteryInfo(BatteryInfo batteryInfo);
}
