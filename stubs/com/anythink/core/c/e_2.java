// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.c;

import android.content.Context;

/**
 * Placement settings store. The SDK fills it from its server; the stand-in has no server, so every
 * placement has the defaults: auto refresh off.
 */
public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private e_2() {
    }

    public static e_2 a(Context context) {
        return INSTANCE;
    }

    public d a(String placementId) {
        return new d(0, 0);
    }
}
