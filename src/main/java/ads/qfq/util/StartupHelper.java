package ads.qfq.util;

import android.os.Build;
import android.os.StrictMode;

/**
 * 启动时的系统设置
 */
public class StartupHelper {

    /**
     * Android 7.0 起 file:// 的 Uri 交给别的应用会抛 FileUriExposedException；在支持的系统上换成不检查的
     * VmPolicy，好让分享、安装等拿到本地文件
     */
    public static void initIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }
}
