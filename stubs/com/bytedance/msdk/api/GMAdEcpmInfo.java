// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api;

/**
 * What the mediation tells about a shown ad. The stand-in serves its ads itself, as the
 * mediation's own network, with no price ("0").
 */
public class GMAdEcpmInfo {
    private final String networkName;
    private final String ritId;
    private final String requestId;

    public GMAdEcpmInfo(String networkName, String ritId, String requestId) {
        this.networkName = networkName;
        this.ritId = ritId;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() {
        return networkName;
    }

    /** Set only for custom networks; the stand-in has none. */
    public String getCustomAdNetworkPlatformName() {
        return null;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPreEcpm() {
        return "0";
    }
}
