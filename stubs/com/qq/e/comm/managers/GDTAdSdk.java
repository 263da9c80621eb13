// Stand-in for the Tencent GDT (Youlianghui) ad SDK, written from the calls of this project; not the vendor's code.
package com.qq.e.comm.managers;

import android.content.Context;

/** SDK entry: keeps the application context and the app id; no network. */
public final class GDTAdSdk {
    private static Context appContext;
    private static String appId;

    private GDTAdSdk() {
    }

    public static synchronized void init(Context context, String id) {
        appContext = context == null ? null : context.getApplicationContext();
        appId = id;
    }
}
