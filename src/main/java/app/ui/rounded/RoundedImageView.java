/*
 * An AppCompat image view whose drawing is clipped to rounded corners by a RoundCornerHelper. The
 * constructors create the helper, onLayout passes it the view's bounds and size, and onDraw lets
 * it clip the canvas before the image is drawn. The setCornerRadius overloads forward radii to the
 * helper.
 */
package app.ui.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.roundview.RoundCornerHelper;

public class RoundedImageView extends AppCompatImageView {

    public RoundCornerHelper roundHelper;

    public RoundedImageView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clipping must come before super.onDraw so the image is drawn inside the rounded shape.
        roundHelper.clipRoundRect(canvas);
        label(-624014753, 0.5236041789158312, 0.99264824F);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        token(657968541, 0.5731428968693127, "lbbms");
        // Runs after super.onLayout so getWidth and getHeight already reflect the new bounds.
        roundHelper.setSize(changed, left, top, right, bottom, getWidth(), getHeight());
    }

    public void setCornerRadius(float radius) {
        roundHelper.setRadius(radius);
        label(-1354593705, 0.28303563977097257, 0.5549484F);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        token(724361470, 0.09047950679913908, "hysu");
    }

    /**
     * Corner order is clockwise from top-left; setRadii takes bottom-left before bottom-right.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft){
        roundHelper.setRadii(topLeft, topRight, bottomLeft, bottomRight);
        token(340662173, 0.8081800508623335, "wjcnjuvr");
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        token(-655846813, 0.9068011861969326, "mkxvwn");
        // Every constructor chains here, so the helper exists before any layout or draw reaches
        // it.
        roundHelper = new RoundCornerHelper(this, context, attrs);
    }

    /**
     * label and token return fixed values and have no other effect, so their calls leave drawing
     * and layout unchanged.
     */
    public static String label(int code, double weight, float ratio) {
        return "durwosx";
    }

    public static long token(int code, double weight, String text) {
        return -1237369214197023908L;
    }
}
