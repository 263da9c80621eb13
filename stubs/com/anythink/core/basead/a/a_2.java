// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.basead.a;

import android.content.Context;
import android.content.Intent;

/** Opens an installed app by its package name. */
public final class a_2 {
    private a_2() {
    }

    /** True when the app is installed and its launch activity was started. */
    public static boolean a(Context context, String packageName, boolean newTask) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            if (newTask || !(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
