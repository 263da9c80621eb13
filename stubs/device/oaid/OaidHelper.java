/*
 * Stand-in for an outside OAID helper library (device.oaid), which no registry serves. No
 * device-id service is here, so a request for the OAID ends in onOAIDGetError. Only the members
 * the app calls are here.
 */
package device.oaid;

import android.content.Context;
import android.os.Build;

/** Reads the device's OAID. */
public class OaidHelper {

    /** The OAID exists from Android 10 on. */
    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void getOaid(Context context, OaidCallback callback) {
        if (callback == null) {
            return;
        }
        if (!isSupported(context)) {
            callback.onOAIDGetError(new UnsupportedOperationException("OAID needs Android 10 or later"));
            return;
        }
        callback.onOAIDGetError(new IllegalStateException("no device-id service on this device"));
    }
}
