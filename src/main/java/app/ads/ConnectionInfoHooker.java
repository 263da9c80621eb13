package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.util.Log;

/**
 * Follows the device's default network from application start, in every process, and logs when
 * it comes and goes. Installed once.
 */
public class ConnectionInfoHooker {
    public static final String TAG = "ConnectionInfoHooker";
    public static boolean installed;

    public static synchronized void installHooks(Context context) {
        if (installed || context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        try {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Log.d(TAG, "network available");
                }

                @Override
                public void onLost(Network network) {
                    Log.d(TAG, "network lost");
                }
            });
            installed = true;
        } catch (Exception e) {
            Log.w(TAG, "installHooks failed: " + e);
        }
    }
}
