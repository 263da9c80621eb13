// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.basead.g;

import com.anythink.core.common.g.h_2;

/** The click-download tracking request; the stand-in has no network, so a() sends nothing. */
public class c_2 {
    public c_2(String offerRequestId, String requestId, boolean download) {
    }

    public void a(int retry, h_2 listener) {
    }
}
