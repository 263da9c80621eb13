/*
 * Shows text in a single reused Toast, always from the main thread, with an optional bottom
 * placement raised 100 dp.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Created on the first show and reused afterwards, so the context, gravity and yOffset from
     * that first call persist.
     */
    public static Toast toast;

    public static int yOffset;

    public static void showToast(Context context, CharSequence text, int duration, int gravity) {
        try {
            if (toast == null) {
                toast = Toast.makeText(context, text, duration);
                // Gravity and offset apply only when the toast is created. A later showAtBottom
                // after a centered toast keeps the centered position.
                toast.setGravity(gravity, 0, yOffset);
            }
            toast.setText(text);
            // Any exception, for example one from a context that cannot make a toast, is
            // swallowed, and nothing is shown.
            toast.show();
        } catch (Exception e) {
        }
    }


    public static void showShort(Context context, CharSequence text) {
        showWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, CharSequence text, int duration) {
        showOnMainThread(context, text, duration, Gravity.CENTER);
    }

    public static void showOnMainThread(Context context, CharSequence text, int duration,
                                        int gravity) {
        if (text == null) {
            return;
        }
        if (text.length() == 0) {
            return;
        }
        // On the main looper the toast is shown at once; from any other thread it is posted to the
        // main looper and shown later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToast(context, text, duration, gravity);
        } else {
            // 如果是子线程调用，此处进行post处理，来达到Toast在主线程显示
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> showToast(context, text, duration, gravity));
        }
    }

    public static void showAtBottom(Context context, CharSequence text) {

        // Converts 100 dp to pixels with rounding; at density 3 that gives 300. It updates the
        // shared offset only, which takes effect only if no toast exists yet.
        yOffset = (int) (100 * context.getResources().getDisplayMetrics().density + 0.5f);

        showOnMainThread(context, text, Toast.LENGTH_SHORT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }
}
