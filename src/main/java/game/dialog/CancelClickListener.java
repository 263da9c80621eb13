/*
 * Handles the buy dialog's cancel tap: it records event 291/1, cancels the dialog, which lets
 * AuthenticCancelListener finish the screen, and reports failure 106, the same code as a back
 * press.
 */
package game.dialog;

import android.view.View;

import sdk.web.AuthManager;

public class CancelClickListener implements View.OnClickListener {

    public final AuthenticDialogActivity.GameBuyDialog dialog;

    public CancelClickListener(AuthenticDialogActivity.GameBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialogActivity.trackEvent(dialog.getContext(), "291", "1");
        dialog.cancel();
        logCancelClick("qgrf", 0.556105279026515);
        AuthManager.getInstance().onCheckFailed(106);
    }

    public static void logCancelClick(String reason, double ratio) {
    }
}
