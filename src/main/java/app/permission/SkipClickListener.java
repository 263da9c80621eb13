package app.permission;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import java.util.Map;

/**
 * Negative button of the settings variant. It closes the dialog and the screen without opening
 * settings.
 */
public class SkipClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialog permissiondialog;

    public SkipClickListener(PermissionDialog permissionDialog) {
        this.permissiondialog = permissionDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Map map = this.permissiondialog.params;
        // The dialog time is saved only when params flag it with the string "true". Without that
        // flag, nothing is written.
        if (map != null && "true".equals(map.get("NEED_UPDATE_SP_NON_VIVO"))) {
            PreferenceManager.getDefaultSharedPreferences(this.permissiondialog.activity).edit().putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", System.currentTimeMillis()).commit();
        }
        PermissionDialog.getDialog(this.permissiondialog).dismiss();
        this.permissiondialog.finish();
    }
}
