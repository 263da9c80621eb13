/*
 * Cancel-button handler for the exit dialog. It dismisses the dialog first and then calls the
 * listener's onCancel, so the game resumes with the dialog already gone.
 */
package app.sdk;

import android.content.DialogInterface;

import sdk.channel.vivo.ExitListener;

public class ExitCancelListener implements DialogInterface.OnClickListener {

    public final ExitListener callback;

    public ExitCancelListener(GameSdkApiImpl sdk, ExitListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        stubInt(1126039373, 0.9280829f, 0.06118059f);
        callback.onCancel();
    }

    public static int stubInt(int code, float value, float factor) {
        return 1346726420;
    }
}
