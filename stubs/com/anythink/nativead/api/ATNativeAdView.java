// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Container a native ad is rendered into. */
public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }

    /** Releases the rendered content (the SDK spells it this way). */
    public void destory() {
        setOnClickListener(null);
        removeAllViews();
    }
}
