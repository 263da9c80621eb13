/*
 * Holds ad SDK settings as public fields, set either directly or through the nested
 * AdConfigBuilder, whose setters each store one value and return the builder so calls can be
 * chained. build() copies every builder field into a new AdConfig, so later string or flag changes
 * on the builder do not reach configs already built; the keywords set is shared by reference, not
 * copied. A builder starts with logging off and a timeout of "10000" held as text, while a plain
 * new AdConfig() gets no such defaults and leaves timeout null.
 */
package app.ad.api;

import java.util.Set;

/**
 * 广告配置类
 */
public class AdConfig {

    /**
     * 应用ID
     */
    public String appId;

    /**
     * 应用名称
     */
    public String appName;

    /**
     * 是否为调试模式
     */
    public boolean debug;

    /**
     * 渠道ID
     */
    public String channel;

    /**
     * 子渠道ID
     */
    public String subChannel;

    /**
     * Free-form string; getClientVersion() returns this field, so whatever is passed to extra() is
     * what callers read as the client version.
     */
    public String extra;

    public boolean enableLogging;

    /**
     * Timeout kept as text, neither parsed nor checked here; the builder default is "10000".
     */
    public String timeout;

    /**
     * Null unless set; the builder hands over the same Set instance it was given.
     */
    public Set<String> keywords;

    public AdConfig() {}

    /**
     * 构建器模式 - 允许链式调用设置配置项
     */
    public static class AdConfigBuilder {

        public String appId;
        public String appName;
        public boolean debug;
        public String channel;
        public String subChannel;
        public String extra;
        public boolean enableLogging;
        public Set<String> keywords;
        public String timeout;

        /**
         * Only enableLogging and timeout get defaults; every other builder field starts null or
         * false and stays so unless its setter is called.
         */
        public AdConfigBuilder() {
            this.enableLogging = false;
            // 默认超时时间
            this.timeout = "10000";
        }

        /**
         * 设置超时时间
         * @param timeout 超时时间
         * @return 构建器自身
         */
        public AdConfigBuilder timeout(String timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * 设置应用ID
         * @param appId 应用ID
         * @return 构建器自身
         */
        public AdConfigBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 设置应用名称
         * @param appName 应用名称
         * @return 构建器自身
         */
        public AdConfigBuilder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * 设置是否为调试模式
         * @param debug 是否为调试模式
         * @return 构建器自身
         */
        public AdConfigBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * 设置渠道ID
         * @param channel 渠道ID
         * @return 构建器自身
         */
        public AdConfigBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 设置子渠道ID
         * @param subChannel 子渠道ID
         * @return 构建器自身
         */
        public AdConfigBuilder subChannel(String subChannel) {
            this.subChannel = subChannel;
            return this;
        }

        public AdConfigBuilder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public AdConfigBuilder enableLogging(boolean enableLogging) {
            this.enableLogging = enableLogging;
            return this;
        }

        public AdConfigBuilder keywords(Set<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        /**
         * 构建并返回AdConfig实例
         * @return 配置好的AdConfig实例
         */
        public AdConfig build() {
            // Fields are copied one by one, so a field added to AdConfig must also be added to the
            // builder and copied here, or built configs will leave it at its default.
            AdConfig config = new AdConfig();
            config.appId = this.appId;
            config.appName = this.appName;
            config.debug = this.debug;
            config.channel = this.channel;
            config.subChannel = this.subChannel;
            config.extra = this.extra;
            config.enableLogging = this.enableLogging;
            config.keywords = this.keywords;
            config.timeout = this.timeout;
            return config;
        }
    }

    /**
     * 获取应用ID
     * @return 应用ID
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 获取应用名称
     * @return 应用名称
     */
    public String getAppName() {
        return appName;
    }

    /**
     * 是否为调试模式
     * @return true表示调试模式，false表示正式模式
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * 获取渠道ID
     * @return 渠道ID
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 获取超时时间
     * @return 超时时间
     */
    public String getTimeout() {
        return timeout;
    }

    /**
     * Returns extra rather than a dedicated version field; subChannel, enableLogging and keywords
     * have no getter and are read through the public fields.
     */
    public String getClientVersion() {
        return extra;
    }
}
