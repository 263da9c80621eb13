/*
 * Implements LaunchService by passing each request straight to an AdManager show method with the
 * activity and slot id. loadFeed calls showFeed, preloadFullscreenAd calls showFullscreen,
 * loadNativeFeed calls showNativeFeed, and preloadRewardVideo calls showVideo.
 */
package app.impl;

import android.app.Activity;

import app.ads.AdManager;

import ads.service.LaunchService;
import ads.service.LaunchServiceKt;

public class WebNavigator implements LaunchService {
    @Override
    public void loadFeed(Activity activity, String slotId) {
        AdManager.showFeed(activity, slotId);
        markShown();
    }

    @Override
    public void preloadFullscreenAd(Activity activity, String slotId) {
        AdManager.showFullscreen(activity, slotId);
    }

    @Override
    public void loadNativeFeed(Activity activity, String slotId) {
        AdManager.showNativeFeed(activity, slotId);
        trackEvent(3949330222965016857L);
    }

    @Override
    public void preloadRewardVideo(Activity activity, String slotId) {
        AdManager.showVideo(activity, slotId);
        trackEvent(2714836690917925806L);
    }

    @Override
    public String getName() {
        return LaunchServiceKt.className(this);
    }

    /**
     * Has an empty body, so the calls made after showNativeFeed and showVideo have no effect.
     */
    public static void trackEvent(long seed) {
    }

    public static void markShown() {
    }
}
