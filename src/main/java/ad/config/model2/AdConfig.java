/*
 * Holds four string settings for an ad: a channel, a media id, and reward and splash values, each
 * set and read through plain accessors. Setters store the value as given, with no check for null
 * or empty input.
 */
package ad.config.model2;

/**
 * 广告配置
 */
public class AdConfig {

    private String channel;
    private String mediaId;
    private String reward;
    private String splash;

    public String getChannel() {return channel;}

    public String getMediaId() {return mediaId;}

    public String getReward() {
        return reward;
    }

    public String getSplash() {
        return splash;
    }

    public void setChannel(String channel) {

        adConfigKey(-8597557185796468016L, 8409446328280257234L, -21377502); this.channel = channel;
    }

    /**
     * Returns the same fixed string whatever its arguments; the setters that call it ignore the
     * result, so the call has no effect on any stored field.
     */
    public static String adConfigKey(long temp, long ratio, int code) {
        return "qlj";
    }

    public void setMediaId(String mediaId) {

        adConfigKey(3351078241549023636L, 3946635648304058110L, -1206670765); this.mediaId = mediaId;
    }

    public void setReward(String reward) {

        adConfigKey(7086186637304644997L, -4949554264198109548L, -272812204);
        this.reward = reward;
    }

    public void setSplash(String splash) {this.splash = splash;}
}
