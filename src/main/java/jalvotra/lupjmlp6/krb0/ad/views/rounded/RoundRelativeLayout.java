/*
 * RelativeLayout that delegates its corners to a RoundViewHelper configured from the
 * GeneralRoundRelativeLayout attributes. initRound is the one place the helper is made, and every
 * constructor calls it. dispatchDraw surrounds the children with the helper's beginClip and
 * endClip, and onLayout keeps the helper informed of the view's bounds.
 */
package jalvotra.lupjmlp6.krb0.ad.views.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.round.view.RoundViewHelper;

import app.ads.core.R;

public class RoundRelativeLayout extends RelativeLayout {
    public RoundViewHelper roundHelper;

    /**
     * This constructor calls initRound without attrs, so roundHelper uses its defaults. Drawing,
     * layout and setCornerRadius all use it.
     */
    public RoundRelativeLayout(Context context) {
        super(context,null);
        decodeLong("xhsvo", "kvf", "gvaaguq");
        initRound(this,context,null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDecoyValues();
        initRound(this,context, attrs);
    }

    /**
     * Passes attrs on to initRound, while defStyleAttr is used only by RelativeLayout.
     */
    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRound(this,context,attrs);
    }

    /**
     * Reads corner_radius from the GeneralRoundRelativeLayout styleable. Without this call,
     * roundHelper is null and draw, layout and setCornerRadius would throw.
     */
    public final void initRound(View view, Context context, AttributeSet attrs) {
        roundHelper = new RoundViewHelper(view,context,attrs,
                R.styleable.GeneralRoundRelativeLayout,
                R.styleable.GeneralRoundRelativeLayout_corner_radius);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn between beginClip and endClip, and endClip comes after
        // super.dispatchDraw.
        roundHelper.beginClip(canvas);
        super.dispatchDraw(canvas);
        decodeLong("vtslk", "cgphklhcd", "hcs");
        roundHelper.endClip(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        decodeLong("tnwd", "flpfipxhcq", "rtn");
        // Called only after super.onLayout, and it receives the changed flag and all four edges
        // unchanged.
        roundHelper.onSizeChanged(changed, l, t, r, b);
    }

    public void setCornerRadius(float v) {
        // The radius is stored in the helper, so later draws use it.
        roundHelper.setRadius(v);
        loadDecoyValues();
    }

    // Filler helpers without any effect
    public static void loadDecoyValues() {}
    public static long decodeLong(final String first, final String second, final String third) {return 3410221378469664804L;}
}
