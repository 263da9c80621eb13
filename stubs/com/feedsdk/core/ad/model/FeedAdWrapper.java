// Stand-in for the Pinduoduo feed ad SDK (feedsdk), written from the calls of this project; not the vendor's code.
package com.feedsdk.core.ad.model;

/** A loaded self-render feed ad: its material and its event reports. */
public interface FeedAdWrapper {
    AdData getAdData();

    void recordClickPosition(int x, int y);

    void reportClick();

    void reportImpression();
}
