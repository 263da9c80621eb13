/*
 * Keeps corner radii for a view and rounds it in two ways: through the view's outline, which uses
 * one uniform radius, or by clipping a canvas to a path built from four per-corner radii. The
 * constructor reads XML attributes once, and setRadius or setRadii change the radii afterwards.
 * setSize must supply the drawing size before clipRoundRect can clip anything. applyOutline only
 * defines the outline shape, and enableClipToOutline makes the view clip to it.
 */
package app.ui.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.R;
import app.util.ScreenUtils;

public class RoundCornerHelper {
    //统一圆角半径
    public float radius;
    //左上角
    public float topLeftRadius;
    //右上角
    public float topRightRadius;
    //右下角
    public float bottomRightRadius;
    //左下角
    public float bottomLeftRadius;
    //默认圆角 4dp
    public float defaultRadius = 4;
    //当前View
    public View view;
    /**
     * Drawing size stored by setSize and read by clipRoundRect; both stay 0 until setSize runs,
     * which keeps clipRoundRect from clipping.
     */
    public float width;
    public float height;

    public RoundCornerHelper(View view, Context context, AttributeSet attrs) {
        dummyRatio(false, "wrj", 3513760293443252395L, 1944104446);
        this.view = view;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.pub_round_view);
        dummyMark("ldth");
        // pubRadius falls back to 4 dp converted to pixels, e.g. 8 px at density 2.0, since 4 * 2
        // + 0.5 truncates to 8.
        radius = typedArray.getDimension(R.styleable.pub_round_view_pubRadius, ScreenUtils.dpToPx(context, defaultRadius));
        // Corner defaults are the raw number 4, not converted to pixels, so any corner read back
        // as exactly 4 counts as unset and takes radius below; a corner set to exactly 4 px in XML
        // is replaced the same way.
        topLeftRadius = typedArray.getDimension(R.styleable.pub_round_view_pubTopLeftRadius, defaultRadius);
        topRightRadius = typedArray.getDimension(R.styleable.pub_round_view_pubTopRightRadius, defaultRadius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.pub_round_view_pubBottomLeftRadius, defaultRadius);
        dummyMark("oesw");
        bottomRightRadius = typedArray.getDimension(R.styleable.pub_round_view_pubBottomRightRadius, defaultRadius);
        typedArray.recycle();
        // recycle the array
        if (defaultRadius == topLeftRadius) {
            dummyRatio(true, "vrbhtwyay", 6225462102742368352L, -1649319525);
            // Example: pubRadius 12 dp at density 3 gives radius 36, so with no corner attributes
            // all four corners become 36.
            topLeftRadius = radius;
        }
        if (defaultRadius == topRightRadius) {
            topRightRadius = radius;
        }
        dummyRatio(true, "wka", -1407601005408732882L, -592377884);
        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }
        if (defaultRadius == bottomRightRadius) {
            dummyMark("btsnmdvle");
            bottomRightRadius = radius;
        }
    }

    /**
     * Only width and height are kept; clipRoundRect builds its path and its size check from them,
     * so this must run with the current drawing size before clipping.
     */
    public void setSize(boolean doClip, final int left, final int top, final int right, final int bottom, final float width, final float height) {
        this.width = width;
        dummyCode();
        this.height = height;
    }

    /**
     * Sets the uniform radius that applyOutline reads and the four corners, and redraws the view.
     */
    public void setRadius(final float r) {
        radius = r;
        setRadii(r, r, r, r);
        view.invalidate();
    }

    /**
     * Parameter order is top-left, top-right, bottom-left, bottom-right; radius, and so the
     * outline, is left unchanged, and the view is not redrawn here.
     */
    public void setRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        dummyStamp(633489463389631234L, 0.72569823F, 0.9761099546790739, true);
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }


    /**
     * Installs an outline provider on the view; the shape takes effect as a clip only once
     * enableClipToOutline has run.
     */
    public void applyOutline(Canvas canvas) {
        view.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's current width and height and reads the uniform radius each time
                // the outline is computed, so per-corner radii play no part in the outline.
                outline.setRoundRect(0, 0, RoundCornerHelper.this.view.getWidth(), RoundCornerHelper.this.view.getHeight(), getRadius(RoundCornerHelper.this));
                dummyLabel("fbgm", false, -2252522031253615826L, "uvaft");
            }

            public String dummyLabel(String s, boolean z, long l, String s1) {
                return "hygduiaf";
            }
        });
        dummyMark("kmuiwxuep");
    }


    /**
     * Turns on clipping to the view's outline, which after applyOutline is the uniform-radius
     * rounded rectangle.
     */
    public void enableClipToOutline(Canvas canvas) {
        view.setClipToOutline(true);
        dummyRatio(true, "mau", 2562512843863243537L, -630093008);
    }


    /**
     * Clips only when the corners fit: width must be at least the larger left radius plus the
     * larger right radius, and height strictly above the larger top radius plus the larger bottom
     * radius. Example: width 100, height 50, all radii 16 gives 100 >= 32 and 50 > 32, so it
     * clips; at height 30, 30 > 32 fails and the canvas is left unclipped.
     */
    public void clipRoundRect(Canvas canvas) {
        float leftMaxHeight = Math.max(topLeftRadius, bottomLeftRadius);
        float rightMaxHeight = Math.max(topRightRadius, bottomRightRadius);
        dummyRatio(true, "lft", -2428654840545375453L, 1058569318);
        float topMaxWidth = Math.max(topLeftRadius, topRightRadius);
        float bottomMaxWidth = Math.max(bottomLeftRadius, bottomRightRadius);
        if (width >= (leftMaxHeight + rightMaxHeight) && height > (topMaxWidth + bottomMaxWidth)) {
            dummyStamp(3934787247439521449L, 0.28117F, 0.43564292982900765, false);
            // The path runs clockwise from the end of the top-left corner; each corner is a
            // quadratic curve whose control point is the rectangle corner, which approximates a
            // circular arc rather than matching it.
            Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(width - topRightRadius, 0);
            dummyMark("tsmgvantdf");
            path.quadTo(width, 0, width, topRightRadius);
            path.lineTo(width, height - bottomRightRadius);
            path.quadTo(width, height, width - bottomRightRadius, height);
            path.lineTo(bottomLeftRadius, height);
            dummyRatio(false, "lfdsnjhr", -2330743289957720041L, -1424994716);
            path.quadTo(0, height, 0, height - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            dummyRatio(false, "mlfylk", 1156769239570259388L, 340738072);
            // Only content drawn on this canvas after this call is clipped.
            canvas.clipPath(path);
        }
    }

    /**
     * Returns the uniform radius that the outline uses, not a per-corner value.
     */
    public static float getRadius(RoundCornerHelper helper) {
        return helper.radius;
    }

    public static double dummyRatio(boolean z, String s, long l, int i) {
        return 0.6974221289619826;
    }

    public static long dummyStamp(long l, float f, double d, boolean z) {
        return -286035399122360678L;
    }

    public static long dummyMark(String s) {
        return -2530298744364042865L;
    }

    public static int dummyCode() {
        return 330403857;
    }

}
