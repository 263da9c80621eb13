package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Window;

import java.util.Map;

/**
 * Shows a non-cancelable AlertDialog over a transparent window. The screen ends only through a
 * button listener or the 9527 permission result.
 */
public class PermissionDialog extends PermissionBase {

    public AlertDialog dialog;

    public PermissionDialog(Activity activity, Map map) {
        super(activity, map);
    }

    public static void launchSettings(PermissionDialog permissionDialog) {
        permissionDialog.openAppSettings();
    }

    public static AlertDialog getDialog(PermissionDialog permissionDialog) {
        return permissionDialog.dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.setOnCancelListener(null);
            this.dialog.dismiss();
        }
    }

    @Override
    public void setupWindow() {
        // Window features must be requested before content is added, so this runs before
        // showDialog.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        showDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 9527 is the request code used by GrantClickListener
        if (requestCode == 9527) {
            finish();
        }
    }

    /**
     * Themes are DeviceDefault dialog below API 21 and Material light alert from 21 on. With
     * "STATE_DIALOG" = "true" the buttons request permissions in-app. Otherwise, including null
     * params, they open app settings.
     */
    public final void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_DeviceDefault_Dialog
                : android.R.style.Theme_Material_Light_Dialog_Alert).setTitle("\u6743\u9650\u63d0\u793a");
        AlertDialog.Builder message = builder.setMessage("\u6211\u4eec\u9700\u8981\u83b7\u53d6\u5b58\u50a8\u6743\u9650\uff0c\u65b9\u4fbf\u60a8\u5728\u5207\u6362\u6e38\u620f\u65f6\uff0c\u8bb0\u5f55\u4e0a\u4e00\u6b21\u767b\u5f55\u7684\u8d26\u53f7\uff0c\u65e0\u9700\u91cd\u590d\u8f93\u5165\u8d26\u53f7\u5373\u53ef\u4e00\u952e\u767b\u5f55\u3002");
        Map map = this.params;
        if (map == null || !"true".equals(map.get("STATE_DIALOG"))) {
            AlertDialog.Builder positive = message.setPositiveButton("\u53bb\u8bbe\u7f6e", new GoSettingsClickListener(this));
            this.dialog = positive.setNegativeButton("\u53d6\u6d88", new SkipClickListener(this)).create();
        } else {
            AlertDialog.Builder positive = message.setPositiveButton("\u6743\u9650\u7533\u8bf7", new GrantClickListener(this));
            this.dialog = positive.setNegativeButton("\u53d6\u6d88", new CancelClickListener(this)).create();
        }
        // Neither back nor outside taps close it, so the dialog stays until a button is pressed.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    /**
     * Opens the system details page for this package. The listener that calls this finishes the
     * screen afterward.
     */
    public final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
