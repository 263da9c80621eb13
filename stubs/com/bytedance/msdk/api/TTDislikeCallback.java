// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api;

/** Dislike events of an express native ad. */
public interface TTDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
