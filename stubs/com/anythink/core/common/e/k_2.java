// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.common.e;

/** An offer's setting: c() and d() are the download-on-click switches (1 = on). */
public class k_2 {
    protected int clickDownload;
    protected int deeplinkDownload;

    public int c() {
        return clickDownload;
    }

    public int d() {
        return deeplinkDownload;
    }
}
