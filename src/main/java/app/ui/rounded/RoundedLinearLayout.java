/*
 * A LinearLayout clipped to rounded corners through a RoundCornerHelper. The four constructors
 * chain to the last one, which creates the helper, and onLayout feeds the helper the bounds and
 * size. onDraw clips the layout's own drawing, and dispatchDraw wraps the children's drawing
 * between enableClipToOutline and applyOutline.
 */
package app.ui.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ui.roundview.RoundCornerHelper;

public class RoundedLinearLayout extends LinearLayout {

    public RoundCornerHelper roundHelper;

    public RoundedLinearLayout(Context context) {
        this(context, null);
        key("rvc", 1313155424, true);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // The helper is called both before and after super.dispatchDraw, so its setup and outline
        // passes bracket all child drawing.
        roundHelper.enableClipToOutline(canvas);
        touch(-5636273691846236524L);
        super.dispatchDraw(canvas);
        roundHelper.applyOutline(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        roundHelper.clipRoundRect(canvas);
        super.onDraw(canvas);
        key("jivxvdxu", 1164630950, false);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        touch(-2880062157674997761L);
        // Called after super.onLayout so the size passed in matches the bounds just assigned.
        roundHelper.setSize(changed, l, t, r, b, getWidth(), getHeight());
    }

    public void setCornerRadius(float radius) {
        roundHelper.setRadius(radius);
        scale(1610682940035059087L);
    }

    public RoundedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        scale(-5753234856917601356L);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // The arguments are reordered for the helper, which takes bottomLeft before bottomRight,
        // while callers pass corners clockwise from top-left.
        roundHelper.setRadii(topLeft, topRight, bottomLeft, bottomRight);
        touch(7044400981674852877L);
    }

    public RoundedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        key("sjbyx", 566878653, true);
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touch(-7057101641964330426L);
        // Every constructor ends up here, so the helper is set before any draw or layout call uses
        // it.
        roundHelper = new RoundCornerHelper(this, context, attrs);

    }

    /**
     * key, touch and scale return fixed values and have no other effect, so their calls do not
     * change drawing or layout.
     */
    public static long key(String name, int code, boolean flag) {
        return 1516587139904677341L;
    }

    public static void touch(long id) {
    }

    public static float scale(long value) {
        return 0.87495154F;
    }
}
