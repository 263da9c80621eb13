package ads.qfq.util;

import android.util.Log;

import app.ads2.AdSdkManager;

/**
 * 日志工具类，只在调试模式下输出
 */
public class LogUtils {

    private static final String TAG = "QFQ";

    public static void logInfo(String tag, String msg) {
        if (!AdSdkManager.getInstance().isDebug()) {
            return;
        }
        Log.i(JsonUtil.isBlank(tag) ? TAG : tag, msg == null ? "" : msg);
    }
}
