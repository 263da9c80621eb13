package app.ads.util;

import ads.qfq.util.AdIndexManager;

/**
 * 广告展示计数
 * <p>
 * 按广告类型累计当天的展示次数（4 激励视频，5 全屏视频），
 * 计数保存在 video_count_{type}，新的一天由 AdIndexManager.resetAdCounters 清零。
 */
public final class AdCache {

    private AdCache() {
    }

    /**
     * 记录一次展示
     *
     * @param type 广告类型
     */
    public static void markShown(int type) {
        String key = "video_count_" + type;
        AdIndexManager.putIntValue(key, AdIndexManager.getIntValue(key) + 1);
    }
}
