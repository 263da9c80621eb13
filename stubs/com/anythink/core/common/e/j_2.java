// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.common.e;

/** The ad unit an offer belongs to. */
public class j_2 {
}
