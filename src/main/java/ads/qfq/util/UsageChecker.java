/*
 * Answers a web-page request asking whether a given package produced any usage event within the
 * last params.timestamp seconds. It replies through acHost.showError with 1 for found, 2 for not
 * found, -1 when the usage service is missing, and 0 when the user closes the permission prompt.
 * Without usage-access permission, it shows a dialog that opens the system settings page instead
 * of answering. Each found or not-found answer is also reported as an action event carrying
 * actionId and taskId from the params.opt JSON.
 */
package ads.qfq.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.callback2.ActivityHost;
import app.ads2.AdSdkManager;
import ad.config.model2.AdActionReport;
import app.report.parcel.JsCallParams;

/**
 * 使用统计服务，判断是否前台运行
*/
public class UsageChecker {

    public static void checkAppRunning(JsCallParams params, ActivityHost acHost) {

        // getActivity2 must return a non-null activity, since it supplies both the system service
        // and the permission check.
        UsageStatsManager usm = (UsageStatsManager) acHost.getActivity2().getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            acHost.showError(params.callback, -1);
            return;
        }

        if (!hasUsageAccess(acHost.getActivity2())) {
            // 17 为申请使用情况访问权限的请求码
            showUsageAccessDialog(params, acHost, 17);
            return;
        }

        long endTime = System.currentTimeMillis();
        // params.timestamp is a window length in seconds; for example, 3600 gives startTime =
        // endTime - 3,600,000 ms, one hour back.
        long startTime = endTime - params.timestamp * 1000;

        UsageEvents usageEvents = usm.queryEvents(startTime, endTime);
        boolean result = false;
        if (usageEvents != null) {
            UsageEvents.Event event = new UsageEvents.Event();
            // Stops at the first event of any type whose package matches; with no match, result
            // stays false.
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                String pkg = event.getPackageName();
                if (pkg.equals(params.pkgName)) {
                    result = true;
                    break;
                }
            }
        }
        // value ends as 1 or 2, so the value > 0 guard below always passes.
        int value = 0;
        if (result) {
            value = 1;
        } else {
            value = 2;
        }
        if (value > 0) {
            // 埋点
            try {
                // params.opt must parse as JSON; if it does not, the report is skipped but the
                // caller still receives the same value.
                JSONObject optObj = new JSONObject(params.opt);
                String actionId = optObj.optString("actionId");
                String taskId = optObj.optString("taskId");
                AdActionReport actionReport = AdActionReport.create().actionId(actionId).taskId(taskId);

                // The report records fixed class and method labels, the checked package, and the
                // answer as "1" or "2".
                actionReport.className("QFQ2019").methodName("checkIsAppRunning")
                        .paramValue(params.pkgName).returnValue(value == 1 ? "1" : "2")
                        .report();
            } catch (JSONException e) {
                e.printStackTrace();
                acHost.showError(params.callback, value);
                return;
            }
        }
        acHost.showError(params.callback, value);
    }

    public static boolean hasUsageAccess(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Access counts as granted only for MODE_ALLOWED, so MODE_DEFAULT is treated as not
            // granted here.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, access is assumed and the query proceeds.
            return true;
        }
    }

    public static void showUsageAccessDialog(JsCallParams params, final ActivityHost acHost, final int requestCode) {
        Activity activity = acHost.getActivity2();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(AdSdkManager.getInstance().getAppName() + "需要获取您的运行状态\n点击确认后，找到" + AdSdkManager.getInstance().getAppName() + "-允许查看使用情况");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // Request code 17 launches settings for a result, through the host's fragment when
                // it has one so the result returns there; any other code just opens settings.
                if (requestCode == 17) {
                    if (acHost.getFragment() != null) {
                        acHost.getFragment().startActivityForResult(intent, requestCode);
                    } else {
                        acHost.getActivity2().startActivityForResult(intent, requestCode);
                    }
                } else {
                    acHost.getActivity2().startActivity(intent);
                }
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only this button answers the caller, with 0; dismissing the dialog any other way
                // sends no answer.
                acHost.showError(params.callback, 0);
            }
        });
        builder.show();
    }

}
