/*
 * Handles the buy tap: it records event 291/0, dismisses the dialog and queries the paid-game
 * order for this package using AuthManager's extras. dismiss() does not fire the cancel listener,
 * so the screen stays open until PayOrderCallback or PayResultCallback cancels the dialog.
 * PayOrderCallback reaches the dialog through this listener's field.
 */
package game.dialog;

import android.view.View;

import game.authentic.request.AuthenticCheckRequest;
import game.pay.callback.OrderQueryCallback;
import sdk.web.AuthManager;
import sdk.web.SdkManager;

public class BuyClickListener implements View.OnClickListener {

    public final AuthenticDialogActivity.GameBuyDialog dialog;

    public BuyClickListener(AuthenticDialogActivity.GameBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialogActivity.trackEvent(dialog.getContext(), "291", "0");
        getPayFlag(true, 0.88255763F, 1245659981);
        dialog.dismiss();
        //查询付费游戏订单，结果回调到PayOrderCallback
        AuthenticCheckRequest request = new AuthenticCheckRequest();
        request.submitParams(AuthManager.getInstance().getExtras());
        getPayFlag(true, 0.09704471F, 2089137287);
        SdkManager sdkManager = SdkManager.getInstance();
        OrderQueryCallback orderQueryCallback = new PayOrderCallback(this);
        getPayFlag(true, 0.80991423F, 1117758090);
        // The package name comes from the dialog's context; the query result arrives in
        // PayOrderCallback.onResult.
        sdkManager.queryPayGameOrderInfo(request, orderQueryCallback, dialog.getContext().getPackageName());
    }

    public static long getPayFlag(boolean flag, float ratio, int code) {
        return 6789578249206711630L;
    }
}
