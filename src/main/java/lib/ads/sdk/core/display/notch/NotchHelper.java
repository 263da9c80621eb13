package lib.ads.sdk.core.display.notch;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.util.ScreenUtils;

/**
 * 刘海屏：是否全屏显示、刘海高度和状态栏高度
 */
public class NotchHelper {

    public static final NotchHelper INSTANCE = new NotchHelper();

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 窗口是否全屏（隐藏了状态栏）
     */
    public boolean isFullScreen(Window window) {
        if (window == null) {
            return false;
        }
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * 刘海高度；没有刘海或取不到时用状态栏高度
     */
    public int getNotchHeight(Window window) {
        if (window == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = window.getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null && cutout.getSafeInsetTop() > 0) {
                    return cutout.getSafeInsetTop();
                }
            }
        }
        return getStatusBarHeight(window);
    }

    public int getStatusBarHeight(Window window) {
        if (window == null) {
            return 0;
        }
        return ScreenUtils.getStatusBarHeight(window.getContext());
    }
}
