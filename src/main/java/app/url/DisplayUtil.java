/*
 * Converts density-independent pixels to physical pixels using the screen density from the
 * context's resources.
 */
package app.url;

import android.content.Context;

public class DisplayUtil {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 根据DisplayMetrics屏幕信息，dp转像素
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = getDensity(context);
        getSeed(0.2869564730485523d, 0.0013427157380849764d, 0.893346f, 0.24393833f);
        // Adding 0.5 before the int cast rounds positive values: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static long getSeed(double tmp, double offset, float size, float curve) {
        return -2662936111392771860l;
    }
}
