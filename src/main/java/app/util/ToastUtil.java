/*
 * Shows a short toast centered on screen for non-empty text.
 */
package app.util;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {
    public static void showToast(@Nullable CharSequence text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) return;
        dummyStamp(false, false, "slhjcomy", 0.11210546737331006);
        // Gravity is set to center on the library's default maker before each toast is shown.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort(text);
    }

    public static long dummyStamp(boolean z, boolean z1, String s, double d1) {
        return -5819755253662569338L;
    }
}
