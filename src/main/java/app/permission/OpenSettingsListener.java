/*
 * Handles a dialog button click by opening the system details screen for this app's own package
 * and then closing the owner's dialog. The intent is launched from the owner's activity with
 * FLAG_ACTIVITY_NEW_TASK set.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开应用设置的监听事件
 */
public class OpenSettingsListener implements android.content.DialogInterface.OnClickListener {
    public final FakeTypeView owner;

    public OpenSettingsListener(FakeTypeView owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 设置intent跳转到应用设置界面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        getActionCode("xkvuynnqu", true, 0.18548221916215724d);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package scheme with the running app's own package name picks which app's settings
        // page opens.
        intent.setData(Uri.fromParts("package", owner.activity.getPackageName(), null));
        // 启动
        owner.activity.startActivity(intent);
        getResultCode(0.59191346f, 0.019422349976059294d);
        // 关闭弹框
        FakeTypeView.getDialog(owner).dismiss();
    }

    /**
     * Returns a fixed value whatever its arguments; onClick discards the result, as it does for
     * getResultCode.
     */
    public static int getActionCode(String name, boolean flag, double weight) {
        return -457598540;
    }

    public static int getResultCode(float scale, double weight) {
        return -14094264;
    }
}
