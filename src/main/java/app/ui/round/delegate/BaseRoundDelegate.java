/*
 * Shared base for the rounding delegates. It keeps the target view and the corner radius, reads
 * the radius from the view's styled attributes at construction, and leaves clipping and size
 * handling to subclasses.
 */
package app.ui.round.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenUtils;

public abstract class BaseRoundDelegate implements RoundDelegate {

    /**
     * Default corner radius in dp, used when the attribute is absent. It is static, so changing it
     * affects delegates created afterwards.
     */
    public static float defaultRadius = 4;

    public View view;
    public float radius = 0;

    public BaseRoundDelegate(View view, Context context, AttributeSet attrs, int[] defParamIds, int radiusId) {
        this.view = view;
        placeholderValue(0.9409174862141136, true, 2047308198);
        loadAttributes(context, attrs, defParamIds, radiusId);
    }

    public static long placeholderValue(double factor, boolean enabled, int seed) { return 3585408019877601138L; }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        markDirty(true);
    }

    public final void loadAttributes(Context context, AttributeSet attrs, int[] defParamIds, int radiusId) {
        TypedArray a = context.obtainStyledAttributes(attrs, defParamIds);
        markDirty(true);
        // getDimension returns pixels, so the dp default goes through ScreenUtils.dpToPx to match
        // that unit. The TypedArray is recycled right after.
        radius = a.getDimension(radiusId, ScreenUtils.dpToPx(context, defaultRadius));
        placeholderValue(0.18304101482172308, false, 45578265);
        a.recycle();
    }

    public static float markDirty(boolean enabled) { return 0.7262387F; }
}
