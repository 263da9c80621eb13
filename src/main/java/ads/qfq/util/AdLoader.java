/*
 * Requests reward and full-screen video ads from the openadsdk SDK through one shared AdLoader.
 * requestAd and loadAd queue each request on a serial executor backed by a single-thread pool, so
 * the calls that start loads run one at a time in submission order. With a callback, the loaded ad
 * goes to it. With a null callback, the load is a preload: the ad is kept in a map keyed by ad id
 * until popRewardVideoAd or popFullScreenAd takes it out. getInstance must have run before loadAd,
 * which uses the static instance and serialExecutor set there.
 */
package ads.qfq.util;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.callback2.AdCallback;
import app.ad.callback2.FullScreenVideoCallback;
import app.ad.callback2.RewardVideoCallback;
import app.ads2.AdSdkManager;

public class AdLoader {
    public static volatile AdLoader instance;
    public TTAdNative adNative;
    public Context context;
    public Map<String, TTRewardVideoAd> rewardVideoAds;
    public Map<String, TTFullScreenVideoAd> fullScreenVideoAds;
    public static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "QfqVideoMyDownloadManager #" + threadNumber.getAndIncrement());
        }
    };
    //非核心线程的保活时间, 非核心线程超过该时间会被回收
    private static final long KEEP_ALIVE_TIME = 1;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Capacity is 128, but SerialExecutor hands tasks to the pool only one at a time.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
    /**
     * One core thread and one maximum thread, so work on this pool never runs in parallel.
     */
    public static final Executor threadPool = new ThreadPoolExecutor(1, 1,
            KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, workQueue, threadFactory);

    // Runs submitted tasks one after another on the thread pool
    public static class SerialExecutor implements Executor {
        /**
         * taskQueue holds wrapped tasks not yet given to the pool; pendingTask is the one last
         * given, or null once the queue has run dry.
         */
        public final ArrayDeque<Runnable> taskQueue = new ArrayDeque<>();
        public Runnable pendingTask;

        @Override
        public synchronized void execute(final Runnable command) {
            // Each command is wrapped so that its finally block hands the next queued task to the
            // pool even if the command throws, which keeps the chain moving.
            taskQueue.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Only an idle executor starts the chain itself; otherwise the running task's finally
            // picks this one up.
            if (pendingTask == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            if ((pendingTask = taskQueue.poll()) != null) {
                threadPool.execute(pendingTask);
            }
        }
    }
    /**
     * Static, but assigned by getInstance through the instance, and null until then.
     */
    public static Executor serialExecutor;

    public AdLoader() {
        rewardVideoAds = new ConcurrentHashMap<>();
        fullScreenVideoAds = new ConcurrentHashMap<>();

    }

    /**
     * Double-checked locking on the class; the volatile field lets the inner null check see
     * another thread's result.
     */
    public static AdLoader getInstance() {
        // 双重检测机制
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                    instance.serialExecutor = new SerialExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Only adType 4 and 5 do anything; any other value is queued and runs as a no-op.
     */
    public final void loadAd(AdSlotParams param, AdInfo adParam, int adType, AdCallback cb) {
        instance.serialExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 4: reward video, 5: full screen video
                if (adType == 4){
                    loadRewardVideoAd2(param, adParam, cb);
                } else if (adType == 5){
                    loadFullScreenAd(param, adParam, cb);
                }
            }
        });
    }

    /**
     * A null adParam is dropped without calling cb.
     */
    public void requestAd(AdSlotParams param, AdInfo adParam, int adType, AdCallback cb){
        if (adParam != null) {
            loadAd(param, adParam, adType, cb);
        }
    }

    /**
     * Always asks for one ad, 1080x1920 images and a 500x500 express view, with deep links on and
     * media extra "15". type is passed as 7 from the reward path and 8 from the full-screen path.
     * Orientation 0 maps to 1 and every other value to 2.
     */
    public final AdSlot buildAdSlot(AdSlotParams param, String codeId, int type) {
        String userId = AdSdkManager.getInstance().getDeviceIdValue();
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setNativeAdType(type)
                // 1: vertical, 2: horizontal
                .setOrientation(param.getOrientation() == 0 ? 1 : 2)
                //额外参数透传
                .setMediaExtra("15")
                .setUserID(userId)
                .build();
    }

    /**
     * Built once from the context field and reused; a null result is retried on the next call and
     * makes the load methods report failure.
     */
    public final TTAdNative getAdNative(){
        if(adNative == null) {
            adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(context);
        }
        return adNative;
    }

    /**
     * Hands out a preloaded ad at most once, since it is removed as it is returned. Returns null
     * for a null adParam, a null or empty id, or no cached ad.
     */
    public TTFullScreenVideoAd popFullScreenAd(AdInfo adParam) {
        TTFullScreenVideoAd ttFullScreenVideoAd = null;
        if (adParam != null) {
            String adId = adParam.getAdId();
            if (adId != null && !adId.equals("") && fullScreenVideoAds.containsKey(adId)) {
                ttFullScreenVideoAd = fullScreenVideoAds.get(adId);
                Log.i("qfq_fullscreen", "读缓存");
                fullScreenVideoAds.remove(adId);
            }
        }

        return ttFullScreenVideoAd;
    }

    /**
     * cb, when not null, must be a FullScreenVideoCallback, because it is cast on every report.
     * SDK errors pass their own code through; a missing TTAdNative or a null ad reports 5200.
     */
    public final void loadFullScreenAd(AdSlotParams param, AdInfo adParam, AdCallback cb) {
        // 创建TTAdNative对象
        if (getAdNative() == null) {
            if (cb != null) {
                ((FullScreenVideoCallback) cb).onLoadFailed(5200, "全屏广告异常");
            }
            return;
        }
        TTAdNative.FullScreenVideoAdListener adListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                if (cb != null) {
                    ((FullScreenVideoCallback) cb).onLoadFailed(i, s);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

                if (ttFullScreenVideoAd != null) {
                    if (cb != null) {
                        Log.i("qfq_fullscreen", "加载成功");
                        ((FullScreenVideoCallback)cb).onFullScreenVideoAdLoad(ttFullScreenVideoAd);
                    } else {
                        Log.i("qfq_fullscreen", "预加载成功");
                        // A later preload under the same ad id replaces the earlier ad.
                        fullScreenVideoAds.put(adParam.getAdId(), ttFullScreenVideoAd);

                    }

                } else if (cb != null) {
                    ((FullScreenVideoCallback)cb).onLoadFailed(5200, "全屏广告异常");
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        };

        // adParam must not be null here because its id builds the slot; requestAd checks this,
        // loadAd does not.
        getAdNative().loadFullScreenVideoAd(buildAdSlot(param, adParam.getAdId(), 8), adListener);

    }

    /**
     * Same take-once rule as popFullScreenAd, with blank ids judged by JsonUtil.isBlank.
     */
    public TTRewardVideoAd popRewardVideoAd(AdInfo adParam) {
        TTRewardVideoAd ttRewardVideoAd = null;
        if (adParam != null) {
            String adId = adParam.getAdId();
            if (!JsonUtil.isBlank(adId) && rewardVideoAds.containsKey(adId)) {
                ttRewardVideoAd = rewardVideoAds.get(adId);
                rewardVideoAds.remove(adId);

            }
        }
        return ttRewardVideoAd;
    }

    /**
     * cb, when not null, must be a RewardVideoCallback. Every failure reports code 2400, and SDK
     * errors keep their own code and message in the text, so onError(20001, "no ad") becomes
     * onLoadFailed(2400, "20001,no ad").
     */
    public final void loadRewardVideoAd2(AdSlotParams param, AdInfo adParam, AdCallback cb) {
        // 创建TTAdNative对象
        if (getAdNative() == null) {
            if (cb != null) {
                ((RewardVideoCallback) cb).onLoadFailed(2400, "TTAdNative is null");
            }
            return;
        }
        TTAdNative.RewardVideoAdListener adListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                if (cb != null) {
                    String err = String.format("%d,%s", i, s);
                    ((RewardVideoCallback)cb).onLoadFailed(2400, err);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {


                if (ttRewardVideoAd != null) {
                    if (cb != null) {
                        ((RewardVideoCallback)cb).onRewardVideoAdLoad(ttRewardVideoAd);
                    } else {
                        // Preload path: a later preload under the same ad id replaces the earlier
                        // ad.
                        rewardVideoAds.put(adParam.getAdId(), ttRewardVideoAd);
                    }
                } else {
                    if (cb != null) {
                        ((RewardVideoCallback) cb).onLoadFailed(2400, "ttRewardVideoAd is null");
                    }
                }

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        };
        getAdNative().loadRewardVideoAd(buildAdSlot(param, adParam.getAdId(), 7), adListener);
    }
}
