// Stand-in for the Baidu Mobads ad SDK, written from the calls of this project; not the vendor's code.
package com.baidu.mobads.sdk.api;

import android.view.View;

/** A loaded express (template) ad: render() draws it into getExpressAdView(). */
public interface ExpressResponse {
    View getExpressAdView();

    void render();

    void setInteractionListener(ExpressInteractionListener listener);

    void setAdDislikeListener(ExpressDislikeListener listener);

    interface ExpressInteractionListener {
        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String message, int code);

        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();
    }

    interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
