/*
 * Runnable started on a new thread by RiskDeviceChecker.startCheckThread. It gathers the device
 * probes through the checker, posts them with ApiClient.reportDeviceInfo, and routes the reply to
 * CheckResponseHandler or CheckErrorHandler. Both handlers read this task's checker and listener.
 */
package ads.bridge2;

import android.content.Context;

import app.ads.risk.module.model.RiskDeviceInfo;
import net.ellazo.ApiClient;

public class CheckTask implements Runnable {

    public final RiskDeviceChecker checker;
    public final Context context;
    public final AdBridge.ErrorListener listener;

    public CheckTask(RiskDeviceChecker checker, Context context, AdBridge.ErrorListener listener) {
        this.checker = checker;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // 收集基础信息
        RiskDeviceInfo info = checker.collectDeviceInfo(context);
        ApiClient.getInstance().reportDeviceInfo(info,
                new CheckResponseHandler(this),
                new CheckErrorHandler(this));
    }
}
