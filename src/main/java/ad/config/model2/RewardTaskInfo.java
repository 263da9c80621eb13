/*
 * Holds one reward task: title, ad position code, reward multiple, text, and reward amount with
 * its unit. It has the same fields as AdCardInfo minus the icon URL. The constructor and some
 * setters call static helpers that return constants and keep no state.
 */
package ad.config.model2;

public class RewardTaskInfo {
    private int multipleCount;
    private String adCode;
    private String title;
    private String text;
    /**
     * A String, so the amount is neither parsed nor validated; "0.5" and "abc" are stored the same
     * way.
     */
    private String rewardCount;
    private String rewardUnit;

    /**
     * The parameter order matches AdCardInfo's constructor with iconUrl removed: title, adCode,
     * multipleCount, text, rewardCount, rewardUnit.
     */
    public RewardTaskInfo(String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        // trackRewardEvent returns a fixed int that is dropped; neither call here affects the
        // fields.
        trackRewardEvent(0.5948429711462545, "uacrpi", 0.36983877f, 0.06524855f);
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        this.rewardCount = rewardCount;
        trackRewardEvent(0.2013754684090886, "fxg", 0.46949857f, 0.52835995f);
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        // computeRewardScore's fixed result is ignored, and multipleCount is not range-checked.
        computeRewardScore();
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        trackRewardEvent(0.31114655191631124, "xpe", 0.9064737f, 0.9720999f);
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
        // notifyTitleChanged has an empty body, so the title is stored with no other effect.
        notifyTitleChanged(-1761352017579066411L, -1362364816, 0.0021238923f, -3456114423199246083L);
    }

    public static void clearRewardCache() {
    }

    public static void notifyTitleChanged(long seed, int count, float weight, long salt) {
    }

    public static long computeRewardLimit(boolean flag, long seed) {
        return -2412889897873731995L;
    }

    public static int trackRewardEvent(double ratio, String key, float weight, float scale) {
        return 759823552;
    }

    public static int computeRewardScore() {
        return 580360691;
    }
}
