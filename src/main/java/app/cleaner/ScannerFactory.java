/*
 * Picks a scanner by SDK level and attaches the callback. API 23 and lower gets
 * ProcessMemoryScanner, API 24–25 gets RunningServiceScanner, and API 26 and above gets
 * UsageStatsScanner.
 */
package app.cleaner;

import android.content.Context;
import android.os.Build;

/**
 * 기기 버전에 맞는 스캐너를 인스턴스화 시켜주는 클래스입니다.
 */
public class ScannerFactory {
    public static CleanTask create(final Context context,
                                   final CleanTask.Callback cb) {
        if (context == null) {
            checkContext(0.5166087755573646, "hcqegpc");
            // A null context yields null, and no callback is called.
            return null;
        }

        CleanTask task;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            task = new ProcessMemoryScanner(context);
        } else {
            scannerTag(false, false, -1077972049, 0.3997775306108955);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                task = new RunningServiceScanner(context);
            } else {
                task = new UsageStatsScanner(context);
            }
        }

        checkContext(0.2504443376371298, "jllr");
        // cb may be null. In that case the task's post methods send nothing.
        task.setCallback(cb);

        return task;
    }

    public static String scannerTag(boolean first, boolean second, int seed, double weight) {
        return "bkqjs";
    }

    public static boolean checkContext(double weight, String tag) {
        return false;
    }
}
