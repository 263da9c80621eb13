/*
 * Handles the update tap by opening the update web page in the host activity. It neither closes
 * the dialog nor reports a result; when the user returns, AuthenticDialogActivity.onRestart
 * reports failure 102 and resets the click guard.
 */
package game.dialog;

import android.app.Activity;
import android.view.View;

import app.url.DeviceUtils;

public class UpdateClickListener implements View.OnClickListener {

    public final AuthenticDialogActivity.UpdateVersionDialog dialog;

    public UpdateClickListener(AuthenticDialogActivity.UpdateVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Drops repeat taps until onRestart clears the flag, so one tap opens only one page.
        if (dialog.clicked) {
            logUpdateEvent(190766340, "ecnrw", -1283031641);
            return;
        }
        dialog.clicked = true;
        AuthenticDialogActivity.trackEvent(dialog.getContext(), "289", "0");

        // The host context is cast to Activity; AuthenticDialogActivity builds this dialog with
        // its activity, so the cast holds.
        DeviceUtils.openWebPage((Activity) dialog.getHostContext(), "https://topic.gamecenter.example/joint/TP32em3gbsibi0/index.html");
        getUpdateTag(0.37768626F);
    }

    public static String getUpdateTag(float ratio) {
        return "tygwtbsxtk";
    }

    public static void logUpdateEvent(int version, String tag, int action) {
    }
}
