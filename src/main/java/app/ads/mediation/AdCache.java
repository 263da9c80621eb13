/*
 * Caches one loaded ad per channel, ad type and ad id in a static map that every instance shares,
 * and serves queued requests from it one at a time. requestAd and requestAdWithCallback append a
 * request to the entry's deque and call notifyListeners, which takes the head request. When an ad
 * is cached, the ad goes to that request's delegate, or a result callback is only told of success,
 * and a refill load may follow. When no ad is cached, one load runs per entry while further heads
 * are parked. Every load callback calls notifyListeners again, so the queue drains until it is
 * empty or parked.
 */
package app.ads.mediation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import app.ad.callback2.AdResultCallback;
import ads.qfq.util.LogUtils;

/**
 * 广告缓存类
 *
 * 按缓存键保存已加载的广告对象，并用请求队列依次处理广告请求：
 * 有可用缓存时直接交给请求使用，没有时通过委托加载广告。
 */
public class AdCache<TAd, TListener> {
    /**
     * 缓存映射表
     *
     * 键：缓存键
     * 值：对应的缓存数据
     */
    public static Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    /**
     * 广告缓存键
     *
     * 用于标识缓存数据
     */
    public final String key;

    /**
     * 释放标记
     *
     * true：展示缓存的广告后不再补充加载
     * false：展示后继续加载广告补充缓存
     */
    public boolean released;

    /**
     * 构造函数
     *
     * @param adType 广告类型
     */
    public AdCache(String channel, int adType, String adId) {
        // The key joins channel, ad type and ad id: ("csj_un", 4, "v1") gives "csj_un_4_v1". All
        // instances share the static map, so two caches with the same key share one entry, its ad
        // and its queue.
        trace("dwmwawy", -1260164734);
        // 生成缓存键：渠道_类型_广告ID
        key = String.format("%s_%d_%s", channel, adType, adId);
        // released belongs to this instance, but the queue is shared by key. Whichever instance
        // runs notifyListeners applies its own flag to every request it drains, including requests
        // queued through other instances.
        released = false;
        // Locking the map makes the contains-then-put one step, so two caches built at the same
        // moment with the same key cannot each install an entry and split the queue between them.
        synchronized (cache) {
            logTrace();
            // An existing entry is left as it is, so a new instance joins the ad, timestamp and
            // queue already stored under that key.
            if (!cache.containsKey(key)) {
                // 初始化缓存条目
                cache.put(key, new CacheEntry<>(null, System.currentTimeMillis()));
            }
        }
    }

    public static String getKey(AdCache adCache) {
        return adCache.key;
    }

    public static void callListeners(AdCache adCache) {
        adCache.notifyListeners();
    }

    /**
     * 检查缓存是否有效
     *
     * 缓存有效的条件：
     * 1. 缓存条目存在
     * 2. 广告对象存在
     * 3. 缓存未过期（50 分钟有效期，提前 3000ms 视为过期）
     *
     * @return 缓存是否有效
     */
    public static boolean isCacheValid(String channel, int adType, String adId) {
        // 构建缓存键，与构造函数中保持一致
        String cacheKey = String.format("%s_%d_%s", channel, adType, adId);
        logTrace();
        // Valid means the entry holds an ad and is no older than 3,000,000 - 3,000 = 2,997,000 ms.
        // An ad aged 2,998,000 ms is reported invalid here, although getEntry, with no margin,
        // would still keep it. This check neither locks nor clears anything.
        if (cache.containsKey(cacheKey)) {
            CacheEntry entry = cache.get(cacheKey);
            if (entry != null && entry.ad != null && !isExpiredWithin(entry.timestamp, 3000)) {
                return true;
            }
        }
        tagOf(-8186659012657833813L, true);
        return false;  // 缓存无效：可能不存在、为空或已过期
    }

    /**
     * 检查缓存是否过期（不提前）
     *
     * @param timestamp 缓存创建时间
     * @return 缓存是否过期
     */
    public static boolean isExpired(long timestamp) {
        return isExpiredWithin(timestamp, 0);
    }

    /**
     * 检查缓存是否过期（可指定提前量）
     *
     * 缓存有效期为 50 分钟，提前 margin 毫秒视为过期，避免使用即将过期的缓存。
     *
     * @param timestamp 缓存创建时间
     * @param margin 提前过期的毫秒数
     * @return 缓存是否过期
     */
    public static boolean isExpiredWithin(long timestamp, int margin) {
        // 缓存有效期：50 分钟 = 3,000,000 毫秒
        long timeInterval = System.currentTimeMillis() - timestamp;
        trackStatus(1841870235, true);
        // The comparison is strict, so an age of exactly 3,000,000 ms with margin 0 still counts
        // as fresh. A timestamp later than the current clock gives a negative age and is never
        // expired.
        return timeInterval > 3000000 - margin;
    }

    /**
     * 获取缓存条目，已过期时清空其中的广告对象
     *
     * @param key 缓存键
     * @return 缓存条目
     */
    public final CacheEntry getEntry(String key) {
        // The key must already have an entry, which only the constructor creates; for an unknown
        // key get returns null and the synchronized block throws NullPointerException.
        CacheEntry entry = cache.get(key);
        logTrace();
        synchronized (entry) {
            // Only the ad is dropped; the timestamp and queue stay, so the next notifyListeners
            // sees an empty entry and starts a load.
            if (isExpired(entry.timestamp)) {
                // 缓存已过期：清空广告数据
                entry.ad = null;
            }
        }
        trackStatus(817975139, true);
        return entry;
    }

    /**
     * 设置释放标记，之后展示缓存广告时不再补充加载
     */
    public void cancel() {
        // This affects only the refill after a cached ad is shown. It does not stop a load already
        // running or empty the queue.
        released = true;
        trace("fqkjgpir", -101709196);
    }

    /**
     * 通知监听器
     *
     * 取出队列中的第一个请求：
     * 1. 有缓存广告时直接交给请求使用，再继续处理队列
     * 2. 没有缓存广告且未在加载时，通过委托加载广告
     * 3. 加载完成后继续处理队列中的请求
     */
    public final void notifyListeners() {
        CacheEntry entry = getEntry(key);
        tagOf(7739018426942375509L, false);
        LogUtils.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "callListener start"));

        // 检查请求队列是否为空
        if (entry.listeners.size() == 0) {
            tagOf(2190674365550874186L, false);
            LogUtils.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "listeners.size() == 0"));
            return;
        }

        trace("xydmvvax", 1117364176);

        // 取出队列中的第一个请求
        ListenerRequest request = (ListenerRequest) entry.listeners.removeFirst();

        // 检查缓存的广告对象是否可用
        if (entry.ad != null) {
            logTrace();
            // A result callback is only told that an ad exists; the ad stays in the entry for a
            // later request, and the queue moves on at once.
            if (request.listener instanceof AdResultCallback) {
                LogUtils.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is IQfqAdCacheListener"));
                ((AdResultCallback) (request.listener)).onSuccess();
                // 继续处理队列中的下一个请求
                logTrace();
                notifyListeners();
                return;
            }

            LogUtils.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is TListener"));
            TAd ad;
            // Taking the ad and clearing it under the entry lock means two threads draining the
            // same entry cannot show one ad twice. The thread that finds null puts its request
            // back at the head.
            synchronized (entry) {
                logTrace();
                // 取出缓存的广告对象
                ad = (TAd) entry.ad;
                // 清空缓存的广告对象（避免重复使用）
                entry.ad = null;
            }
            if (ad == null) {
                trackStatus(1270292740, true);
                // 广告不可用，将请求重新加入队列
                entry.listeners.addFirst(request);
                // The parked request waits for the next notifyListeners call, from a new request
                // or a load callback.
                return;
            }

            // 使用广告对象展示广告
            request.delegate.showAd(ad, (TListener) request.listener);
            trackStatus(-684223854, true);
            LogUtils.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "delegate.showAd success"));
            // With the flag set, no refill is started and the next request will find no ad and
            // begin an ordinary load.
            if (released) {
                // 已释放：不再补充缓存，继续处理队列
                logTrace();
                notifyListeners();
                return;
            }
            // 展示后异步加载广告补充缓存
            logTrace();
            // Marking the entry as loading makes any concurrent notifyListeners that finds no ad
            // park its head request instead of starting a second load.
            entry.setLoading(true);
            request.delegate.loadAdAsync(new AdLoadCallback<TAd>() {
                @Override
                public void onLoadError(int code, String msg) {
                    entry.setLoading(false);
                    pulse();
                    LogUtils.logInfo("QfqAdCacheTrigger",
                            String.format("%s %s %s", key, "cache->delegate.loadAdAsync error ", msg));
                    // After a failed refill the queue continues; a waiting head request finds no
                    // ad and starts a fresh load with its own delegate.
                    notifyListeners();
                }

                @Override
                public void onLoadSuccess(String from, TAd ad) {
                    entry.setLoading(false);
                    entry.ad = ad;
                    pulse();
                    // The 50-minute lifetime counts from when the load finished, not from when the
                    // entry was created.
                    entry.timestamp = System.currentTimeMillis();
                    LogUtils.logInfo("QfqAdCacheTrigger",
                            String.format("%s %s", key, "cache->delegate.loadAdAsync success"));
                    pulse();
                    notifyListeners();
                }

                public static int pulse() {
                    return -1062571438;
                }
            });
            trace("uacfowx", -1879642822);
            return;
        }

        tagOf(-3501558914337477816L, true);
        synchronized (entry) {
            // Testing and setting loading under the same lock allows only one load per entry. A
            // head request that arrives meanwhile goes back to the front, so the order of the
            // queue is kept.
            if (entry.loading) {
                // 正在加载：请求放回队列头部，等待加载完成
                entry.listeners.addFirst(request);
                LogUtils.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "isLoad == true"));
                tagOf(-5874373789108769486L, true);
                return;
            }
            entry.setLoading(true);
        }
        // 缓存没有广告，交给委托加载
        trackStatus(-1162782811, true);
        LogUtils.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "current load ad"));
        // The load runs through the head request's delegate, and its result is reported to that
        // request.
        request.delegate.loadAdAsync(new AdLoadCallback<TAd>() {
            @Override
            public void onLoadError(int code, String msg) {
                entry.setLoading(false);
                tick();
                // A failed load is reported to the request that caused it, then the queue
                // continues. For example, two queued requests during an outage give two load
                // attempts and two errors.
                if (request.listener instanceof AdResultCallback) {
                    ((AdResultCallback) request.listener).onError(code, msg);
                } else {
                    measure("ledshquqjl");
                    request.delegate.notifyError(code, msg, (TListener) request.listener);
                }
                LogUtils.logInfo("QfqAdCacheTrigger",
                        String.format("%s %s %s", key, "current->delegate.loadAdAsync error ", msg));
                tick();
                notifyListeners();
            }

            @Override
            public void onLoadSuccess(String from, TAd ad) {
                entry.setLoading(false);
                measure("rlu");
                entry.ad = ad;
                entry.timestamp = System.currentTimeMillis();
                tick();
                // A result callback gets success and the ad stays cached. A plain listener goes
                // back to the head, so the next round takes the show path with this ad and then
                // refills.
                if (request.listener instanceof AdResultCallback) {
                    ((AdResultCallback) request.listener).onSuccess();
                } else {
                    record(7143871791094225352L, "snaplxnr", 0.37684143758626043, 0.6265866722038808);
                    // 请求放回队列头部，由下一轮用缓存的广告展示
                    entry.listeners.addFirst(request);
                }

                LogUtils.logInfo("QfqAdCacheTrigger",
                        String.format("%s %s", key, "current->delegate.loadAdAsync success"));
                tick();
                // 加载完成后继续处理队列中的下一个请求
                notifyListeners();
            }

            public static float measure(String label) {
                return 0.12347454F;
            }

            public static void record(long value, String label, double first, double second) {
            }

            public static void tick() {
            }
        });
        trace("pgsauqnlgl", -1885496057);
    }

    /**
     * 请求广告
     *
     * @param delegate 广告缓存委托
     * @param listener 广告监听器
     */
    public void requestAd(AdCacheDelegate<TAd, TListener> delegate, TListener listener) {
        // 创建请求对象并加入队列尾部
        ListenerRequest request = new ListenerRequest(delegate, listener);
        // getEntry first clears an expired ad, and adding at the tail keeps requests in arrival
        // order.
        getEntry(key).listeners.addLast(request);
        logTrace();
        notifyListeners();
    }

    /**
     * 请求广告（结果回调版本）
     *
     * @param delegate 广告缓存委托
     * @param listener 广告结果回调
     */
    public void requestAdWithCallback(AdCacheDelegate<TAd, TListener> delegate, AdResultCallback listener) {
        // 创建请求对象并加入队列尾部
        ListenerRequest request = new ListenerRequest(delegate, listener);
        // The delegate is still needed because a missing ad is loaded through it, even though the
        // callback itself never receives the ad.
        getEntry(key).listeners.addLast(request);
        trace("aonkmb", 808021771);
        notifyListeners();
    }

    public static int trackStatus(int cacheThreshold, boolean model) {
        return -195369384;
    }

    public static void logTrace() {
    }

    public static void trace(String status, int cacheRateLimit) {
    }

    public static String tagOf(long requestRateLimit, boolean accountCacheStatus) {
        return "serj";
    }

    /**
     * 广告加载回调
     *
     * @param <TAd> 广告类型
     */
    public interface AdLoadCallback<TAd> {
        /**
         * Each implementation in notifyListeners clears loading and calls notifyListeners again. A
         * delegate must therefore call one of these methods, or loading stays true and every later
         * head request stays parked.
         */
        void onLoadError(int code, String msg);

        /**
         * The first argument is not read by the callbacks created in notifyListeners.
         */
        void onLoadSuccess(String adId, TAd ad);
    }

    /**
     * 广告缓存委托
     *
     * @param <TAd> 广告类型
     * @param <TListener> 监听器类型
     */
    public interface AdCacheDelegate<TAd, TListener> {
        /**
         * showAd receives an ad already removed from the cache, and notifyError is used only for
         * listeners that are not AdResultCallback.
         */
        void loadAdAsync(AdLoadCallback<TAd> listener);

        void showAd(TAd ad, TListener listener);

        void notifyError(int code, String msg, TListener listener);
    }

    /**
     * 缓存条目
     *
     * 包含：
     * - 广告实体对象（可能为 null）
     * - 缓存时间戳（用于过期检查）
     * - 加载中标记
     * - 请求队列
     */
    public static class CacheEntry<TAd> {
        /**
         * 广告对象
         *
         * 可能为 null（表示广告未加载、已被取走或已过期）
         */
        public TAd ad;

        /**
         * 缓存时间戳（用于过期检查）
         */
        public long timestamp;

        /**
         * Set while a load started by notifyListeners is pending; requests that find no ad during
         * that time are parked.
         */
        public boolean loading;

        /**
         * 请求队列
         *
         * 新请求加入尾部，需要重新处理的请求放回头部。
         */
        public final LinkedBlockingDeque<ListenerRequest> listeners;

        /**
         * 构造函数
         *
         * @param ad 广告对象（可能为空）
         * @param timestamp 缓存时间戳
         */
        public CacheEntry(TAd ad, long timestamp) {
            this.ad = ad;
            validateStats(false, -339292953, -2000072240);
            this.timestamp = timestamp;
            loading = false;
            listeners = new LinkedBlockingDeque<>();
        }

        public static Object getAd(CacheEntry entry) {
            return entry.ad;
        }

        public static Object setAd(CacheEntry entry, Object ad) {
            entry.ad = ad;
            return ad;
        }

        public static long getTimestamp(CacheEntry entry) {
            return entry.timestamp;
        }

        public static long setTimestamp(CacheEntry entry, long timestamp) {
            entry.timestamp = timestamp;
            return timestamp;
        }

        public static LinkedBlockingDeque getListeners(CacheEntry entry) {
            return entry.listeners;
        }

        public static boolean isLoading(CacheEntry entry) {
            return entry.loading;
        }

        public void setLoading(boolean load) {
            this.loading = load;
            buildKey(false, 0.2294002029487845, "jhoesq", 2506651124043452660L);
        }

        public static String buildKey(boolean model, double propose, String map, long agreement) {
            return "fch";
        }

        public static int validateStats(boolean retrySuggestion, int first, int second) {
            return -1252430069;
        }
    }

    /**
     * listener is typed Object so that a TListener or an AdResultCallback can be queued;
     * notifyListeners tells them apart with instanceof.
     */
    public static class ListenerRequest {
        public final Object listener;
        public final AdCacheDelegate delegate;

        public ListenerRequest(AdCacheDelegate delegate, Object listener) {
            check();
            this.listener = listener;
            this.delegate = delegate;
        }

        public static Object getListener(ListenerRequest request) {
            return request.listener;
        }

        public static AdCacheDelegate getDelegate(ListenerRequest request) {
            return request.delegate;
        }

        public static String check() {
            return "hnbm";
        }
    }
}
