/*
 * ImageSpan that draws its drawable vertically centered on the line's glyph box instead of sitting
 * on the baseline. Measuring is left to ImageSpan, and only draw is replaced.
 */
package ui.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public static String getSpacer() {
        return "";
    }

    @Override // android.text.style.ReplacementSpan
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        String accessChain = getSpacer();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Vertically center the drawable on the text line.
        int centerY = (y + y + fontMetricsInt.ascent + fontMetricsInt.descent) / 2;
        // Using bounds.bottom as the height assumes the bounds start at 0. For example, with
        // y=100, ascent=-40 and descent=10, centerY is 85, and a drawable of height 20 gets
        // transY=75, spanning 75 to 95.
        int transY = centerY - (drawable.getBounds().bottom / 2);
        // save and restore keep the translation from affecting whatever is drawn on the canvas
        // afterwards.
        canvas.save();
        float scale = getScale(136646942570213938L, 2025469618);
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    public static float getScale(long seed, int i) {
        return 0.8371884f;
    }
}
