/*
 * Holds the identity and display details of one ad. The id, channel and render type are set by the
 * constructor, and the module, module name, source and description are set afterwards through
 * setters. It is Serializable, so it can be passed inside a Bundle or an Intent.
 * AdActionReport.create reads only the id and channel, and only when it is given a non-null
 * AdInfo.
 */
package ad.config.model2;

import java.io.Serializable;

/**
 * Ad info
 */
public class AdInfo implements Serializable {

    /**
     * Ad id
     */
    private String adId;
    /**
     * Channel
     */
    private String channel;

    /**
     * Render type
     */
    private int renderType;
    /**
     * Ad module
     */
    private String adModule;

    /**
     * Advertisement module name
     */
    private String adModuleName;
    /**
     * Source
     */
    private String source;

    /**
     * Description information
     */
    private String desc;

    /**
     * constructor
     */
    public AdInfo(String adId, String channel, int renderType) {
        constantLong();
        // adId and channel are the values AdActionReport.create copies into its codeId and
        // platform. adModule, adModuleName, source and desc stay null until their setters run.
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
    }

    public String getAdId() {
        return adId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public int getRenderType() {
        return renderType;
    }

    public String getSource() {
        return source;
    }

    public String getDesc() {
        return desc;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        constantLong();
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
        constantLong();
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        constantLong();
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
        constantLong();
    }

    public void setSource(String source) {
        this.source = source;
        constantLong();
    }

    public void setDesc(String desc) {
        this.desc = desc;
        constantLong();
    }

    public static long constantLong() {
        return -7201736898308148797L;
    }
}
