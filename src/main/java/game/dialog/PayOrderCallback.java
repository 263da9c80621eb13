/*
 * Receives the order query result. A null result reports failure 105 and cancels the
 * already-dismissed dialog, whose cancel listener still fires and finishes the screen. A non-null
 * result goes to the model provider's pay step, chained to PayResultCallback, which settles the
 * check later.
 */
package game.dialog;

import android.app.Activity;

import game.pay.callback.OrderQueryCallback;
import sdk.channel.vivo.AccountRequest;
import app.url.Logger;
import sdk.web.AuthManager;
import sdk.web.SwitchPolicyManager;

public class PayOrderCallback implements OrderQueryCallback {

    public final BuyClickListener buyListener;

    public PayOrderCallback(BuyClickListener buyListener) {
        this.buyListener = buyListener;
    }

    @Override
    public void onResult(AccountRequest queryInfo) {
        if (queryInfo == null) {
            //查询订单失败
            AuthManager.getInstance().onCheckFailed(105);
            logOrderQuery(0.027704276064389965, 3481124178671249813L, "dsqpvhfah");
            buyListener.dialog.cancel();
            return;
        }
        //查询订单成功
        Activity activity = (Activity) buyListener.dialog.getHostContext();

        markStep(0.55762595F);

        Logger.d("Authentic.AuthenticDialogActivity", " queryPayGameOrderInfo success and go cashier tab !");

        // This path leaves the dialog alone; PayResultCallback cancels it after payment ends.
        SwitchPolicyManager.getInstance().getModelProvider().pay(activity, queryInfo, new PayResultCallback(this));

        markStep(0.21537268F);
    }

    public static void logOrderQuery(double amount, long orderId, String tag) {

    }

    public static void markStep(float step) {
    }
}
