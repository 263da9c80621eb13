package app.ad.sdk.core.display.notch;

import android.content.res.Resources;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Notch (display cutout) facts of a window, read from its insets (Android 9.0 and later).
 */
public class NotchHelper {
    public static final NotchHelper INSTANCE = new NotchHelper();

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    public DisplayCutout getCutout(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        View decor = window.getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public boolean hasNotch(Window window) {
        DisplayCutout cutout = getCutout(window);
        return cutout != null && cutout.getSafeInsetTop() > 0;
    }

    /**
     * A notch screen, whose content may reach into the top corners beside the notch.
     */
    public boolean isFullScreen(Window window) {
        return hasNotch(window);
    }

    /**
     * The height of the notch; the status bar height on screens without one.
     */
    public int getNotchHeight(Window window) {
        DisplayCutout cutout = getCutout(window);
        if (cutout != null && cutout.getSafeInsetTop() > 0) {
            return cutout.getSafeInsetTop();
        }
        return getStatusBarHeight(window);
    }

    public int getStatusBarHeight(Window window) {
        Resources res = window != null ? window.getContext().getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
