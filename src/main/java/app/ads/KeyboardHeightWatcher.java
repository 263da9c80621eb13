package app.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the content of a full-screen page above the soft keyboard: while the keyboard is up the
 * content view is shrunk to the visible part of the window, and restored when it goes down.
 */
public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View contentChild;
    public final ViewGroup.LayoutParams params;
    public final int originalHeight;
    public int lastUsableHeight;

    public KeyboardHeightWatcher(View contentChild) {
        this.contentChild = contentChild;
        this.params = contentChild.getLayoutParams();
        this.originalHeight = params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height;
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Null when the activity has no content view yet.
     */
    public static KeyboardHeightWatcher create(Activity activity) {
        if (activity == null) {
            return null;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return null;
        }
        return new KeyboardHeightWatcher(content.getChildAt(0));
    }

    @Override
    public void onGlobalLayout() {
        if (params == null) {
            return;
        }
        Rect visible = new Rect();
        contentChild.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == lastUsableHeight) {
            return;
        }
        lastUsableHeight = usableHeight;
        int fullHeight = contentChild.getRootView().getHeight();
        int keyboardHeight = fullHeight - usableHeight;
        // More than a quarter of the screen hidden means the keyboard, not just a navigation bar.
        if (keyboardHeight > fullHeight / 4) {
            params.height = usableHeight;
        } else {
            params.height = originalHeight;
        }
        contentChild.requestLayout();
    }

    public void removeListener() {
        contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (params != null) {
            params.height = originalHeight;
            contentChild.requestLayout();
        }
    }
}
