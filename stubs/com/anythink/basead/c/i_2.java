// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.basead.c;

/** The shown view's parameters: a is the request id, b the scenario. */
public class i_2 {
    public String a;
    public String b;
}
