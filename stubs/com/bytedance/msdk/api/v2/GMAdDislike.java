// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

/**
 * The dislike dialog of a native ad. The stand-in has no reasons to offer: showing it reports
 * the dialog shown and then closed without a choice.
 */
public class GMAdDislike {
    private GMDislikeCallback callback;

    public void setDislikeCallback(GMDislikeCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onShow();
                    callback.onCancel();
                }
            }
        });
    }
}
