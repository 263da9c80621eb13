/*
 * Draws the backdrop for a bottom tab bar. It paints a white band from lineY to the bottom, with a
 * grey hairline along its top edge. A white circle, centred horizontally and touching the top of
 * the view, breaks that line to form a raised bump. onMeasure caches the measured size in
 * viewWidth and viewHeight, and onDraw reads them.
 */
package app.module.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ads.DisplayUtil;

public class BottomTabBackgroundLayout extends RelativeLayout {
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final int radius;
    public final int lineY;
    public final int strokeWidth;
    public int viewWidth;
    public int viewHeight;

    public BottomTabBackgroundLayout(Context context) {
        this(context, null);
    }

    public BottomTabBackgroundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomTabBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DisplayUtil.dp2px(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));
        int drawableMarginTop = DisplayUtil.dp2px(context, 5);
        int drawableSize = DisplayUtil.dp2px(context, 42);
        // The radius is half of a 42dp drawable plus its 5dp top margin, which is 26dp. Because
        // the circle's centre sits at y = radius, its top just touches y = 0.
        radius = (drawableSize / 2) + drawableMarginTop;
        lineY = DisplayUtil.dp2px(context, 23);
        // ViewGroups skip onDraw by default, so without this call nothing here would be painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float midX = viewWidth / 2f;
        canvas.drawCircle(midX, radius, radius, fillPaint);
        // The stroke is drawn after the fill so the grey outline stays visible on top of the white
        // disc.
        canvas.drawCircle(midX, radius, radius, strokePaint);
        // The band is drawn after the circle and covers the circle's outline below lineY, so only
        // the upper arc of the bump keeps its grey edge.
        canvas.drawRect(0, lineY, viewWidth, viewHeight, fillPaint);
        // The line is centred half a stroke below lineY, so the stroke spans from lineY to lineY +
        // strokeWidth instead of straddling lineY.
        float lineMidY = lineY + strokeWidth / 2f;
        // Each half of the line stops radius pixels from the centre, leaving a 2 * radius gap
        // where the arc takes over.
        canvas.drawLine(0, lineMidY, midX - radius, lineMidY, strokePaint);
        canvas.drawLine(midX + radius, lineMidY, viewWidth, lineMidY, strokePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is cached here because onDraw uses these fields rather than getWidth() and
        // getHeight().
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
