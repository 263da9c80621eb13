/*
 * Checks for an update through ServiceLocator's checker and, on the result, either toasts the
 * current version, does nothing, or shows UpdateDialog.
 */
package app.update.impl;

import android.app.Activity;
import android.text.TextUtils;

import ads.api.ServiceLocator;

import ads.qfq.util.AppVersionUtil;
import app.ads.ToastUtil;
import app.update.UpdateDialog;
import app.update2.UpdateChecker;

public class DefaultUpdateChecker implements UpdateChecker {

    @Override
    public void checkUpdate(final Activity activity, final boolean showToast) {
        // Only exceptions thrown while checkUpdate is on the stack are caught, so a callback
        // invoked later runs outside this try.
        try {
            ServiceLocator.getUpdateChecker().checkUpdate(info -> {
                // A missing or finishing activity drops the result, since the toast and dialog
                // both need it.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if ((info == null || TextUtils.isEmpty(info.getApk())) && showToast) {
                    ToastUtil.showShort(activity.getApplicationContext(), "当前已是最新版本" + AppVersionUtil.getVersionName(activity.getApplicationContext(), activity.getApplicationContext().getPackageName()));
                    return;
                }
                // With no APK this is reached only when showToast is false, and it ends with no
                // UI. An ignore value of 1 suppresses the dialog.
                if (info != null && info.getIgnore() == 1) {
                    return;
                }
                if (info != null && !TextUtils.isEmpty(info.getApk())) {
                    new UpdateDialog(activity, info).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
