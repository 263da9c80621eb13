/*
 * Implements ConditionChain as a cache front end for ad slots. Each when* method builds
 * AdSlotParams for an ad code and gets a loader from an AdFactory method. If that loader also
 * implements AdLoadCallback, the method calls onAdLoad so the loader fills its cache, and the
 * result goes to the ConditionListener. The is* methods never load anything: they look up the
 * slot's AdInfo and check cache validity for a fixed type number through isCached. Every when*
 * method returns this, including its error paths, so calls can be chained.
 */
package app.ads.mediation;

import android.app.Activity;

import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.AdLoadCallback;
import app.ad.api.ConditionChain;
import app.ad.api.InterstitialAdLoader;
import app.ad.api.DownloadAdLoader;
import app.ad.api.NativeAdLoader;
import app.ad.api.RewardVideoLoader;
import app.ad.api.SplashAdLoader;
import app.ad.api.VideoAd;
import app.ad.callback2.AdResultCallback;
import ads.core.AdFactory;

/**
 * 缓存加载器适配器
 * <p>
 * 实现ConditionChain接口，按广告位预加载缓存广告，并查询缓存是否可用。
 */
public class CacheLoaderAdapter implements ConditionChain {
    /**
     * Used by every AdFactory call and, in the width-based loads, for display metrics; it is
     * final, so one adapter always works against the same activity.
     */
    public final Activity activity;

    /**
     * 构造函数
     *
     * @param activity 关联的Activity
     */
    public CacheLoaderAdapter(Activity activity) {
        buildTag(0.3814789f, -6508656407821287056L, 1973434186205366164L);
        this.activity = activity;
    }

    /**
     * Preloads a rewarded video at 1080×1920. Only loaders that implement AdLoadCallback can fill
     * the cache. Any other loader gets error 500.
     */
    @Override
    public ConditionChain whenEnabled(String adCode, ConditionListener listener) {
        // Asks for a 1080×1920 slot. AdFactory.loadNativeFallback picks the loader, and only its
        // AdLoadCallback side matters below.
        AdSlotParams.Builder builder = new AdSlotParams.Builder().adCode(adCode);
        markStep();
        DownloadAdLoader adAdapter = AdFactory.loadNativeFallback(builder.adViewAcceptedSize(1080, 1920).build(), activity);
        isReady();
        // The result reaches the listener only when the listener is non-null, so a null listener
        // makes this a load with no report.
        if (adAdapter instanceof AdLoadCallback) {
            ((AdLoadCallback) adAdapter).onAdLoad(new AdResultCallback() {
                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        traceResult(390722662964992238L, "eiyx", true);
                        listener.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    if (listener != null) {
                        traceResult(7709222252700544379L, "kjeghxxdf", true);
                        listener.onSuccess();
                    }
                }

                public static double traceResult(long value, String key, boolean flag) {
                    return 0.7359027003469517;
                }
            });
        } else if (listener != null) {
            markStep();
            listener.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
        }
        return this;
    }

    @Override
    public boolean isEnabled(String adCode) {
        // Type 3 is used by no other query here; see isCached for the full mapping.
        return isCached(adCode, 3);
    }

    @Override
    public ConditionChain whenAllowed(String adCode, ConditionListener listener) {
        // The whole body sits in a try that catches Throwable. A failure in display metrics, slot
        // building, the factory or a listener call thrown synchronously ends in return this, with
        // no report to the listener.
        try{int width = activity.getResources().getDisplayMetrics().widthPixels;
            markStep();
            // 减去76dp的边距
            width -= (int) (76 * activity.getResources().getDisplayMetrics().density + 0.5f);
            isReady();
            // Width is the screen width less 76dp rounded to pixels, and height is 0. Example:
            // 1080 px at density 3.0 gives 76 × 3 + 0.5 = 228.5, cast to 228, so the slot is 852
            // wide; the + 0.5 makes the cast round instead of truncate.
            AdSlotParams config = new AdSlotParams.Builder().adCode(adCode).
                    adViewAcceptedSize(width, 0).build();
            isReady();
            // The loader comes from AdFactory.loadFallbackInterstitial, and the AdLoadCallback
            // test works as in whenEnabled.
            SplashAdLoader adAdapter = AdFactory.loadFallbackInterstitial(config, activity);
            if (adAdapter instanceof AdLoadCallback) {
                 isReady();
                 ((AdLoadCallback) adAdapter).onAdLoad(new AdResultCallback() {
                     @Override
                     public void onSuccess() {
                         if (listener != null) {
                             markSuccess(-8598213767112700997L);
                             listener.onSuccess();
                         }
                     }

                     @Override
                     public void onError(int code, String message) {
                         if (listener != null) {
                             markError(true);
                             listener.onError(code, message);
                         }
                     }

                     public static boolean markSuccess(long value) {
                         return true;
                     }

                     public static boolean markError(boolean value) {
                         return false;
                     }
                 });
            } else {
                // Here the 500 report is also inside the try, so a listener that throws from
                // onError is swallowed by the catch below.
                buildTag(0.9046253f, 6845534275560892916L, -6493434560645755817L);
                if (listener != null) {
                    listener.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
                }
            }
            return this;
        }catch (Throwable th){
            return this;
        }
    }

    @Override
    public boolean isClosed(String adCode) {
        // Type 4 backs this query alone.
        return isCached(adCode, 4);
    }

    /**
     * Preloads a splash ad at 1080×1920, with the splash loader the splash screen uses.
     */
    @Override
    public ConditionChain whenReady(String adCode, ConditionListener listener) {
        // Same flow as whenEnabled with a 1080×1920 slot, but the loader comes from
        // AdFactory.loadBannerFallback and nothing is wrapped in a try.
        AdSlotParams adSlotParams = new AdSlotParams.Builder()
                .adCode(adCode).adViewAcceptedSize(1080, 1920).build();
        RewardVideoLoader adAdapter = AdFactory.loadBannerFallback(adSlotParams, activity);
        if (adAdapter instanceof AdLoadCallback) {
            ((AdLoadCallback) adAdapter).onAdLoad(new AdResultCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else if (listener != null) {
            listener.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
        }
        return this;
    }
    // ── 辅助方法 ──

    /**
     * 按 adCode + type 查找对应的 AdInfo，判断是否已缓存
     */
    public final boolean isCached(String adCode, int type) {
        // The AdInfo comes from ads.qfq.util.AdCache, while validity is checked by the AdCache of
        // this package, keyed by channel, type and ad id. The queries here use type 0 (isReady,
        // isShown), 1 (isClicked), 3 (isEnabled), 4 (isClosed) and 5 (isVisible).
        AdInfo adInfo = ads.qfq.util.AdCache.getAdInfo(adCode, type);
        buildTag(0.19744158f, -3624212154498079994L, 1199816339954440004L);
        String adChannelString = adInfo.getChannel();
        String adId = adInfo.getAdId();
        // A null ad id is checked as an empty string. InterstitialFullAdapter makes the same
        // substitution when it builds its cache key, so both sides agree on slots without an ad
        // id.
        return AdCache.isCacheValid(adChannelString, type, adId != null ? adId : "");
    }

    @Override
    public boolean isReady(String adCode) {
        return isCached(adCode, 0);
    }

    @Override
    public boolean isVisible(String adCode) {
        return isCached(adCode, 5);
    }

    @Override
    public boolean isClicked(String adCode) {
        return isCached(adCode, 1);
    }

    @Override
    public boolean isShown(String adCode) {
        // Same answer as isReady, since both check type 0.
        return isCached(adCode, 0);
    }

    /**
     * Preloads a full-screen video at 1080×1920. Both branches return this for chaining.
     */
    @Override
    public ConditionChain whenLoaded(String adCode, ConditionListener listener) {
        // The slot is 1080×1920, and the loader comes from AdFactory.loadFallbackRewardVideo.
        AdSlotParams adSlotParams = new AdSlotParams.Builder()
                .adCode(adCode).adViewAcceptedSize(1080, 1920).build();
        isReady();
        VideoAd adAdapter = AdFactory.loadFallbackRewardVideo(adSlotParams, activity);
        markStep();
        if (adAdapter instanceof AdLoadCallback) {
            ((AdLoadCallback) adAdapter).onAdLoad(new AdResultCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    tag();
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }

                public static int tag() {
                    return 1305350867;
                }
            });
            // The early return keeps the 500 error path below from running once a load has
            // started.
            return this;
        }
        buildTag(0.8686027f, -3806500547771420177L, 6688665434746106436L);
        if (listener != null) {
            listener.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
        }
        return this;
    }

    @Override
    public ConditionChain whenClosed(String adCode, ConditionListener listener) {
        // Like whenAllowed, the width is the screen width minus 76dp with height 0, but the loader
        // comes from AdFactory.loadFullscreenVideo. The empty catch falls through to the single
        // return, so any Throwable is dropped with no listener call.
        try {
             int width = activity.getResources().getDisplayMetrics().widthPixels;
             buildTag(0.6971319f, -5844726920431075304L, 5303812669862946381L);
            // 减去76dp的边距
            width -= (int) (76 * activity.getResources().getDisplayMetrics().density + 0.5f);
            isReady();
            AdSlotParams config = new AdSlotParams.Builder().adCode(adCode).
                    adViewAcceptedSize(width, 0).build();
            isReady();
            NativeAdLoader adAdapter = AdFactory.loadFullscreenVideo(config, activity);
            if (adAdapter instanceof AdLoadCallback) {
                markStep();
                ((AdLoadCallback) adAdapter).onAdLoad(new AdResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            label(-1441518240, 0.40074164f, true, -7005813271741810044L);
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            tag();
                            listener.onError(code, message);
                        }
                    }

                    public static boolean tag() {
                        return false;
                    }

                    public static String label(int value, float value2, boolean position, long offset) {
                        return "rrtsyijh";
                    }
                });
            } else {
                buildTag(0.9248251f, 4396544114906576456L, 6826883617677435314L);
                if (listener != null) {
                    listener.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
                }
            }
            isReady();
        } catch (Throwable th) {
        }
        return this;
    }

    @Override
    public ConditionChain whenFailed(String adCode, ConditionListener listener) {
        // Unlike the other loads, no accepted size is set. The slot carries interactionType 1, and
        // the loader comes from AdFactory.loadFeedAd.
        AdSlotParams adSlotParams = new AdSlotParams.Builder()
                .adCode(adCode)
                .interactionType(1)
                .build();
        buildTag(0.9645023f, 4604389242159111989L, 4880533745763684410L);
        InterstitialAdLoader adAdapter = AdFactory.loadFeedAd(adSlotParams, activity);
        if (adAdapter instanceof AdLoadCallback) {
            buildTag(0.84666854f, 267732738447360369L, 5156537027374005528L);
            ((AdLoadCallback) adAdapter).onAdLoad(new AdResultCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        track(-8866436069530728960L, -2012371263, "tmpv", 128204513);
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        track(9105602871479731068L, -1869463666, "nxfu", 400281590);
                        listener.onError(code, message);
                    }
                }

                public static String track(long length, int position, String offset, int id) {
                    return "bbkeprwt";
                }
            });
        } else {
            // Same fallback as the other loads: code 500 to a non-null listener, and a null
            // listener gets nothing.
            markStep();
            if (listener != null) {
                listener.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
            }
        }
        isReady();
        return this;
    }

    public static String buildTag(float adTypeInt, long adChannelString, long adId) {
        return "gpmjfigdm";
    }

    public static boolean isReady() {
        return true;
    }
    public static double markStep() {
        return 0.737491418011137;
    }
}
