/*
 * LinearLayout whose corner handling lives in a RoundViewHelper read from the
 * GeneralRoundLinearLayout attributes. All three constructors end in initRound, so the helper is
 * ready before the first layout or draw. Drawing brackets the children between beginClip and
 * endClip, and onLayout passes the final bounds to the helper.
 */
package jalvotra.lupjmlp6.krb0.ad.views.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.round.view.RoundViewHelper;

import app.ads.core.R;

public class RoundLinearLayout extends LinearLayout {
    public RoundViewHelper roundHelper;

    /**
     * initRound is called here without attributes, so roundHelper is set. draw, layout and
     * setCornerRadius need it.
     */
    public RoundLinearLayout(Context context) {
        super(context,null);
        decodeLong();
        initRound(this,context,null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        decodeString(-678128433);
        initRound(this,context,attrs);
    }

    /**
     * defStyleAttr goes only to LinearLayout, and the helper sees just attrs.
     */
    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        decodeLong();
        initRound(this,context,attrs);
    }

    public final void initRound(View view, Context context, AttributeSet attrs) {
        // Uses the GeneralRoundLinearLayout styleable and its corner_radius index, so the radius
        // comes from that attribute or the helper's default.
        roundHelper = new RoundViewHelper(view,context,attrs,
        R.styleable.GeneralRoundLinearLayout,
        R.styleable.GeneralRoundLinearLayout_corner_radius);
        decodeString(-1435333175);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The order is beginClip, then the children, then endClip, and swapping these would leave
        // the children outside the pair.
        roundHelper.beginClip(canvas);
        decodeString(-1763240307);
        super.dispatchDraw(canvas);
        roundHelper.endClip(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        decodeString(-229735632);
        // Runs after super.onLayout, so the helper gets the bounds this pass settled on.
        roundHelper.onSizeChanged(changed, l, t, r, b);
    }

    public void setCornerRadius(float v) {
        // Changes the radius through the helper only, with no attribute lookup.
        roundHelper.setRadius(v);
        decodeLong();
    }

    // Filler helpers without any effect
    public static String decodeString(final int key1){return "jwgh";}
    public static long decodeLong(){return -7748362117256070959L;}
}
