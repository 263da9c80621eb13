package app.union;

import android.text.TextUtils;

/**
 * Decides which activities count as the game's top activity. The union SDK's own screens, shown
 * above the game while a login or payment runs, and classes without a canonical name (local or
 * anonymous classes) are left out.
 */
public class ActivityFilter {

    public static final String[] EXCLUDED_PREFIXES = {"com.vivo.unionsdk.", "com.vivo.sdkplugin."};

    public static boolean isAllowed(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        for (String prefix : EXCLUDED_PREFIXES) {
            if (className.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }
}
