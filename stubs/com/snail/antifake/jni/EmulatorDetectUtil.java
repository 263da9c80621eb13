/*
 * Stand-in for the AntiFake emulator check (com.snail.antifake), which no registry serves. Its
 * native check is replaced by a look at the build's names. Only the member the app calls is here,
 * under the name it uses.
 */
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

/** Emulator detection. */
public class EmulatorDetectUtil {

    /** Whether the device is an emulator, from the names its build carries. */
    public static boolean a(Context context) {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String hardware = lower(Build.HARDWARE);
        String product = lower(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("emulator") || model.contains("android sdk built for")
                || hardware.equals("goldfish") || hardware.equals("ranchu")
                || product.startsWith("sdk_") || product.equals("sdk") || product.contains("emulator")
                || lower(Build.MANUFACTURER).contains("genymotion");
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }
}
