/*
 * FrameLayout that hands its corner handling to a RoundViewHelper built from the
 * GeneralRoundFrameLayout attributes. Each constructor creates the helper through initRound. Child
 * drawing is wrapped in the helper's beginClip and endClip calls, and every layout pass reports
 * the new bounds to it.
 */
package jalvotra.lupjmlp6.krb0.ad.views.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.round.view.RoundViewHelper;

import app.ads.core.R;

public class RoundFrameLayout extends FrameLayout {
    public RoundViewHelper roundHelper;

    /**
     * Runs initRound without attrs, so the helper starts from the default attribute values.
     */
    public RoundFrameLayout(Context context) {
        super(context,null);
        decodeInt();
        initRound(this, context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRound(this,context, attrs);
    }

    /**
     * Like the two-argument form, this passes attrs to initRound, while defStyleAttr reaches only
     * the superclass.
     */
    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        decodeInt();
        initRound(this, context, attrs);
    }
    /**
     * The helper reads the corner_radius entry of GeneralRoundFrameLayout from attrs. It must
     * exist before any draw, layout or setCornerRadius call.
     */
    public final void initRound(View view, Context context, AttributeSet attrs) {
        roundHelper = new RoundViewHelper(view,context,attrs,
                R.styleable.GeneralRoundFrameLayout,
                R.styleable.GeneralRoundFrameLayout_corner_radius);
        decodeLong(true);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // beginClip runs before the children are drawn and endClip after them, so only child
        // drawing sits between the two calls.
        roundHelper.beginClip(canvas);
        decodeString(7634863413380635863L, "dbheiopqp");
        super.dispatchDraw(canvas);
        roundHelper.endClip(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Called after super.onLayout, with the same changed flag and bounds, on every layout
        // pass.
        roundHelper.onSizeChanged(changed, l, t, r, b);
        decodeInt();

    }

    public void setCornerRadius(float v) {
        // Forwards the new radius to the helper, which owns all corner state.
        roundHelper.setRadius(v);
        decodeString(-1320092749061254450L, "dpigyycmp");
    }

    // Filler helpers without any effect
    public static String decodeString(long seed, String text){return "mjank";}
    public static int decodeInt(){return -1477587770;}
    public static long decodeLong(boolean b) {return -278081127701295133L;}
}
