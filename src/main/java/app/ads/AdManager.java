/*
 * Starts loading of six ad kinds (feed, fullscreen, interaction, native feed, splash, video)
 * through a ConditionChain that the ad provider creates for each Activity. Each load method first
 * asks the chain, through the matching is*Cached check, whether that kind is already available for
 * the key, and returns early if so. Otherwise it registers an AdLoadCallback on the chain method
 * paired with that kind. When the chain reports an error, the callback re-registers itself on the
 * main thread after retryDelayMillis, up to maxRetry times. Every step swallows exceptions, so
 * callers never see a failure.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;

import app.ad.api.AdFactory;
import app.ad.api.ConditionChain;

public class AdManager {

    /**
     * Shared main-thread handler; retries are posted here, so reloadAd always runs on the UI
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Delay between a reported error and the next reload, 3000 ms by default; it is read each time
     * a retry is posted, so changes apply to later retries.
     */
    public static long retryDelayMillis = 3 * 1000;

    public static long getRetryDelayMillis() {
        return retryDelayMillis;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    

    
    /**
     * Passes maxRetry 0, so onError never schedules a reload for loads started here.
     */
    public static void showFeed(Activity activity, String feedKey) {


        loadFeed(activity, feedKey, 0);
    }

    /**
     * The key goes to isFeedCached before null is mapped to "", so the check may receive null. The
     * chain call then receives "" in its place.
     */
    public static void loadFeed(Activity activity, String feedKey, int maxRetry) {
        try {
            if (activity == null) {
                return;
            }

            boolean feedCached = isFeedCached(activity, feedKey);
            if (feedCached) {

                return;
            }

            if (feedKey == null) {
                feedKey = "";
            }

            // Exceptions thrown while the provider or chain is obtained land in the surrounding
            // catch, and the call simply does nothing.
            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {
                // Feed loads are paired with whenAllowed; reloadAd must use the same method for
                // the "feed" type.
                manager.whenAllowed(feedKey, new AdLoadCallback(activity, "feed", maxRetry));
            }

        } catch (Exception ignored) {

        }
    }

    public static void showFullscreen(Activity activity, String fullscreenKey) {


        loadFullscreen(activity, fullscreenKey, 0);
    }

    public static void loadFullscreen(Activity activity, String fullscreenKey, int maxRetry) {
        try {
            if (activity == null) {
                return;
            }

            boolean fullscreenCached = isFullscreenCached(activity, fullscreenKey);
            if (fullscreenCached) {

                return;
            }

            if (fullscreenKey == null) {
                fullscreenKey = "";
            }

            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {
                // Fullscreen loads pair with whenLoaded, the same method reloadAd uses for
                // "fullscreen".
                manager.whenLoaded(fullscreenKey, new AdLoadCallback(activity, "fullscreen", maxRetry));
            }

        } catch (Exception ignored) {

        }
    }


    public static void showInteraction(Activity activity, String interactionKey) {


        loadInteraction(activity, interactionKey, 0);
    }

    public static void loadInteraction(Activity activity, String interactionKey, int maxRetry) {
        try {
            if (activity == null) {
                return;
            }

            boolean interactionCached = isInteractionCached(activity, interactionKey);
            if (interactionCached) {

                return;
            }

            if (interactionKey == null) {
                interactionKey = "";
            }

            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {
                // Interaction loads pair with whenFailed, the same method reloadAd uses for
                // "interaction".
                manager.whenFailed(interactionKey, new AdLoadCallback(activity, "interaction", maxRetry));
            }

        } catch (Exception ignored) {

        }
    }

    


    public static void showNativeFeed(Activity activity, String feedKey) {
        loadNativeFeed(activity, feedKey, 0);
    }

    /**
     * Unlike the other kinds, a null or empty key ends the call rather than being mapped to "".
     * The key is also kept in the callback as posId, so retries reuse it.
     */
    public static void loadNativeFeed(Activity activity, String feedKey, int maxRetry) {
        try {
            if (activity == null || TextUtils.isEmpty(feedKey)) {
                return;
            }

            boolean feedCached = isNativeFeedCached(activity, feedKey);
            if (feedCached) {
                return;
            }

            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {
                manager.whenClosed(feedKey, new AdLoadCallback(activity, "nativeFeed", feedKey, maxRetry));
            }

        } catch (Exception ignored) {

        }
    }


    public static void showSplash(Activity activity, String splashKey) {


        loadSplash(activity, splashKey, 0);
    }

    public static void loadSplash(Activity activity, String splashKey, int maxRetry) {
        try {
            if (activity == null) {
                return;
            }

            boolean splashCached = isSplashCached(activity, splashKey);
            if (splashCached) {
                return;
            }

            if (splashKey == null) {
                splashKey = "";
            }

            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {
                // Splash loads pair with whenReady, the same method reloadAd uses for "splash".
                manager.whenReady(splashKey, new AdLoadCallback(activity, "splash", maxRetry));
            }

        } catch (Exception ignored) {

        }
    }

    


    public static void showVideo(Activity activity, String videoKey) {


        loadVideo(activity, videoKey, 0);
    }

    public static void loadVideo(Activity activity, String videoKey, int maxRetry) {
        try {
            if (activity == null) {
                return;
            }

            boolean videoCached = isVideoCached(activity, videoKey);
            if (videoCached) {

                return;
            }

            if (videoKey == null) {
                videoKey = "";
            }



            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {
                // Video loads pair with whenEnabled, the same method reloadAd uses for "video".
                manager.whenEnabled(videoKey, new AdLoadCallback(activity, "video", maxRetry));
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Asks the provider for a chain on every call, with no caching here. A null provider throws,
     * and callers absorb that in their catch blocks.
     */
    public static ConditionChain getAdAgent(Activity activity) {
        AdFactory adProvider = app.ad.api.AdManager.getAdProvider();
        return adProvider.createConditionChain(activity);
    }

    




    

    /**
     * Returns the chain's isReady answer for the key. A null chain or any exception gives false,
     * which lets loadFeed go on to request a load.
     */
    public static boolean isFeedCached(Activity activity, String feedType) {
        try {
            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {

                return manager.isReady(feedType);

            }
        } catch (Exception e) {

        }


        return false;
    }

    /**
     * Returns the chain's isVisible answer for the key; a null chain or an exception gives false.
     */
    public static boolean isFullscreenCached(Activity activity, String fullscreenType) {
        try {
            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {

                return manager.isVisible(fullscreenType);
            }
        } catch (Exception e) {

        }

        return false;
    }


    /**
     * Returns the chain's isEnabled answer for the key; a null chain or an exception gives false.
     */
    public static boolean isInteractionCached(Activity activity, String interactionType) {
        try {
            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {

                return manager.isEnabled(interactionType);
            }
        } catch (Exception e) {

        }

        return false;
    }


    /**
     * Checks its own inputs: a null activity or an empty key gives false without the chain being
     * created.
     */
    public static boolean isNativeFeedCached(Activity activity, String nativeFeedKey) {
        try {
            if (activity != null && !TextUtils.isEmpty(nativeFeedKey)) {
                ConditionChain manager = getAdAgent(activity);

                if (manager != null) {
                    return manager.isShown(nativeFeedKey);
                }
            }
        } catch (Exception e) {

        }

        return false;
    }


    /**
     * Returns the chain's isClicked answer for the key; a null chain or an exception gives false.
     */
    public static boolean isSplashCached(Activity activity, String splashKey) {
        try {
            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {

                return manager.isClicked(splashKey);
            }
        } catch (Exception e) {

        }

        return false;
    }



    /**
     * Returns the chain's isClosed answer for the key; a null chain or an exception gives false.
     */
    public static boolean isVideoCached(Activity activity, String videoKey) {
        try {
            ConditionChain manager = getAdAgent(activity);

            if (manager != null) {

                return manager.isClosed(videoKey);
            }
        } catch (Exception e) {
        }

        return false;
    }

    





    /**
     * One instance is registered per load and re-registered on every retry, so retryCount persists
     * across attempts.
     */
    public static class AdLoadCallback implements ConditionChain.ConditionListener {

        /**
         * Held weakly so a pending retry does not keep the Activity alive; once it is collected,
         * reloadAd does nothing.
         */
        public final WeakReference<Activity> activityRef;

        /**
         * Selects the chain method in reloadAd. It must be one of the six strings in the switch,
         * or a retry registers nothing.
         */
        public final String adType;
        /**
         * Only the nativeFeed retry reads this; the other kinds get "" from the three-argument
         * constructor.
         */
        public final String posId;

        public final int maxRetry;
        public int retryCount = 0;

        public AdLoadCallback(Activity activity, String adType, int maxRetry) {
            this(activity, adType, "", maxRetry);
        }


        public AdLoadCallback(Activity activity, String adType, String posId, int maxRetry) {
            activityRef = new WeakReference<>(activity);
            this.adType = adType;
            this.maxRetry = maxRetry;
            this.posId = posId;
        }

        @Override
        public void onSuccess() {
            Log.i("QfqAdCacheUtil", "cache onSuccess:" + adType);

        }

        /**
         * With maxRetry 2: the first error sees 0 < 2, posts a reload and sets the count to 1. The
         * second sees 1 < 2 and sets it to 2. A third error stops. So there are at most maxRetry
         * reloads, each retryDelayMillis apart.
         */
        @Override
        public void onError(int code, String message) {
            if (retryCount < maxRetry) {
                getMainHandler().postDelayed(this::reloadAd, getRetryDelayMillis());
                retryCount++;
            }
        }

        private void reloadAd() {
            // Returns without retrying if the Activity has been garbage-collected; the remaining
            // retry budget is then left unused.
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            AdFactory adProvider = app.ad.api.AdManager.getAdProvider();
            // A fresh chain is obtained for the reload instead of reusing the one from the first
            // load.
            ConditionChain sdkAgent = adProvider.createConditionChain(activity);

            switch (adType) {
                case "feed":
                    // Every kind except nativeFeed is retried with key "", whatever key the first
                    // load used.
                    sdkAgent.whenAllowed("", this);
                    break;
                case "fullscreen":
                    sdkAgent.whenLoaded("", this);
                    break;
                case "interaction":
                    sdkAgent.whenFailed("", this);
                    break;
                case "video":
                    sdkAgent.whenEnabled("", this);
                    break;
                case "splash":
                    sdkAgent.whenReady("", this);
                    break;
                case "nativeFeed":
                    sdkAgent.whenClosed(posId, this);
                    break;
            }

        }
    }
}
