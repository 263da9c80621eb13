// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.basead.a;

import android.content.Context;

/**
 * The apk download manager: a() makes it ready, a(url, offer) starts an offer's download. The
 * stand-in has no network, so nothing is downloaded.
 */
public final class i_2 {
    private static final i_2 INSTANCE = new i_2();

    private i_2() {
    }

    public static i_2 a(Context context) {
        return INSTANCE;
    }

    public void a() {
    }

    public void a(String url, com.anythink.core.common.e.i_2 offer) {
    }
}
