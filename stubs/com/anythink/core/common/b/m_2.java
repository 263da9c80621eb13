// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.common.b;

import android.content.Context;

import com.anythink.core.api.IExHandler;

import java.util.HashMap;
import java.util.Map;

/** The SDK's core state: the context and ids set by ATSDK.init, and the extension handler. */
public final class m_2 {
    private static final m_2 INSTANCE = new m_2();

    public Context context;
    public String appId;
    public String appKey;
    public Map<String, Object> customMap = new HashMap<>();
    /** No extension (download) module comes with the stand-in. */
    public IExHandler exHandler;

    private m_2() {
    }

    public static m_2 a() {
        return INSTANCE;
    }

    public IExHandler b() {
        return exHandler;
    }

    public Context e() {
        return context;
    }
}
