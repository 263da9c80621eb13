// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.common.f;

/** Apk details of a download offer. */
public class b_2 {
}
