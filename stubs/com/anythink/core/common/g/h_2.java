// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.common.g;

/** Listener of a tracking request. */
public interface h_2 {
}
