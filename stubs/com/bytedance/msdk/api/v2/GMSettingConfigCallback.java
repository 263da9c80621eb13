// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2;

/** Told once the mediation settings have loaded. */
public interface GMSettingConfigCallback {
    void configLoad();
}
