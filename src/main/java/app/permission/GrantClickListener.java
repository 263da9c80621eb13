package app.permission;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import app.union.PermissionChecker;

public class GrantClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialog permissiondialog;

    public GrantClickListener(PermissionDialog permissionDialog) {
        this.permissiondialog = permissionDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PreferenceManager.getDefaultSharedPreferences(this.permissiondialog.activity).edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        PermissionDialog.getDialog(this.permissiondialog).dismiss();
        // Code 9527 matches the check in PermissionDialog.onRequestPermissionsResult, which
        // finishes the screen when the answer arrives. A return of 0 or 1 finishes at once, and any
        // other value waits for that result.
        int check = PermissionChecker.requestPermissions(9527, this.permissiondialog.activity, PermissionChecker.PERMISSIONS);
        if (check == 1 || check == 0) {
            this.permissiondialog.finish();
        }
    }
}
