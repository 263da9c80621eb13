/*
 * Implements QfqAdLoader by forwarding each request to host.ads.loader.manager.AdManager for
 * loading, and to app.ads.AdManager for preloading and cache checks. Listener events are
 * translated into the matching Qfq callback. The callbacks wrapped here are null-checked, so
 * callers may pass none. Numeric ad types share one mapping: 0 feed, 1 interaction, 3 fullscreen,
 * 4 video, 5 native feed, 6 splash.
 */
package com.velnelin.app.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import app.ad.AbstractAdListener;
import app.ad.VideoAdListener;

import app.ad.api.InterstitialAdLoader;

import host.ads.loader.manager.AdManager;

import vch.qqf.common.loader.QfqAdLoader;

public class AdLoaderImpl implements QfqAdLoader {
    @Override
    public void loadInteraction(Activity activity, int interactionType, String adCode, QfqInteractionCallback callback) {
        // Both dismissal and error end in onFinish, so the caller continues the same way whether
        // or not the ad was shown; clicks are not reported.
        AdManager.loadInteractionAd(activity, interactionType, adCode, true, new InterstitialAdLoader.AdListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup container, String adCode, QfqFeedCallback callback) {
        // Only show and error are relayed, and super is called first so that AbstractAdListener's
        // own handling still runs.
        AdManager.loadFeedAdWithCode(activity, container, adCode, new AbstractAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onAdError(code, msg);
                }
            }
        });
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup container, String adCode) {
        // The same feed load with no callback; the wrapping listener skips the relay when the
        // callback is null.
        loadFeed(activity, container, adCode, null);
    }

    @Override
    public void cacheAd(Activity activity, int adType, String adCode) {
        // Preloads by type. A type outside the mapping, such as 2, does nothing, and any Throwable
        // from the ad layer is logged instead of reaching the caller.
        try{
            switch (adType) {
                case 0:
                    app.ads.AdManager.showFeed(activity, adCode);
                    break;
                case 1:
                    app.ads.AdManager.showInteraction(activity, adCode);
                    break;
                case 3:
                    app.ads.AdManager.showFullscreen(activity, adCode);
                    break;
                case 4:
                    app.ads.AdManager.showVideo(activity, adCode);
                    break;
                case 5:
                    app.ads.AdManager.showNativeFeed(activity, adCode);
                    break;
                case 6:
                    app.ads.AdManager.showSplash(activity, adCode);
                    break;
            }
        }catch (Throwable e){
            Log.w(QfqAdLoader.class.getSimpleName(), "cacheAd error:"+e);
        }
    }

    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup container, String adCode, QfqFeedCallback callback) {
        // Delegates with a width and height of 0.
        loadNativeFeed(activity, adType, container, 0, 0, adCode, callback);
    }

    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup container, int width, int height, String adCode, QfqFeedCallback callback) {
        AdManager.loadFeedAdWithSize(activity, adType, container, width, height, adCode, callback);
    }

    @Override
    public void loadVideo(Activity activity, int adType, String adCode, QfqVideoCallback callback) {
        // Only the success flag reaches the callback; the message is dropped.
        AdManager.loadVideoAdByType(activity, adType,adCode, (success, msg) -> {
            if(callback!=null){
                callback.onFinish(success);
            }
        });

    }

    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String adCode, String subcode, String reward, QfqVideoCallback callback) {
        // Relays only the success flag, as loadVideo does, through the dialog loader that also
        // takes a subcode and reward text.
        AdManager.loadDialogAdWithAccount(activity, adType, adCode, subcode, reward, (success, msg) -> {
            if(callback!=null){
                callback.onFinish(success);
            }
        });
    }

    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String adCode, String subcode, int fillSize, String reward, QfqVideoCallback callback) {
        // Like the other dialog overload, with fillSize passed through as well.
        AdManager.loadDialogAdWithText(activity, adType, adCode, subcode, fillSize, reward, (success, msg) -> {
            if(callback!=null){
                callback.onFinish(success);
            }
        });
    }

    @Override
    public void loadVideo(Activity activity, int adType, String adCode, QfqVideoCallback2 qfqVideoCallback2) {
        // Besides the final result, this overload also relays the moment the video appears,
        // through onAdShow.
        AdManager.loadVideoAdByType(activity, adType, adCode, new VideoAdListener() {

            @Override
            public void onResponse(boolean success, String msg) {
                if(qfqVideoCallback2 != null){
                    qfqVideoCallback2.onFinish(success);
                }
            }

            @Override
            public void onVideoShow() {
                if (qfqVideoCallback2 != null) {
                    qfqVideoCallback2.onAdShow();
                }
            }
        });
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup container, int width, String adCode, QfqFeedCallback callback) {
        // Uses the same show and error relay as the four-argument loadFeed.
        AdManager.loadFeedAdWithCode(activity, container, adCode, new AbstractAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onAdError(code, msg);
                }
            }
        });
    }

    @Override
    public boolean isAdCached(Activity activity, int adType, String adCode) {
        // Returns false for types outside the mapping and when the cache check throws.
        try{
            switch (adType) {
                case 0:
                    return app.ads.AdManager.isFeedCached(activity, adCode);
                case 1:
                    return app.ads.AdManager.isInteractionCached(activity, adCode);
                case 3:
                    return app.ads.AdManager.isFullscreenCached(activity, adCode);
                case 4:
                    return app.ads.AdManager.isVideoCached(activity, adCode);
                case 5:
                    return app.ads.AdManager.isNativeFeedCached(activity, adCode);
                case 6:
                    return app.ads.AdManager.isSplashCached(activity, adCode);
            }
        }catch (Throwable e){
            Log.w(QfqAdLoader.class.getSimpleName(), "check ad cached error:"+e);
        }
        return false;
    }

    @Override
    public void loadSplash(Activity activity, ViewGroup splashZone, String codeId, QfqSplashGoCallback callback) {
        // The callback goes to the ad layer as it is, without a null check here.
        AdManager.loadSplashAd(activity, splashZone,codeId, callback);
    }

    @Override
    public void loadMobadCpuAd(Activity activity, ViewGroup cpuAdContainerView, String adCodeId, QfqCpuAdCallback qfqCpuAdCallback) {
        AdManager.loadDefaultCpuAd(activity, cpuAdContainerView, adCodeId, qfqCpuAdCallback);
    }
}
