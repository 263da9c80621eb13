// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.core.api;

import java.util.UUID;

/** What a callback tells about the ad that was loaded, shown or clicked. */
public class ATAdInfo {
    /** The network firm id the stand-in reports for its own ads. */
    public static final int STAND_IN_FIRM_ID = 0;

    private final String showId;
    private final String placementId;
    private final double ecpm;

    public ATAdInfo(String placementId) {
        this.showId = UUID.randomUUID().toString().replace("-", "");
        this.placementId = placementId;
        this.ecpm = 0.0;
    }

    public String getShowId() {
        return showId;
    }

    public int getNetworkFirmId() {
        return STAND_IN_FIRM_ID;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{showId=" + showId + ", networkFirmId=" + STAND_IN_FIRM_ID
                + ", placementId=" + placementId + ", ecpm=" + ecpm + "}";
    }
}
