// Stand-in for the Kuaishou ad SDK, written from the calls of this project; not the vendor's code.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

/** SDK entry. init() succeeds for a config with an app id; no network. */
public final class KsAdSDK {
    private static Context appContext;
    private static SdkConfig config;

    private KsAdSDK() {
    }

    public static synchronized boolean init(Context context, SdkConfig sdkConfig) {
        if (context == null || sdkConfig == null || TextUtils.isEmpty(sdkConfig.appId)) {
            return false;
        }
        appContext = context.getApplicationContext();
        config = sdkConfig;
        return true;
    }
}
