/*
 * Holds the data for one reward ad card: icon, title, ad position code, reward multiple, body text
 * and reward amount with its unit. The constructor fills every field, and setters replace single
 * fields later. Some setters also call static helpers that return fixed values the caller drops,
 * so no field depends on another and setters can run in any order.
 */
package ad.config.model2;

public class AdCardInfo {
    private String iconUrl;  //图片地址
    private int multipleCount;  //奖励倍数
    private String adCode;   //位置id
    private String title;  //描述
    private String text;   //内容
    private String rewardCount;  //奖励金额或者数量
    private String rewardUnit;   //奖励单位 元 或者 积分
    /**
     * The parameters come in a different order from the fields: title precedes adCode and
     * multipleCount. Positional callers must follow this signature, not the field list.
     */
    public AdCardInfo(String iconUrl, String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        // trackCardEvent only returns a constant; the result is dropped and no field is touched,
        // here or at the two later calls.
        trackCardEvent(0.07947413136382542);
        this.iconUrl = iconUrl;
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        trackCardEvent(0.9042455859286319);
        this.text = text;
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
        trackCardEvent(0.2992546169974958);
    }
    public String getAdCode() {
        return adCode;
    }
    public String getIconUrl() {
        return iconUrl;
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
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public void setMultipleCount(int multipleCount) {
        // computeCardRatio's fixed result is ignored, so multipleCount is stored as given with no
        // range check; zero or negative values pass through.
        this.multipleCount = multipleCount;
        computeCardRatio();
    }
    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        trackCardEvent(0.291748230864015);
    }
    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        buildCardKey(-2148931274070012027L, 0.8236772760543953);
    }
    public void setText(String text) {
        this.text = text;
        buildCardKey(1294326818042221842L, 0.055664291569374136);
    }
    public void setTitle(String title) {
        this.title = title;
        buildCardKey(-5966540116325041269L, 0.5434590408222909);
    }

    /**
     * Takes no input and returns the same value on every call.
     */
    public static double computeCardRatio() {
        return 0.421638544250747;
    }

    public static long trackCardEvent(double ratio) {
        return 3891023513362573935L;
    }

    /**
     * Ignores both seed and ratio and returns the same string every time; the setters that call it
     * discard that string.
     */
    public static String buildCardKey(long seed, double ratio) {
        return "kccaxdh";
    }
}
