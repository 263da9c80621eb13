// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/** A renderer that builds and fills the view of a native ad of type T. */
public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
