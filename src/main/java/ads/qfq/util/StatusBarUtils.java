/*
 * Colors the status bar with a color darkened by an alpha value. On Lollipop and later it sets the
 * window's status bar color directly. On KitKat it makes the bar translucent and puts a colored
 * view of status-bar height, found again by a fixed id, in the decor view. It then makes the
 * content's child layouts fit system windows so they are not drawn under that view. Older versions
 * are left unchanged.
 */
package ads.qfq.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import qfq.app.R;

public class StatusBarUtils {

    public static final int fakeStatusBarViewId = R.id.qfq_statusbarutil_fake_status_bar_view;

    // Darkens the color by alpha/255 and returns it fully opaque
    public static int blendColorAlpha(@ColorInt int color, int alpha){
        // Zero alpha returns the input untouched, including its own alpha byte.
        if (alpha == 0){
            return  color;
        }

        // Example: 0xFF808080 with alpha 128 gives a factor of 1-128/255≈0.498, so each channel
        // 128 becomes (int)(0.5+63.75)=64 and the result is 0xFF404040; alpha 255 gives opaque
        // black.
        float a = 1 -  alpha/255f;
        int red = (int )(0.5+(color>>16 &0xff)*a);
        int green = (int) (0.5 +(color>>8&0xff)*a);
        int blue = (int )(0.5 + (color  & 0xff) *a);
        return red <<
                16 | green << 8 | blue | 0xff000000;
    }

    public static View createFakeStatusBar(Activity act, @ColorInt int color, int alpha){
        View fakeView = new View(act);
        fakeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(act)));
        fakeView.setBackgroundColor(blendColorAlpha(color, alpha));
        fakeView.setId(fakeStatusBarViewId);
        return fakeView;
    }

    public static int getStatusBarHeight(Context context) {
        // identifier is 0 if the system dimen is not found, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(identifier);
    }

    public static void setStatusBarColor2(Activity act, @ColorInt int color, @IntRange(from = 0, to = 255)int statusBarAlpha){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            act.getWindow().setStatusBarColor(blendColorAlpha(color, statusBarAlpha));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) act.getWindow().getDecorView();
            View fakeView = decorView.findViewById(fakeStatusBarViewId);
            // Reusing the view found by id keeps repeated calls from stacking new views.
            if (fakeView != null){
                if (fakeView.getVisibility() == View.GONE){
                    fakeView.setVisibility(View.VISIBLE);
                }
                fakeView.setBackgroundColor(blendColorAlpha(color, statusBarAlpha));
            }else {
                decorView.addView(createFakeStatusBar(act, color, statusBarAlpha));
            }
            setChildrenFitsSystemWindows(act);
        }
    }

    public static void setChildrenFitsSystemWindows(Activity act) {
        ViewGroup parent = act.findViewById(android.R.id.content);
        View mContentChild;
        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            mContentChild = parent.getChildAt(i);
            if (mContentChild instanceof ViewGroup) {
                mContentChild.setFitsSystemWindows(true);
                ((ViewGroup) mContentChild).setClipToPadding(true);
            }
        }
    }
}
