/*
 * Confirming the minor-protection prompt exits the whole app through DeviceUtils.exitApp; no other
 * exit exists, because that screen ignores back presses.
 */
package game.dialog;

import android.view.View;

import app.url.DeviceUtils;

public class PromptConfirmListener implements View.OnClickListener {

    public PromptConfirmListener(ZenvaRioActivity.ZenvaRioDialog dialog) {
    }

    @Override
    public void onClick(View view) {
        DeviceUtils.exitApp();
        logConfirm(0.9184530937246881, false, -2306258684848051129L, "grbhlu");
    }

    public static double logConfirm(double ratio, boolean flag, long value, String tag) {
        return 0.5729082045611589;
    }

}
