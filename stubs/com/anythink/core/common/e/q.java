// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.common.e;

/** An offer with its own switch J() (1 = on) and tracking request id K(). */
public class q extends i_2 {
    protected int offerSwitch;
    protected String requestId;

    public int J() {
        return offerSwitch;
    }

    public String K() {
        return requestId;
    }
}
