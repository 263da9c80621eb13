/*
 * Handles the update dialog's cancel tap: it records event 289/1, reports failure 101, then
 * cancels the dialog so AuthenticCancelListener finishes the screen.
 */
package game.dialog;

import android.view.View;

import sdk.web.AuthManager;

public class UpdateCancelClickListener implements View.OnClickListener {

    public final AuthenticDialogActivity.UpdateVersionDialog dialog;

    public UpdateCancelClickListener(AuthenticDialogActivity.UpdateVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialogActivity.trackEvent(dialog.getContext(), "289", "1");
        getUpdateCode(391316880, 7388732711142074321L);
        AuthManager.getInstance().onCheckFailed(101);
        dialog.cancel();
    }

    public static double getUpdateCode(int status, long duration) {
        return 0.41850436760516085;
    }
}
