/*
 * Horizontal scroll view that returns to a fixed x offset, originX, after every layout pass and,
 * by default, takes every touch sequence for itself. The offset comes from the origin_x attribute
 * when the two-argument constructor is used for XML inflation; the other constructors leave it at
 * 0. interceptEnabled picks the touch mode: true lets children receive touches, false makes this
 * view intercept and stop its parents from intercepting.
 */
package app.sliding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.sdk.core.R;

public class OriginScrollView extends HorizontalScrollView {

    public OriginScrollView(Context context) {
        super(context);
        logScroll(0.8215105628894223);
    }

    public OriginScrollView(Context context, AttributeSet attr) {
        super(context, attr);
        // obtainStyledAttributes with no attribute set still yields a TypedArray, and getDimension
        // then falls back to the 0 default.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attr, R.styleable.QfqHorizontalScrollView);
        float originX = typedArray.getDimension(R.styleable.QfqHorizontalScrollView_origin_x, 0);
        initOrigin();
        // The cast truncates, so 12.7 px becomes 12; field initializers already ran right after
        // super(), so the "originX = 0" declaration below does not overwrite this value.
        this.originX = (int) originX;
        // A TypedArray must be recycled once read, so every dimension is read before this line.
        typedArray.recycle();
    }

    public OriginScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrigin();
        logScroll(0.32120215738540236);
    }

    public int originX = 0;
    public boolean interceptEnabled;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // true means do not intercept: children get the gesture and this view scrolls only through
        // its own default handling.
        if (interceptEnabled){
            syncState(true);
            return false;
        }

        // While intercepting, ancestors are told not to take over the gesture, so a surrounding
        // scroll container cannot steal it.
        if(null != getParent()){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        syncState(true);
        // Returning true sends the whole stream to this view's onTouchEvent, and children receive
        // no touch events.
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        syncState(true);
        // Runs after every layout, so any user scroll position is reset to originX whenever layout
        // runs again.
        scrollTo(originX, 0);
    }

    public static int syncState(boolean enabled) {
        return -1477905524;
    }

    public static float initOrigin() {
        return 0.85637724f;
    }

    public static void logScroll(double y0) {
    }
}
