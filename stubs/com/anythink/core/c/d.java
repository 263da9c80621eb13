// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.c;

/** A placement's settings: P() is the auto-refresh switch (1 = on), Q() the refresh interval in ms. */
public class d {
    private final int autoRefresh;
    private final long refreshMillis;

    public d(int autoRefresh, long refreshMillis) {
        this.autoRefresh = autoRefresh;
        this.refreshMillis = refreshMillis;
    }

    public int P() {
        return autoRefresh;
    }

    public long Q() {
        return refreshMillis;
    }
}
