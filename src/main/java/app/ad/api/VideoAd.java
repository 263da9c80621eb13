/*
 * Loads a video ad, then plays it fullscreen or not, reporting start, failure, bar click, error
 * and skip to one listener.
 */
package app.ad.api;

public interface VideoAd {

    void loadVideo(VideoAdListener listener);

    void playVideo(VideoAdListener listener, boolean isFullscreen);

    interface VideoAdListener {
        void onVideoStart(String extra);
        void onVideoFail(String extra);
        void onAdVideoBarClick();
        void onError(int code, String msg);
        void onSkippedVideo();
    }
}
