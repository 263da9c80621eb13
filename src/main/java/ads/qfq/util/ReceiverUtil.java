package ads.qfq.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 兼容 Android 13 的广播注册工具
 */
public class ReceiverUtil {

    /**
     * 兼容性注册广播接收器
     * @param context 上下文
     * @param receiver 广播接收器
     * @param filter intent过滤器
     * @param isExported 是否对外部应用可见
     * @return 注册的 Intent（可能为 null）
     */
    public static Intent registerReceiver(Context context,
                                          BroadcastReceiver receiver,
                                          IntentFilter filter,
                                          boolean isExported) {
        // Returns null both for a null context and when registration throws, so a null result
        // alone does not show which happened.
        if (context == null) return null;

        try {
            // Android 13+ 需要显式指定导出标志
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the export flag must be passed. isExported only has an effect on
                // this path; older versions ignore it.
                int flag = isExported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED;
                return context.registerReceiver(receiver, filter, flag);
            } else {
                // Android 13 以下版本
                return context.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
