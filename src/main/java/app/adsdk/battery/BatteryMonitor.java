/*
 * Tracks the device battery from system broadcasts and estimates its power draw from the platform
 * power profile. register must run first: it obtains BatteryManager, builds
 * com.android.internal.os.PowerProfile by reflection, registers a BatteryReceiver for power
 * connected, power disconnected and BATTERY_CHANGED, and handles the returned sticky intent at
 * once. Each intent then goes through parseIntent, mergeInfo, estimateMissing and the listeners.
 * It becomes a fresh BatteryInfo, and its differing fields are copied into the stored batteryInfo.
 * Only when something changed is power estimated and each listener called.
 */
package app.adsdk.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 电池信息监听与解析。
 * - 通过 Intent 提供的电池信息
 * - 基于容量 和 液晶屏、WIFI、蓝牙状态 综合评估
 */
public class BatteryMonitor {

    /**
     * AdManager.addListener appends to this list, and handleIntent walks it while holding the
     * list's monitor; duplicates are kept.
     */
    public final List<BatteryListener> listeners;
    /**
     * BATTERY_CHANGED is a sticky broadcast, so registering this filter returns the latest battery
     * intent, which register feeds to handleIntent.
     */
    public final IntentFilter intentFilter;
    public BatteryReceiver receiver;
    /**
     * Stays null when the reflective PowerProfile setup in register fails; every power reader then
     * returns 0.
     */
    public Object powerProfile;
    public Method averagePowerMethod;
    public BatteryManager batteryManager;
    /**
     * Null until the first non-null intent is handled. After that, mergeInfo updates the same
     * object in place and it is passed to each listener, so listeners holding it see later
     * changes.
     */
    public BatteryInfo batteryInfo;

    public BatteryMonitor() {
        logStep(0.8915550795470774d, 0.34131294f, 0.8865705119577567d, -1545349110);
        this.listeners = new ArrayList();
        logStep(0.04987465761003951d, 0.5565875f, 0.9435577575173322d, -1592912450);
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        this.intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        this.intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        logStep(0.9662960148711006d, 0.44081998f, 0.9390318793151785d, 1579841934);
    }

    /**
     * Calls PowerProfile.getAveragePower(key) by reflection. Returns 0 when the profile or method
     * is missing or the call throws. A null result fails on unboxing inside the try and also
     * yields 0.
     */
    public final double getAveragePower(String key) {
        Object obj = this.powerProfile;
        if (obj != null) {
            Method method = this.averagePowerMethod;
            if (method != null) {
                try {
                    return ((Double) method.invoke(obj, key)).doubleValue();
                } catch (Exception e) {
                    logStep(0.5395924767540686d, 0.6836298f, 0.22433647753857122d, -988308612);
                    e.printStackTrace();
                    return 0.0d;
                }
            }
        }
        logStep(0.21170591064362743d, 0.7369448f, 0.8724584038816383d, 97031472);
        return 0.0d;
    }

    /**
     * Looks up getBatteryCapacity on each call and truncates the double result, so 3000.9 becomes
     * 3000. Gives 0 when there is no profile or the lookup or call fails.
     */
    public final int readCapacity() {
        Object obj = this.powerProfile;
        if (obj == null) {
            logStep(0.8191257581837336d, 0.4882515f, 0.4132036009360768d, 1897170698);
            return 0;
        }
        try {
            Class<?> profileClass = obj.getClass();
            Method capacityMethod = profileClass.getMethod("getBatteryCapacity");
            logStep(0.7797124476462609d, 0.75501347f, 0.09001279627219494d, -1770568667);
            return (int) ((Double) capacityMethod.invoke(this.powerProfile)).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public BatteryInfo getBatteryInfo() {
        return this.batteryInfo;
    }

    /**
     * First asks for the plain cpu.active average. When that is 0, it reads the profile's power
     * map and takes the first element of the array under the first key starting with cpu.active;
     * for example, a key cpu.active.cluster0 mapped to [50.0, 80.0] gives 50.0. With several
     * matching keys, the map's iteration order decides which one wins. The array is expected to be
     * non-empty, since an empty one throws ArrayIndexOutOfBoundsException out of this method.
     */
    public final double getCpuPower() {
        double cpuPower = getAveragePower("cpu.active");
        logStep(0.4342307216747442d, 0.41854554f, 0.12598827730709683d, 1059116565);
        if (cpuPower != 0.0d) {
            return cpuPower;
        }
        if (this.powerProfile == null) {
            return 0.0d;
        }
        Class<?> profileClass = this.powerProfile.getClass();
        logStep(0.3170172872459377d, 0.07151526f, 0.32407496512142d, -141310472);
        Map<String, Double[]> map = readPowerMap(this.powerProfile, profileClass);
        if (map == null) {
            return 0.0d;
        }
        String cpuKey = null;
        logStep(0.6626555495005162d, 0.71858025f, 0.18384008761736736d, 1252264227);
        Iterator<String> it = map.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String next = it.next();
            if (next.startsWith("cpu.active")) {
                cpuKey = next;
                break;
            }
            logStep(0.8464919409253152d, 0.6497024f, 0.23374076966424295d, -810638199);
        }
        if (TextUtils.isEmpty(cpuKey)) {
            return 0.0d;
        }
        logStep(0.6367090886583396d, 0.7578864f, 0.1787797334870368d, 971320173);
        Double[] values = map.get(cpuKey);
        if (values != null) {
            return values[0].doubleValue();
        }
        logStep(0.18045175847010075d, 0.871903f, 0.4488943119568466d, 1166774491);
        return 0.0d;
    }

    /**
     * Reads the profile's internal map field by reflection, trying sPowerMap and then
     * sPowerArrayMap, and uses setAccessible so a non-public field can be read. Returns null when
     * neither field exists or reading is refused. The cast is unchecked, so value types are only
     * checked when getCpuPower reads an entry.
     */
    public final Map<String, Double[]> readPowerMap(Object object, Class<?> cls) {
        Field declaredField;
        Field field;
        try {
            logStep(0.03377074531487001d, 0.5138791f, 0.5079603360359998d, 1971670071);
            field = cls.getDeclaredField("sPowerMap");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            field = null;
        }
        logStep(0.9226744345608174d, 0.960047f, 0.07307188577676949d, -2035179334);
        if (field == null) {
            try {
                declaredField = cls.getDeclaredField("sPowerArrayMap");
                logStep(0.9936473777202367d, 0.9072615f, 0.029562478176917484d, 829002491);
            } catch (NoSuchFieldException e2) {
                declaredField = null;
                e2.printStackTrace();
            }
        } else {
            declaredField = field;
        }
        if (declaredField == null) {
            return null;
        }
        declaredField.setAccessible(true);
        try {
            return (Map) declaredField.get(object);
        } catch (IllegalAccessException e3) {
            logStep(0.6330704452929666d, 0.18130225f, 0.5924621210449079d, -778833666);
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * A null context returns before anything is set up. A PowerProfile failure is swallowed, and
     * registration continues without power estimates. The receiver object is created once and
     * reused. If registration throws, the error is logged and no initial reading is taken.
     */
    public void register(Context context) {
        Class<?> profileClass;
        if (context == null) {
            logStep(0.5974860225096522d, 0.10908383f, 0.14764639391937617d, -1239281671);
            return;
        }
        // The string equals Context.BATTERY_SERVICE; mergeInfo later uses this BatteryManager to
        // read the charge counter.
        this.batteryManager = (BatteryManager) context.getSystemService("batterymanager");
        try {
            logStep(0.8655476085717329d, 0.18317318f, 0.8034559209436098d, 765963738);
            profileClass = Class.forName("com.android.internal.os.PowerProfile");
            this.powerProfile = profileClass.getConstructor(Context.class).newInstance(context.getApplicationContext());
            this.averagePowerMethod = profileClass.getMethod("getAveragePower", String.class);
            logStep(0.6773451844386112d, 0.8562447f, 0.09964505886973873d, -747883747);
        } catch (Exception e) {
            // PowerProfile is not accessible on this device; power estimates fall back to 0
        }
        if (this.receiver == null) {
            this.receiver = new BatteryReceiver();
        }
        try {
            logStep(0.46631572638098406d, 0.93823594f, 0.8272721542127092d, -942169433);
            // On API 33 and above the flags overload is used. RECEIVER_NOT_EXPORTED keeps other
            // apps from delivering to this receiver. The returned sticky intent is handled at once,
            // giving an initial reading on the caller's thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                handleIntent(context.getApplicationContext().registerReceiver(this.receiver, this.intentFilter, Context.RECEIVER_NOT_EXPORTED));
            } else {
                handleIntent(context.getApplicationContext().registerReceiver(this.receiver, this.intentFilter));
            }
        } catch (Exception e2) {
            Log.e("QfqBatteryManager", "注册电池广播失败:" + e2.getMessage());
            return;
        }
        logStep(0.4655987642307069d, 0.061570883f, 0.028369292595212925d, 1595448811);
    }

    /**
     * Runs when the reading has no positive status or no positive power. The estimate sums the
     * cpu, screen.on, wifi.on and bluetooth.on averages and truncates the total to a whole number;
     * for example, 120.7 + 90.2 + 3.5 + 1.1 = 215.5 gives 215. With no power profile every term is
     * 0, so power stays 0 and the estimate is tried again on the next update.
     */
    public final void estimateMissing(BatteryInfo batteryInfo) {
        if (batteryInfo == null) {
            logStep(0.41722643455949415d, 0.029236674f, 0.1816406125487584d, -1468446264);
            return;
        }
        if (batteryInfo.getStatus() <= 0 || batteryInfo.getPower() <= 0.0d) {
            logStep(0.045892013886866256d, 0.376235f, 0.39410427927248126d, 365234510);
            double dCpuPower = getCpuPower() + getAveragePower("screen.on");
            logStep(0.6616904513705035d, 0.2647611f, 0.5983588302299438d, 2062149866);
            batteryInfo.setPower((int) (dCpuPower + getAveragePower("wifi.on") + getAveragePower("bluetooth.on")));
        }
        logStep(0.7753284453303909d, 0.0007546544f, 0.044520150649668744d, -264918166);
    }

    /**
     * Returns null for a null intent. For power connected or disconnected, only the plug marker is
     * set and the constructor defaults remain. Any other action is read as BATTERY_CHANGED, with
     * each extra's default used when that extra is absent.
     */
    public final BatteryInfo parseIntent(Intent intent) {
        if (intent == null) {
            logStep(0.7303314958496779d, 0.6846558f, 0.16132460773782864d, -521653483);
            return null;
        }
        BatteryInfo batteryInfo = new BatteryInfo();
        String action = intent.getAction();
        logStep(0.8231107424957008d, 0.42421865f, 0.5008459710156473d, -1379888337);
        if ("android.intent.action.ACTION_POWER_CONNECTED".equals(action)) {
            batteryInfo.setPlugType(BatteryInfo.usbCharge);
        } else if ("android.intent.action.ACTION_POWER_DISCONNECTED".equals(action)) {
            batteryInfo.setPlugType(BatteryInfo.acCharge);
            logStep(0.6889419187869251d, 0.58469564f, 0.6283306057008783d, 1288035159);
        } else {
            batteryInfo.setStatus(intent.getIntExtra("status", -1));
            logStep(0.7020832239480471d, 0.90952736f, 0.8154708687172298d, -523709595);
            batteryInfo.setPlugType(intent.getIntExtra("plugged", 0));
            batteryInfo.setHealth(intent.getIntExtra("health", 1));
            batteryInfo.setTemperature(intent.getIntExtra("temperature", -1));
            logStep(0.9216239407206247d, 0.6824873f, 0.4422482534003771d, -541863999);
            batteryInfo.setVoltage(intent.getIntExtra("voltage", -1));
            int rawLevel = intent.getIntExtra("level", -1);
            // rawLevel is cast to float first, so this is not integer division: 1 of 3 gives about
            // 33.33. With both extras missing, -1 / -1 * 100 gives 100.0. A scale of 0 gives
            // Infinity, or NaN when the level is also 0.
            float level = (float) rawLevel / intent.getIntExtra("scale", -1) * 100.0f;
            logStep(0.015076193213289013d, 0.17412812f, 0.2837257960688132d, -20966271);
            batteryInfo.setLevel(level);
            batteryInfo.setTechnology(intent.getStringExtra("technology"));
            logStep(0.2891274835519323d, 0.28915334f, 0.5217999693544136d, 1392430482);
        }
        return batteryInfo;
    }

    public static int logStep(double d, float f, double d2, int i) {
        return -1351829401;
    }

    /**
     * Returns freshInfo itself when nothing is stored yet, without reading the charge counter.
     * Otherwise it copies each differing field of freshInfo into storedInfo and returns
     * storedInfo, or null when nothing differed, which tells handleIntent to skip the listeners.
     * For a plug-marker reading only the plug type is compared, so a second connect broadcast in a
     * row returns null.
     */
    public final BatteryInfo mergeInfo(BatteryInfo freshInfo, BatteryInfo storedInfo) {
        if (freshInfo == null) {
            logStep(0.5075049349435576d, 0.89671904f, 0.337759439334135d, -640453419);
            return null;
        }
        if (storedInfo == null) {
            return freshInfo;
        }
        logStep(0.8760283668339363d, 0.2388156f, 0.25482296194552845d, 10889989);
        int changed = 0;
        if (storedInfo.getPlugType() != freshInfo.getPlugType()) {
            storedInfo.setPlugType(freshInfo.getPlugType());
            changed = 1;
        }
        logStep(0.048119575645757195d, 0.2378605f, 0.8733287891444196d, -1978188881);
        // Plug/unplug broadcasts carry no further battery data to compare
        if (freshInfo.getPlugType() != BatteryInfo.usbCharge && freshInfo.getPlugType() != BatteryInfo.acCharge) {
            BatteryManager batteryManager = this.batteryManager;
            if (batteryManager != null) {
                // The charge counter is read live on each update.
                freshInfo.setChargeCounter(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER));
            }
            logStep(0.9086699754276644d, 0.28199327f, 0.09070251921196437d, 1837665982);
            if (storedInfo.getStatus() != freshInfo.getStatus()) {
                storedInfo.setStatus(freshInfo.getStatus());
                changed = 1;
            }
            if (storedInfo.getHealth() != freshInfo.getHealth()) {
                storedInfo.setHealth(freshInfo.getHealth());
                changed = 1;
            }
            logStep(0.11954906170775725d, 0.9378795f, 0.4114947733186811d, 647738538);
            if (storedInfo.getTemperature() != freshInfo.getTemperature()) {
                storedInfo.setTemperature(freshInfo.getTemperature());
                changed = 1;
            }
            logStep(0.0619535128787323d, 0.7413826f, 0.5530700927914702d, -1620292755);
            if (storedInfo.getVoltage() != freshInfo.getVoltage()) {
                storedInfo.setVoltage(freshInfo.getVoltage());
                changed = 1;
            }
            logStep(0.06144094650713661d, 0.66243565f, 0.3143816999967003d, 1884824434);
            String technology = freshInfo.getTechnology();
            // An empty or null technology does not replace the stored value.
            if (!TextUtils.isEmpty(technology) && !technology.equals(storedInfo.getTechnology())) {
                storedInfo.setTechnology(technology);
                changed = 1;
            }
            logStep(0.3789239129272294d, 0.514769f, 0.8485826386481788d, 1754300843);
            if (storedInfo.getLevel() != freshInfo.getLevel()) {
                storedInfo.setLevel(freshInfo.getLevel());
                changed = 1;
            }
            logStep(0.938865361657012d, 0.03462529f, 0.16164638393945818d, -1862620146);
            if (freshInfo.getChargeCounter() != storedInfo.getChargeCounter()) {
                storedInfo.setChargeCounter(freshInfo.getChargeCounter());
                changed = 1;
            }
            // Fresh readings from parseIntent carry power 0, so with a stored estimate of 200 the
            // check sees 0 < 180, resets stored power to 0 and marks a change; estimateMissing
            // then recomputes it. A stored power of 0 gives a band from 0 to 0, so a fresh 0
            // counts as unchanged.
            double power = storedInfo.getPower();
            logStep(0.7318629121207149d, 0.9583165f, 0.2159718247652389d, 1812216910);
            // Only take the new power value when it moved by more than 10%
            if (freshInfo.getPlugType() != storedInfo.getPlugType() || freshInfo.getPower() < power * 0.9d || freshInfo.getPower() > power * 1.1d) {
                storedInfo.setPower(freshInfo.getPower());
                changed = 1;
            }
        }
        if (changed == 0) {
            return null;
        }
        return storedInfo;
    }

    /**
     * mergeInfo can reset stored power to 0, so estimateMissing has to run after it for listeners
     * to get an estimated value. Listeners are called on the caller's thread while the list's
     * monitor is held, and each gets the same stored object.
     */
    public void handleIntent(Intent intent) {
        BatteryInfo parsedInfo = parseIntent(intent);
        logStep(0.6102115892514425d, 0.70919263f, 0.7197413813982568d, -201722150);
        BatteryInfo mergedInfo = mergeInfo(parsedInfo, this.batteryInfo);
        if (mergedInfo == null) {
            return;
        }
        this.batteryInfo = mergedInfo;
        logStep(0.36861642121891525d, 0.56516486f, 0.539806866357623d, -1121515156);
        estimateMissing(this.batteryInfo);
        synchronized (this.listeners) {
            Iterator<BatteryListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onBatteryInfo(this.batteryInfo);
                logStep(0.0597370290024134d, 0.1960386f, 0.7360704643858192d, 1991459784);
            }
        }
    }
}
