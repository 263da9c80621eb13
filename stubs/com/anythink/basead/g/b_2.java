// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.basead.g;

import com.anythink.core.common.e.q;
import com.anythink.core.common.g.h_2;

/** An offer event tracking request; the stand-in has no network, so a() sends nothing. */
public class b_2 {
    public b_2(int eventType, q offer, String requestId) {
    }

    public void b(String scenario) {
    }

    public void a(int retry, h_2 listener) {
    }
}
