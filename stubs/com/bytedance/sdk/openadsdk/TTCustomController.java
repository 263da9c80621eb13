// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the calls of this project; not the vendor's code.
package com.bytedance.sdk.openadsdk;

/** What the app lets the SDK read; an app overrides the answers it wants to give. */
public abstract class TTCustomController {
}
