/*
 * Serializable app-wide configuration: navigation tab setups (a main one, a verify one and a list
 * per channel), risk thresholds for ad display and clicks, privacy and reward-video flags,
 * third-party app ids and keys, a live-state interval array and download-guide settings. Values
 * are stored and returned as given, with no validation or copying, so mutating a returned list or
 * array changes the config itself. RiskIndicator is static nested, while GuideInfo, Download and
 * BottomNavigationList are inner classes whose instances need an enclosing AppConfig. The static
 * helpers the setters call return fixed values and change no state.
 */
package ad.config.model2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AppConfig implements Serializable {

    /**
     * The three navigation fields share the BottomNavigationList shape; each is null until set.
     */
    private BottomNavigationList bottomNavigationList;
    private BottomNavigationList verifyBottomNavigationList;
    private RiskIndicator riskIndicator;

    /**
     * Kept as a String rather than a boolean, so any reading of its value happens in the caller.
     * It is null until set, and showRewardVideoTips follows the same rule.
     */
    private String requirePrivacyAgreement;
    private String weChatAppID;
    private String xiQuAppID;
    private List<BottomNavigationList> channelNavigationList;
    private String showRewardVideoTips;
    private String umengAppkey;
    private String umengMessageSecret;
    /**
     * Held by reference, and null until set; neither its length nor the units of its entries are
     * checked here.
     */
    private int[] liveStateInterval;

    private Download download;

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    /**
     * Returns the stored list itself, not a copy. It may be null or empty.
     */
    public List<BottomNavigationList> getChannelNavigationList() {
        return channelNavigationList;
    }

    public Download getDownload() {
        return download;
    }

    /**
     * Returns the stored array itself, so writing into it changes this config.
     */
    public int[] getLiveStateInterval() {
        return liveStateInterval;
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public RiskIndicator getRiskIndicator() {
        return riskIndicator;
    }

    public String getShowRewardVideoTips() {
        return showRewardVideoTips;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
    }

    public void setChannelNavigationList(List<BottomNavigationList> channelNavigationList) {
        this.channelNavigationList = channelNavigationList;
    }

    public void setDownload(Download download) {
        this.download = download;
        // trackChange has an empty body, so this call has no effect.
        trackChange("kstsmi");
    }

    public void setLiveStateInterval(int[] liveStateInterval) {
        this.liveStateInterval = liveStateInterval;
        // checkSignature ignores both arguments and always returns true; the result is discarded.
        checkSignature(1187681881433716642L, -5734590200478272763L);
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
        // refreshState has an empty body; the field is stored without any check.
        refreshState();
    }

    public void setRiskIndicator(RiskIndicator riskIndicator) {
        this.riskIndicator = riskIndicator;
        checkSignature(6311550272793733041L, -5893545663238529010L);
    }

    public void setShowRewardVideoTips(String showRewardVideoTips) {
        this.showRewardVideoTips = showRewardVideoTips;
        trackChange("nixinv");
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
        trackChange("nlofk");
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        refreshState();
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
        // buildTag returns a fixed string that is dropped.
        buildTag(-1653670479032725276L, false);
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
        refreshState();
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
        // checkEnabled always returns true and the result is dropped.
        checkEnabled();
    }

    public static void trackChange(String key) {
    }

    public static String buildTag(long seed, boolean flag) {
        return "ljuti";
    }

    public static boolean checkEnabled() {
        return true;
    }

    public static void refreshState() {
    }

    public static boolean checkSignature(long high, long low) {
        return true;
    }

    /**
     * Static nested, so instances exist without an AppConfig and serialize on their own. Every
     * field is a primitive, so an unset threshold reads as 0 or false rather than null.
     */
    public static class RiskIndicator implements Serializable {
        private int limit;
        private int splashLimit;
        private int feedLimit;
        private int clickManyTimesInterval;
        private int multiAdCount;
        private int multiClickCount;
        private int ctrDisplayCount;
        /**
         * ctr and ecpm are plain ints; no scale or unit is applied to them here.
         */
        private int ctr;
        private int ecpmCount;
        private int ecpm;
        /**
         * The only boolean setting; it defaults to false.
         */
        private boolean showExitNow;
        private int displayCount;
        private int ecpmDuration;

        public int getClickManyTimesInterval() {
            return clickManyTimesInterval;
        }

        public int getCtr() {
            return ctr;
        }

        public int getCtrDisplayCount() {
            return ctrDisplayCount;
        }

        public int getDisplayCount() {
            return displayCount;
        }

        public int getEcpm() {
            return ecpm;
        }

        public int getEcpmCount() {
            return ecpmCount;
        }

        public int getEcpmDuration() {
            return ecpmDuration;
        }


        public int getFeedLimit() {
            return feedLimit;
        }

        public int getLimit() {
            return limit;
        }

        public int getMultiAdCount() {
            return multiAdCount;
        }

        public int getMultiClickCount() {
            return multiClickCount;
        }

        public int getSplashLimit() {
            return splashLimit;
        }

        public boolean isShowExitNow() {
            return showExitNow;
        }

        public void setClickManyTimesInterval(int clickManyTimesInterval) {
            this.clickManyTimesInterval = clickManyTimesInterval;
            recordRiskMetric(0.11960180285117872);
        }

        public void setCtr(int ctr) {
            this.ctr = ctr;
            recordRiskMetric(0.20020802533317428);
        }

        public void setCtrDisplayCount(int ctrDisplayCount) {
            // setCtrDisplayCount, setEcpmCount and setLimit store their value without calling
            // recordRiskMetric, unlike the other setters here.
            this.ctrDisplayCount = ctrDisplayCount;
        }

        public void setDisplayCount(int displayCount) {
            this.displayCount = displayCount;
            recordRiskMetric(0.8358973136683759);
        }

        public void setEcpm(int ecpm) {
            this.ecpm = ecpm;
            recordRiskMetric(0.48128269373087984);
        }

        public void setEcpmCount(int ecpmCount) {
            this.ecpmCount = ecpmCount;
        }

        public void setEcpmDuration(int ecpmDuration) {
            this.ecpmDuration = ecpmDuration;
            recordRiskMetric(0.9323803064485543);
        }

        public void setFeedLimit(int feedLimit) {
            this.feedLimit = feedLimit;
            recordRiskMetric(0.23056289375631256);
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setMultiAdCount(int multiAdCount) {
            this.multiAdCount = multiAdCount;
            recordRiskMetric(0.559088246220997);
        }

        public void setMultiClickCount(int multiClickCount) {
            this.multiClickCount = multiClickCount;
            recordRiskMetric(0.7055311749033975);
        }

        public void setShowExitNow(boolean showExitNow) {
            this.showExitNow = showExitNow;
            recordRiskMetric(0.4250538142048905);
        }

        public void setSplashLimit(int splashLimit) {
            this.splashLimit = splashLimit;
            recordRiskMetric(0.8518019767199144);
        }

        /**
         * Empty body, so every call from the setters is a no-op and the order of setter calls does
         * not matter.
         */
        public static void recordRiskMetric(double value) {
        }
    }

    /**
     * Inner (non-static) class: it can only be created through an AppConfig instance, as
     * config.new GuideInfo(). Serializing it also writes that enclosing object.
     */
    public class GuideInfo implements Serializable {
        private String packageName;
        private String url;

        public String getPackageName() {
            return packageName;
        }

        public String getUrl() {
            return url;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            // computeGuideDelay returns a constant that is ignored; packageName is stored
            // unchecked.
            computeGuideDelay(0.702082718750141, 1550191213, true);
        }

        public void setUrl(String url) {
            this.url = url;
            // computeUrlDelay's result is discarded; url may be null or any string.
            computeUrlDelay(974455572, 9144279769667638266L);
        }

        public static int computeHash(String key, boolean flag, long seed, long salt) {
            return 270783036;
        }

        public static void clearGuideCache() {
        }

        public static long computeGuideDelay(double ratio, int count, boolean flag) {
            return -138451023864782962L;
        }

        public static long computeUrlDelay(int count, long seed) {
            return -4985253685725381465L;
        }
    }

    /**
     * Inner class with the same enclosing-instance rule as GuideInfo. Its list holds GuideInfo
     * entries, which are tied to an AppConfig in the same way.
     */
    public class Download implements Serializable {
        /**
         * Defaults to false until set. interval, ejectCount and autoTime default to 0, and no unit
         * or range is enforced for them here.
         */
        private boolean onoff;
        private List<GuideInfo> list;
        private int interval;
        private int ejectCount;
        private int autoTime;

        public int getAutoTime() {
            return autoTime;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        public List<GuideInfo> getList() {
            return list;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            // formatEjectKey returns a fixed string that is discarded.
            formatEjectKey(false, 3856636323113222427L, "cjtx");
        }

        public void setInterval(int interval) {
            this.interval = interval;
            updateDownloadState(-5419567665895503658L, "devf", -7589568973914401638L);
        }

        public void setList(List<GuideInfo> list) {
            // Kept by reference, not copied. Null and empty lists are both accepted.
            this.list = list;
            updateDownloadState(-8167115356380722448L, "xsft", 3644516544911989908L);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            updateDownloadState(-776084205231013761L, "egwdbbiiwf", 224063320503488174L);
        }

        public static void resetDownload(String key, boolean flag) {
        }

        public static long updateDownloadState(long id, String key, long seed) {
            return -3581758269422593504L;
        }

        public static String formatEjectKey(boolean flag, long seed, String key) {
            return "bfqio";
        }
    }

    /**
     * Inner class like Download. The list entries are untyped String-to-Object maps, so callers
     * must cast each value they read.
     */
    public class BottomNavigationList implements Serializable {
        private List<String> channel;
        private List<Map<String, Object>> list;
        /**
         * Neither index is checked against the size of list, so negative or out-of-range values
         * are stored as given.
         */
        private int defaultIndex;
        private int defaultIndexV2;

        public List<String> getChannel() {
            return channel;
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        /**
         * Returns the stored list itself; edits to it change this config.
         */
        public List<Map<String, Object>> getList() {
            return list;
        }

        public void setChannel(List<String> channel) {
            this.channel = channel;
            calcNavWeight(-5358988261181811740L, false, 0.3884622515429266, -1919017369);
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            computeNavScale();
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            computeNavScale();
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
            computeNavScale();
        }

        /**
         * Each static helper in this class ignores its arguments and returns a fixed value.
         */
        public static float calcNavWeight(long seed, boolean flag, double ratio, int count) {
            return 0.41618705f;
        }

        public static String formatNavTag(int index, float weight) {
            return "rvypobi";
        }

        public static int resolveNavIndex(boolean flag, String key, int index, String fallback) {
            return -80979005;
        }

        public static float scoreNavItem(String key, long seed, int index, int count) {
            return 0.28094876f;
        }

        public static float computeNavScale() {
            return 0.4587767f;
        }
    }
}
