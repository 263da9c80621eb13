// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.nativead.api;

/** Which child views take clicks; null means the whole ad view. */
public class ATNativePrepareInfo {
}
