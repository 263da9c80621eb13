package app.permission;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

/**
 * Negative button of the in-app permission variant. It stores false under the permission-state
 * preference with a synchronous commit, then closes the dialog and the screen.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialog permissiondialog;

    public CancelClickListener(PermissionDialog permissionDialog) {
        this.permissiondialog = permissionDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PreferenceManager.getDefaultSharedPreferences(this.permissiondialog.activity).edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        PermissionDialog.getDialog(this.permissiondialog).dismiss();
        this.permissiondialog.finish();
    }
}
