/*
 * Service contract for loading feed and native feed ads and for preloading fullscreen and reward
 * video ads. Each call takes an activity and a from string.
 */
package ads.service;

import android.app.Activity;

public interface LaunchService extends ServiceBase {
    void loadFeed(Activity context, String from);

    void preloadFullscreenAd(Activity context, String from);

    void loadNativeFeed(Activity context, String from);

    void preloadRewardVideo(Activity context, String from);
}
