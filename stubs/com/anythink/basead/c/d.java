// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.basead.c;

/** Click details: c is the url the click resolved to. */
public class d {
    public String c;
}
