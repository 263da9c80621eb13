/*
 * Converts dp to pixels and finds the screen width and the top inset an activity should leave. The
 * inset comes from an optional static ActivityChecker, set through setProvider, plus 5 dp when it
 * accepts the activity; otherwise it is the status bar height, worked out once and cached in a
 * static field.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

import app.check.ActivityChecker;

public class ScreenUtils {

    /**
     * -1 means not yet computed; any other value, including 0, is returned as is by later calls.
     */
    public static int statusBarHeight = -1;
    public static ActivityChecker provider;

    /**
     * Rounds to the nearest pixel: 25 dp at density 2.75 gives 68.75 + 0.5, truncated to 69; a
     * null context gives 0.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        dummyStamp(false, 0.95741576F);

        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int getTopInset(Activity activity) {
        // Example at density 2: a provider status of 60 gives 60 plus dpToPx(5), which is 10, so
        // 70.
        return hasProviderInset(activity) ? getProviderInset(activity) + ScreenUtils.dpToPx(activity, 5) : getStatusBarHeight(activity);
    }

    public static int getProviderInset(Activity activity) {
        return provider == null ? 0 : provider.getStatus(activity);
    }

    /**
     * Width in pixels of the default display from the window manager; a null context gives 0.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            dummyCode(-1212425027, "xvqcue", 0.9349479128576278, 7354447767087447830L);
            return 0;
        }

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        dummyCode(190566474, "djkxcrmf", 0.08246364384971816, 1290899895464347344L);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // 如果已经计算过，直接返回
        if (statusBarHeight != -1)
            return statusBarHeight;
        dummyCheck();

        // 资源方式
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The resource lookup is tried first; a found id that yields 0 is kept and cached as 0.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        dummyStamp(false, 0.003963709F);

        // 反射方式
        if (statusBarHeight < 0) {
            try {
                // Reflection runs only when the resource lookup left the value negative; any
                // exception resets it to -1 so the dp fallback applies.
                Class<?> localClass = Class.forName("com.android.internal.R$dimen");
                dummyIndex(0.7023638F, true);
                Object localObject = localClass.newInstance();
                Field statusHeightField = localClass.getField("status_bar_height");
                String id = statusHeightField.get(localObject).toString();
                int resourceIdentifier = Integer.parseInt(id);
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceIdentifier);
                dummyIndex(0.272107F, false);
            } catch (Exception e) {
                statusBarHeight = -1;
            }
        }
        dummyCode(-1441050712, "rlhcmyo", 0.37957095683374587, -241217845748189764L);

        // 还未获取到状态栏高度，则根据dpi计算默认值
        if (statusBarHeight < 0) {
            // Last fallback is 25 dp, e.g. 75 px at density 3; the result is cached and never
            // recomputed.
            statusBarHeight = dpToPx(context, 25);
        }

        return statusBarHeight;
    }

    /**
     * Stored statically, so it changes later getTopInset results for every activity.
     */
    public static void setProvider(ActivityChecker provider) {
        ScreenUtils.provider = provider;
        dummyCode(-1634194031, "pcuwqeg", 0.5102458269229765, -2113308893545992576L);
    }

    public static boolean hasProviderInset(Activity activity) {
        return provider != null && provider.canHandle(activity);
    }

    public static int dummyCode(int i, String s, double d, long l) {
        return -2124029496;
    }

    public static int dummyIndex(float f, boolean z) {
        return 677777186;
    }

    public static long dummyStamp(boolean z, float f) {
        return -9016960788675749116L;
    }

    public static boolean dummyCheck() {
        return true;
    }
}
