/*
 * Shows a toast with a message, either short or with a duration the caller picks, through
 * Toast.makeText.
 */
package ads.qfq.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, CharSequence msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, CharSequence msg, int duration) {
        Toast.makeText(context, msg, duration).show();

    }

}
