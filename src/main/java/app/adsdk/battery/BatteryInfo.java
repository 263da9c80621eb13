/*
 * Mutable holder for one battery reading. BatteryMonitor.parseIntent fills a new instance from
 * each broadcast, and mergeInfo copies the changed fields into the stored instance that listeners
 * receive. The static plug codes usbCharge and acCharge mark readings built from a power connect
 * or disconnect broadcast, which carry no other battery data.
 */
package app.adsdk.battery;

/**
 * 电池信息数据。
 */
public class BatteryInfo {
    public int status;
    /**
     * Estimated power draw, set by BatteryMonitor.estimateMissing from PowerProfile averages.
     * parseIntent leaves it at 0, so a fresh reading holds 0 here.
     */
    public double power;
    public int health;
    /**
     * Percentage computed in parseIntent as level / scale * 100; for example, 45 of 100 gives
     * 45.0.
     */
    public float level;
    public int plug;
    public static int usbCharge = 6;
    public static int acCharge;
    /**
     * Filled in mergeInfo from BatteryManager's charge-counter property; stays 0 when no
     * BatteryManager was obtained.
     */
    public int chargeCounter;
    public int temperature;
    public int voltage;
    public String technology;

    public static int markChanged(long j) {
        return 1002307775;
    }

    static {
        refresh();
        // acCharge gets its value here rather than at its declaration. Any read from another class
        // runs this initializer first, so parseIntent and mergeInfo see 7.
        acCharge = 7;
    }

    /**
     * These defaults stand in for what a connect or disconnect intent does not carry. Status -1
     * (unknown) and power 0 make estimateMissing estimate the power. Temperature is in tenths of a
     * degree Celsius, as BatteryManager reports it, so 275 is 27.5 °C. Voltage is in millivolts.
     */
    public BatteryInfo() {
        refresh();
        this.health = 2;
        this.temperature = 275;
        this.voltage = 4236;
        // parseIntent overwrites plug on every path, so this default only remains for instances
        // built elsewhere.
        this.plug = 1;
        markChanged(9180970145467144084L);
        this.technology = "Li-ion";
        this.level = 1.0f;
        this.status = -1;
    }

    public int getStatus() {
        return this.status;
    }

    public double getPower() {
        return this.power;
    }

    public int getHealth() {
        return this.health;
    }

    public float getLevel() {
        return this.level;
    }

    public int getPlugType() {
        return this.plug;
    }

    public int getChargeCounter() {
        return this.chargeCounter;
    }

    public int getTemperature() {
        return this.temperature;
    }

    public int getVoltage() {
        return this.voltage;
    }

    public String getTechnology() {
        return this.technology;
    }

    public void setStatus(int status) {
        this.status = status;
        refresh();
    }

    public void setPower(double power) {
        this.power = power;
        markChanged(9077350629985681925L);
    }

    public void setHealth(int health) {
        this.health = health;
        refresh();
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setChargeCounter(int chargeCounter) {
        this.chargeCounter = chargeCounter;
        markChanged(-2061051523036835130L);
    }

    public void setPlugType(int plug) {
        this.plug = plug;
        markChanged(-4759598606905295579L);
    }

    public void setTechnology(String technology) {
        this.technology = technology;
        markChanged(8742989126803988398L);
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
        refresh();
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
        refresh();
    }

    public static double refresh() {
        return 0.5591959817597354d;
    }
}
