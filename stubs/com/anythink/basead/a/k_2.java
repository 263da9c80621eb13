// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.basead.a;

import com.anythink.core.common.e.x;

/** Sends the tracking event of an own-ad offer; the stand-in has no network, so it is dropped. */
public final class k_2 {
    private k_2() {
    }

    public static void a(int eventType, x offer, com.anythink.basead.c.i_2 viewParam) {
    }
}
