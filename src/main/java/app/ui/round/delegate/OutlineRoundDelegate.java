/*
 * Rounds a view's corners through the platform outline instead of a mask. beginClip turns on
 * clipping to the outline, and endClip installs a provider that describes a rounded rect of the
 * view's size with the current radius.
 */
package app.ui.round.delegate;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineRoundDelegate extends BaseRoundDelegate {

    public OutlineRoundDelegate(View view, Context context, AttributeSet attrs, int[] defParamIds, int radiusId) {
        super(view, context, attrs, defParamIds, radiusId);
        placeholderTime(0.4955283664308707);
    }

    public static long placeholderTime(double factor) { return 4035211202354238382L; }

    public static void placeholderFlag(long offset, boolean enabled) { return; }

    @Override
    public void onSizeChanged(int left, int top, int widthOrRight, int heightOrBottom) {
        // No need to handle size change in outline mode
    }

    @TargetApi(21)
    @Override
    public void beginClip(Canvas canvas) {
        view.setClipToOutline(true);
        placeholderFlag(-4608478058739237872L, false);
    }

    @TargetApi(21)
    @Override
    public void endClip(Canvas canvas) {
        view.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                // Size and radius are read each time the outline is requested, which is why
                // onSizeChanged has nothing to update.
                outline.setRoundRect(0, 0, OutlineRoundDelegate.this.view.getWidth(), OutlineRoundDelegate.this.view.getHeight(), radius);
            }
        });
        placeholderFlag(5410314932893378774L, false);
    }
}
