// Stand-in for the Baidu Mobads ad SDK, written from the calls of this project; not the vendor's code.
package com.baidu.mobads.sdk.api;

/** Playback events of an XNativeView. */
public interface INativeVideoListener {
    void onRenderingStart();

    void onPause();

    void onResume();

    void onCompletion();

    void onError();
}
