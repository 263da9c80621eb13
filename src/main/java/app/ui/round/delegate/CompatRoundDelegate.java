/*
 * Rounds a view's corners by masking. beginClip opens an offscreen layer, the view draws into it,
 * and endClip draws a rounded-rect path with DST_IN, so only pixels inside the path remain when
 * the layer is restored. beginClip and endClip must be paired around the view's drawing. The path
 * depends on bounds, which stay empty until the first onSizeChanged.
 */
package app.ui.round.delegate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CompatRoundDelegate extends BaseRoundDelegate {

    public Paint paint;
    public Path clipPath;
    public RectF bounds;

    public CompatRoundDelegate(View view, Context context, AttributeSet attrs, int[] defParamIds, int radiusId) {
        super(view, context, attrs, defParamIds, radiusId);
        placeholderName(0.2356683F, "qgipmvfud");
        initObjects();
    }

    public static void placeholderName(float factor, String suffix) { return; }

    @Override
    public void onSizeChanged(int left, int top, int widthOrRight, int heightOrBottom) {
        // The passed coordinates are ignored. Bounds always start at the view's own origin and
        // span its current size.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        updateClipPath();
    }

    @Override
    public void beginClip(Canvas canvas) {
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        placeholderRatio(2008806695, 8800821448762488795L);
    }

    public static float placeholderRatio(int seed, long factor) { return 0.4694584F; }

    @Override
    public void endClip(Canvas canvas) {
        canvas.drawPath(clipPath, paint);
        canvas.restore();
        placeholderRatio(-809152410, 3821859756016436359L);
    }

    @Override
    public void setRadius(float radius) {
        // Unlike the base version, this rebuilds the path at once, so the next endClip masks with
        // the new radius.
        this.radius = radius;
        placeholderName(0.66566366F, "mehiamq");
        updateClipPath();
    }

    public final void initObjects() {
        bounds = new RectF();
        placeholderName(0.52725565F, "kseqq");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // DST_IN keeps only the content covered by the rounded path
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        clipPath = new Path();
    }

    public final void updateClipPath() {
        clipPath.reset();
        placeholderName(0.4409172F, "objt");
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }
}
