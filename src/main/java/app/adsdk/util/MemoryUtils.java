package app.adsdk.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 内存信息工具。
 */
public class MemoryUtils {

    /**
     * The system's current memory state (totalMem, availMem, lowMemory...); all zero when the
     * activity service is not there.
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }
}
