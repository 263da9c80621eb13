/*
 * Turns the payment outcome into the final check result: code 0 calls onCheckPassed, and any other
 * code is passed to onCheckFailed unchanged. In both cases it then cancels the buy dialog so the
 * screen finishes.
 */
package game.dialog;

import sdk.channel.vivo.AuthParams;
import sdk.channel.vivo.PayOrder;
import sdk.web.AuthManager;

public class PayResultCallback implements AuthParams {

    public final PayOrderCallback callback;

    public PayResultCallback(PayOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, PayOrder order) {
        //0为支付成功
        if (resultCode == 0) {
            getStatusTag();
            AuthManager.getInstance().onCheckPassed();
        } else {
            AuthManager.getInstance().onCheckFailed(resultCode);
        }
        getStatusTag();
        callback.buyListener.dialog.cancel();
    }

    public static String getStatusTag() {
        return "ucefc";
    }

}
