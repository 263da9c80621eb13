// Stand-in for the Baidu Mobads ad SDK, written from the calls of this project; not the vendor's code.
package com.baidu.mobads.sdk.api;

/** Font size of the content feed's landing pages. */
public enum CpuLpFontSize {
    REGULAR
}
