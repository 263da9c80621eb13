/*
 * Reports true when the app does not hold READ_PHONE_STATE, by negating
 * PermissionChecker.hasPermission.
 */
package app.url;

import android.Manifest;
import android.content.Context;

import app.union.PermissionChecker;

public final class PhoneStatePermission {

    public static boolean lacksPhoneStatePermission(Context context) {

        return !PermissionChecker.hasPermission(context,
                Manifest.permission.READ_PHONE_STATE);
    }
}
