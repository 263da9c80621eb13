// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.common.e;

/** A setting with the extra switch N() (1 = on). */
public class y extends k_2 {
    protected int extraSwitch;

    public int N() {
        return extraSwitch;
    }
}
