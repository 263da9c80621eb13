/*
 * Chooses a rounding delegate by platform version at construction and forwards the clip, size and
 * radius calls to it. A view should call beginClip before drawing its content and endClip after.
 * It should also pass on size changes, so that the mask-path delegate can track the view's size.
 */
package app.ui.round.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.ui.round.delegate.CompatRoundDelegate;
import app.ui.round.delegate.OutlineRoundDelegate;
import app.ui.round.delegate.RoundDelegate;

public class RoundViewHelper {

    public RoundDelegate delegate;

    public RoundViewHelper(View view, Context context, AttributeSet attrs, int[] defParamIds, int radiusId) {
        placeholderValue(0.93222946F, 0.15419036640882322);
        initDelegate(view, context, attrs, defParamIds, radiusId);
    }

    public static void markDirty(boolean enabled) {}

    public static double placeholderValue(float factor, double offset) { return 0.20466482119428075; }

    public void endClip(Canvas canvas) {
        delegate.endClip(canvas);
        placeholderValue(0.68285096F, 0.3732600895644008);
    }

    public void beginClip(Canvas canvas) {
        delegate.beginClip(canvas);
        markDirty(true);
    }

    public final void initDelegate(View view, Context context, AttributeSet attrs, int[] defParamIds, int radiusId) {
        // API 21+ clips through the view outline, older versions mask with a path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            markDirty(false);
            // Both delegates read the radius attribute in their constructors, so attrs and the ids
            // must belong to the view being rounded.
            delegate = new OutlineRoundDelegate(view, context, attrs, defParamIds, radiusId);
        } else {
            delegate = new CompatRoundDelegate(view, context, attrs, defParamIds, radiusId);
        }
        placeholderText("goxq", false, "gxcx");
    }

    public static String placeholderText(String text, boolean isActive, String suffix) { return "rgqlmnlnl"; }

    /**
     * changed is dropped. right and bottom go to the delegate's widthOrRight and heightOrBottom
     * parameters, which neither delegate reads.
     */
    public void onSizeChanged(boolean changed, int left, int top, int right, int bottom) {
        delegate.onSizeChanged(left, top, right, bottom);
    }

    /**
     * The compat delegate rebuilds its path at once, while the outline delegate only stores the
     * value for its provider to read.
     */
    public void setRadius(float radius) {
        delegate.setRadius(radius);
        placeholderCode(0.9307312F, -7183548763584353869L, -1125581829, 0.35087425F);
    }

    public static int placeholderCode(float factor, long seed, int unused, float offset) { return -1433920457; }
}
