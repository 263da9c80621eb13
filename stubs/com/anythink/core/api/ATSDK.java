// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.core.api;

import android.content.Context;

import com.anythink.core.common.b.m_2;

import java.util.HashMap;
import java.util.Map;

/** SDK entry: keeps the application context and the custom dimensions; no network. */
public final class ATSDK {

    private ATSDK() {
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        m_2.a().customMap = customMap == null ? new HashMap<>() : new HashMap<>(customMap);
    }

    /** Logs nothing in the stand-in: there are no adapters to check. */
    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String appId, String appKey) {
        m_2 manager = m_2.a();
        manager.context = context == null ? null : context.getApplicationContext();
        manager.appId = appId;
        manager.appKey = appKey;
    }
}
