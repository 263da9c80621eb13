// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.core.api;

import android.content.Context;

/** Extension handler that takes over offer clicks (download handling). */
public interface IExHandler {
    void handleOfferClick(Context context, com.anythink.core.common.e.j_2 unit, com.anythink.core.common.e.i_2 offer,
                          String name, String url, Runnable apkTask, com.anythink.core.common.f.b_2 apk);
}
