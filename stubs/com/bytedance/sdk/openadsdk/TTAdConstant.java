// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the calls of this project; not the vendor's code.
package com.bytedance.sdk.openadsdk;

/** Image modes and interaction types of Pangle ads. */
public class TTAdConstant {
    public static final int IMAGE_MODE_SMALL_IMG = 2;
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int IMAGE_MODE_GROUP_IMG = 4;
    public static final int IMAGE_MODE_VIDEO = 5;

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
