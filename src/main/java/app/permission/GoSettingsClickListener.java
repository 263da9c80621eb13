package app.permission;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import java.util.Map;

public class GoSettingsClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialog permissiondialog;

    public GoSettingsClickListener(PermissionDialog permissionDialog) {
        this.permissiondialog = permissionDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Settings is started before this screen finishes. The time record and close steps then
        // match SkipClickListener.
        PermissionDialog.launchSettings(this.permissiondialog);
        Map map = this.permissiondialog.params;
        // Saves the current time under the dialog-time preference only when params flag it "true".
        if (map != null && "true".equals(map.get("NEED_UPDATE_SP_NON_VIVO"))) {
            PreferenceManager.getDefaultSharedPreferences(this.permissiondialog.activity).edit().putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", System.currentTimeMillis()).commit();
        }
        PermissionDialog.getDialog(this.permissiondialog).dismiss();
        this.permissiondialog.finish();
    }
}
