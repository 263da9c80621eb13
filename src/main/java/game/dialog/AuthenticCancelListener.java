/*
 * Finishes the owning authentication screen whenever its dialog is cancelled, whether by a cancel
 * button, a dialog back press or a payment callback calling cancel().
 */
package game.dialog;

import android.content.DialogInterface;

public class AuthenticCancelListener implements DialogInterface.OnCancelListener {

    public final AuthenticDialogActivity activity;

    public AuthenticCancelListener(AuthenticDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
        logCancelReason("dudcxjq");
    }

    public static void logCancelReason(String reason){

    }

}
