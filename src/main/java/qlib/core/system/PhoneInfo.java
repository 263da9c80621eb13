package qlib.core.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 手机信息（js 端 getPhoneInfo 以 JSON 形式取得）。
 * <p>
 * 创建时读取一次：机型、系统版本、屏幕、内存与存储容量。
 */
public class PhoneInfo {
    public String brand;
    public String model;
    public String manufacturer;
    public String device;
    public String osVersion;
    public int sdkInt;
    public String language;
    public int screenWidth;
    public int screenHeight;
    public float density;
    public int densityDpi;
    public int cpuCores;
    public long totalMemory;
    public long availMemory;
    public long totalStorage;
    public long availStorage;

    public PhoneInfo(Context context) {
        brand = Build.BRAND;
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        device = Build.DEVICE;
        osVersion = Build.VERSION.RELEASE;
        sdkInt = Build.VERSION.SDK_INT;
        language = Locale.getDefault().toString();
        cpuCores = Runtime.getRuntime().availableProcessors();
        if (context != null) {
            readScreen(context);
            readMemory(context);
        }
        readStorage();
    }

    private void readScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        densityDpi = metrics.densityDpi;
    }

    private void readMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        totalMemory = memoryInfo.totalMem;
        availMemory = memoryInfo.availMem;
    }

    private void readStorage() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            totalStorage = statFs.getTotalBytes();
            availStorage = statFs.getAvailableBytes();
        } catch (RuntimeException e) {
            // 无法读取时保持 0
        }
    }
}
