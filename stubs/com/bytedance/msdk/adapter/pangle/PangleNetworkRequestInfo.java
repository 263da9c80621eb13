// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.adapter.pangle;

/** The fallback Pangle slot of a splash request; the stand-in never needs the fallback. */
public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String codeId) {
    }
}
