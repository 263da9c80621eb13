/*
 * Converts density-independent pixels to physical pixels and reads the default display's width in
 * pixels; a null context gives 0 in both.
 */
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 常用尺寸操作类.
 */

public class DisplayUtil {
    /**
     * dip转为PX
     */
    public static int dp2px(Context context, float dipValue) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5
        // is 28.0, so 28.
        return (int) (dipValue * density + 0.5f);
    }


    public static int getScreenWidth(Context context) {

        if (context == null) {
            return 0;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills dm from the default display, so the width is that display's width in pixels.
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }
}
