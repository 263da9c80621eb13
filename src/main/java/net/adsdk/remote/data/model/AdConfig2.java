package net.adsdk.remote.data.model;

/**
 * vivo 广告配置（assets/vivoconfig.json）
 * <p>
 * channel 与应用渠道一致时才使用，mediaId 为 vivo 广告媒体 id。
 */
public class AdConfig2 {
    private String channel;
    private String mediaId;

    public String getChannel() {
        return channel;
    }

    public String getMediaId() {
        return mediaId;
    }
}
