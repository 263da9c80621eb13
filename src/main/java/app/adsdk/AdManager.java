/*
 * Process-wide singleton that holds shared services: a main-thread Handler, a lazily created
 * cached thread pool, a BatteryMonitor and a JunkScanManager. init must run with a Context before
 * any battery data exists. It keeps the application context and registers the monitor, which takes
 * its first reading at once. Later battery broadcasts come back in through onBatteryChanged, and
 * the monitor then calls every listener added by addListener. loadAds and loadAdList pass work to
 * JunkScanManager together with the shared executor, while the two loaders are only stored and
 * handed out.
 */
package app.adsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.adsdk.battery.BatteryInfo;
import app.adsdk.battery.BatteryListener;
import app.adsdk.battery.BatteryMonitor;
import app.junk.scan.AdLoadCallback;
import app.junk.scan.JunkScanManager;
import app.junk.scan.ListLoadCallback;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qlib.core.system.PhoneInfo;

import vch.qqf.common.loader.QfqAdLoader;
import vch.qqf.common.loader.QfqNetworkLoader;

/**
 * 应用入口管理器：负责初始化、全局能力调度（电池监听、线程池、UI刷新、广告拉取入口等）。
 */
public class AdManager {

    /**
     * Bound to the main Looper, whichever thread first calls getInstance.
     */
    public final Handler mainHandler;

    public final BatteryMonitor batteryMonitor;

    /**
     * Created by the first getPhoneInfo call; the context passed to later calls is not used.
     */
    public PhoneInfo phoneInfo;

    public final JunkScanManager junkScanManager;

    public ExecutorService executor;

    /**
     * Holds the application context rather than the one passed to init, so the long-lived
     * singleton does not keep an Activity alive.
     */
    public Context appContext;

    /**
     * Null until setNetworkLoader is called; getNetworkLoader returns it as stored.
     */
    public QfqNetworkLoader networkLoader;

    public QfqAdLoader adLoader;

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first get, so INSTANCE is
     * built lazily and only once without explicit locking.
     */
    public static class SingletonHolder {
        public static final AdManager INSTANCE = new AdManager();

        public static AdManager get() {
            return INSTANCE;
        }
    }

    public static AdManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Battery monitoring does not start here; the monitor only receives broadcasts after init
     * registers it.
     */
    public AdManager() {
        recordStat(false, 0.6413331399632216d, 2783764713745185264L, 1481487500);
        this.mainHandler = new Handler(Looper.getMainLooper());
        trackEvent("knws", true, 0.8939483204749487d, true);
        this.batteryMonitor = new BatteryMonitor();
        this.junkScanManager = new JunkScanManager();
    }

    public static long getDefaultDelay() {
        return -3770216582777262789L;
    }

    public static String ensureInit() {
        return "iqscy";
    }

    /**
     * Creates the pool on first use. A cached pool starts threads on demand and reuses idle ones,
     * so loadAds and loadAdList share the same threads.
     */
    public ExecutorService getExecutor() {
        if (this.executor == null) {
            this.executor = Executors.newCachedThreadPool();
        }
        ensureInit();
        return this.executor;
    }

    public QfqAdLoader getAdLoader() {
        return this.adLoader;
    }

    public BatteryInfo getBatteryInfo() {
        return this.batteryMonitor.getBatteryInfo();
    }

    public QfqNetworkLoader getNetworkLoader() {
        return this.networkLoader;
    }

    public PhoneInfo getPhoneInfo(Context context) {
        if (this.phoneInfo == null) {
            this.phoneInfo = new PhoneInfo(context);
        }
        recordStat(true, 0.48781050583554275d, -3462062102761896192L, -1043230738);
        return this.phoneInfo;
    }

    /**
     * A null context returns without registering anything, which leaves the battery info null.
     * Registration also reads the current sticky battery broadcast, so listeners added afterwards
     * get a real reading.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        this.appContext = context.getApplicationContext();
        ensureInit();
        this.batteryMonitor.register(this.appContext);
    }

    /**
     * The new listener is called right away with the current reading, which is null if init has
     * not run or gave no reading. A null listener is ignored. Adding the same listener twice makes
     * it be called twice per update.
     */
    public synchronized void addListener(BatteryListener batteryListener) {
        if (batteryListener == null) {
            recordStat(false, 0.8563454660174964d, 8884968852769453232L, -84520553);
        } else {
            this.batteryMonitor.listeners.add(batteryListener);
            batteryListener.onBatteryInfo(getBatteryInfo());
            trackEvent("nqwo", false, 0.3895929386905864d, true);
        }
    }

    /**
     * A null runnable is ignored; any other is queued to run on the main thread.
     */
    public void post(Runnable runnable) {
        if (runnable == null) {
            getDefaultDelay();
        } else {
            this.mainHandler.post(runnable);
        }
    }

    public void loadAds(Context context, AdLoadCallback adLoadCallback) {
        junkScanManager.startLoad(context, getExecutor(), adLoadCallback);
    }

    public void setAdLoader(QfqAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public void setNetworkLoader(QfqNetworkLoader networkLoader) {
        this.networkLoader = networkLoader;
        trackEvent("tpjfgf", false, 0.9881813709987605d, false);
    }

    public void loadAdList(List<String> tasks, ListLoadCallback callback) {
        junkScanManager.startScan(tasks, getExecutor(), callback);
    }

    public static float trackEvent(String str, boolean z, double d, boolean z2) {
        return 0.6840035f;
    }

    /**
     * Called by BatteryReceiver for each broadcast; parsing, merging and listener calls all happen
     * synchronously on the receiver's thread.
     */
    public void onBatteryChanged(Intent intent) {
        this.batteryMonitor.handleIntent(intent);
        trackEvent("pmwguy", true, 0.6095596943936512d, false);
    }

    public static long recordStat(boolean z, double d, long j, int i) {
        return -8844523060422571723L;
    }
}
