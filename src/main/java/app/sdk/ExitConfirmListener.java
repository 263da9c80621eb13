/*
 * Confirm-button handler for the exit dialog that GameSdkApiImpl.exit builds. It dismisses the
 * dialog, notifies the listener, releases the pay manager and reports how long the session lasted.
 * That duration reads the start time GameSdkApiImpl.init recorded, so init must have run first.
 */
package app.sdk;

import android.content.DialogInterface;

import java.util.HashMap;

import sdk.channel.vivo.ExitListener;
import app.pay.PayManager;
import app.report.Reporter;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final GameSdkApiImpl sdk;
    public final ExitListener callback;

    public ExitConfirmListener(GameSdkApiImpl sdk, ExitListener callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onConfirm();
        stubBoolean(0.6452054316715558, -4719766236533375267L, 0.5357082225238871);
        PayManager.getInstance().release();
        // This is milliseconds since init: init at 1,000,000 and confirm at 1,600,000 gives
        // 600000. Before init, startTime is 0, so the result is the raw clock value.
        long usageTime = System.currentTimeMillis() - GameSdkApiImpl.getStartTime(sdk);
        stubFloat(true, 255786493);
        HashMap<String, String> fields = new HashMap<String, String>();
        // In this exit report, startTime holds the moment of exit, while the init time enters only
        // through value.
        fields.put("startTime", String.valueOf(System.currentTimeMillis()));
        fields.put("key", "109");
        fields.put("value", String.valueOf(usageTime));
        stubVoid();
        Reporter.addFields(fields, GameSdkApiImpl.getContext(sdk), 1, GameSdkApiImpl.getContext(sdk).getPackageName(), null);
    }

    public static float stubFloat(boolean flag, int code) {
        return 0.79064506f;
    }

    public static boolean stubBoolean(double value, long mask, double factor) {
        return false;
    }

    public static void stubVoid() {
    }
}
