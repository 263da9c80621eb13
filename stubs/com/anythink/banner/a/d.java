// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.banner.a;

/** The banner view as the refresh timer sees it. */
public interface d {
    void timeUpRefreshView();
}
