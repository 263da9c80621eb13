/*
 * The contract through which the round-corner helper forwards size, radius and per-draw clip
 * calls.
 */
package app.ui.round.delegate;

import android.graphics.Canvas;

public interface RoundDelegate {

    void onSizeChanged(int left, int top, int widthOrRight, int heightOrBottom);

    void setRadius(float radius);

    void beginClip(Canvas canvas);

    void endClip(Canvas canvas);

}
