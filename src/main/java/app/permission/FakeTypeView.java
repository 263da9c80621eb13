package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Window;

import java.util.Map;

/**
 * Type 1000: a permission notice shown over the game. The jump's "message" param is the text;
 * "去设置" opens the app's settings page, "取消" just closes. Closing the dialog closes the host.
 */
public class FakeTypeView extends PermissionBase {
    public AlertDialog dialog;

    public FakeTypeView(Activity activity, Map params) {
        super(activity, params);
    }

    public static AlertDialog getDialog(FakeTypeView view) {
        return view.dialog;
    }

    @Override
    public void setupWindow() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onCreate() {
        String message = params == null ? null : (String) params.get("message");
        dialog = new AlertDialog.Builder(activity)
                .setTitle("\u6743\u9650\u63d0\u793a")
                .setMessage(message)
                .setPositiveButton("\u53bb\u8bbe\u7f6e", new OpenSettingsListener(this))
                .setNegativeButton("\u53d6\u6d88", new DismissDialogListener(this))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
