// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.core.api;

/** Answer of checkAdStatus(). */
public class ATAdStatusInfo {
    private final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
