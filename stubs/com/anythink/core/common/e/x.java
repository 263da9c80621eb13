// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.common.e;

/** An offer of the own-ad kind. */
public class x extends i_2 {
}
