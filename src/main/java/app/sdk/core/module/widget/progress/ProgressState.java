package app.sdk.core.module.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载状态图标：加载中画转动的圆弧，成功画对勾，失败画叉
 */
public class ProgressState extends View {

    public enum ProgressStatus {
        Loading, LoadSuccess, LoadFail
    }

    public ProgressStatus status = ProgressStatus.Loading;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF arcRect = new RectF();
    public float startAngle;

    public ProgressState(Context context) {
        this(context, null);
    }

    public ProgressState(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public ProgressStatus getStatus() {
        return status;
    }

    public void setStatus(ProgressStatus status) {
        this.status = status;
        invalidate();
    }

    public void showLoadSuccess() {
        setStatus(ProgressStatus.LoadSuccess);
    }

    public void showLoadFail() {
        setStatus(ProgressStatus.LoadFail);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        float w = getWidth();
        float h = getHeight();
        arcRect.set(stroke, stroke, w - stroke, h - stroke);
        switch (status) {
            case LoadSuccess:
                canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2 - stroke, paint);
                canvas.drawLine(w * 0.28f, h * 0.52f, w * 0.45f, h * 0.68f, paint);
                canvas.drawLine(w * 0.45f, h * 0.68f, w * 0.74f, h * 0.36f, paint);
                break;
            case LoadFail:
                canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2 - stroke, paint);
                canvas.drawLine(w * 0.34f, h * 0.34f, w * 0.66f, h * 0.66f, paint);
                canvas.drawLine(w * 0.66f, h * 0.34f, w * 0.34f, h * 0.66f, paint);
                break;
            default:
                // 加载中：每帧转过 10 度
                canvas.drawArc(arcRect, startAngle, 270, false, paint);
                startAngle = (startAngle + 10) % 360;
                postInvalidateOnAnimation();
                break;
        }
    }
}
