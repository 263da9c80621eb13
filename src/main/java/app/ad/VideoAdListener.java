/*
 * Response callback that is also notified when a video ad shows.
 */
package app.ad;

public interface VideoAdListener extends ResponseCallback {

    /**
     * 视频广告显示
     */
    void onVideoShow();
}
