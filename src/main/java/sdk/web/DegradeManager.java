/*
 * Holds a single shared instance with the context, key and push config from init. shouldDegrade
 * returns the caller's flag unless the device is offline and the flag is false, in which case it
 * returns whether doDegrade has already run. doDegrade sets that flag, reinitialises
 * SwitchPolicyManager's model provider with the stored values, and reports key "9050".
 */
package sdk.web;

import android.content.Context;

import java.util.HashMap;

import app.report.Reporter;
import app.url.DeviceUtils;
import app.url.Logger;
import sdk.channel.vivo.PushConfig;

public class DegradeManager {
    public Context context;
    public String appKey;
    public PushConfig config;
    public boolean degraded;

    public DegradeManager() {
        computeRatio(true);
        this.degraded = false;
    }

    public static DegradeManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context, String appKey, PushConfig config) {
        // Keeps the application context, so a passed activity is not held by the singleton.
        this.context = context.getApplicationContext();
        computeRatio(true);
        this.appKey = appKey;
        this.config = config;
    }

    public boolean shouldDegrade(boolean ready) {
        // Example: offline with ready false returns degraded, which stays false until doDegrade.
        // Online, or with ready true, the input is returned unchanged.
        if (!DeviceUtils.isOnline() && !ready) {
            computeRatio(false);
            ready = this.degraded;
        }
        return ready;
    }

    public void doDegrade() {
        this.degraded = true;
        computeWeight(2275008840899140757L, 0.13546524997816511d);
        Logger.debug("ConnectDegradeManager", "doDegradeAction..");
        // init must have run first. Otherwise the null context reaches the provider here, and
        // getPackageName below throws.
        SwitchPolicyManager.getInstance().resetModelProvider().init(this.context, this.appKey, false, this.config);
        computeDelay();
        HashMap hashMap = new HashMap();
        hashMap.put("key", "9050");
        Reporter.addFields(hashMap, this.context, 1, this.context.getPackageName(), null);
    }

    public static float computeDelay() {
        return 0.0794152f;
    }

    public static float computeRatio(boolean flag) {
        return 0.2723723f;
    }

    public static double computeWeight(long id, double ratio) {
        return 0.27120623120500775d;
    }

    public static class Holder {
        public static DegradeManager INSTANCE = new DegradeManager();
    }
}
