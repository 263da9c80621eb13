// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Color;
import android.view.View;

/** The native ad a network adapter hands to a renderer; the stand-in's ads are self-rendered. */
public class CustomNativeAd {

    /** The media (image or video) view, sized for the given parent width. */
    public View getAdMediaView(View parent, int width) {
        View media = new View(parent.getContext());
        media.setBackgroundColor(Color.LTGRAY);
        return media;
    }

    /** False: the content is drawn by the app's renderer, not by the network. */
    public boolean isNativeExpress() {
        return false;
    }
}
