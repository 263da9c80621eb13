// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the calls of this project; not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A feed ad: a native ad that may play a video. The stand-in's feed ads have none. */
public class TTFeedAd extends TTNativeAd {
    TTFeedAd() {
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    /** The video view; none, as the stand-in's feed ads play no video. */
    public View getAdView() {
        return null;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);
    }
}
