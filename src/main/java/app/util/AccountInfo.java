package app.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 配置信息. Built once by the application through {@link Builder}; QfqSdkManager then fills in
 * the app name, channel, app id and MD5 from the manifest, and caches the WeChat app id.
 */
public class AccountInfo {

    public String appId;
    public String appKey;
    public String appName;
    public String appMd5;
    public String channel;
    public String signature;
    public boolean debug;
    public boolean testMode;
    public boolean autoLogin;
    public boolean agreementRequired;
    public boolean teenagerMode;
    public boolean shareCodeEnabled;

    /**
     * Cached by QfqSdkManager.getWeChatAppId after the first lookup in the navigation config.
     */
    public String weChatAppId;

    /**
     * Set from the one-time "login_with_wx_once" flag; switches WeChat login on for this run.
     */
    public boolean loginWithWxOnce;

    /**
     * Extra values handed to the SDK info as its custom config (teenagerMode, deviceId...).
     */
    public final Map<String, Object> extra = new HashMap<>();

    public AccountInfo(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.debug = builder.debug;
        this.testMode = builder.testMode;
        this.signature = builder.signature;
        this.autoLogin = builder.autoLogin;
        this.agreementRequired = builder.agreementRequired;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The title shown by the ad SDK is the app name.
     */
    public String getAppTitle() {
        return appName;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The channel whose privacy agreement has to be checked; empty when no agreement is required.
     */
    public String getCheckedPrivacyChannel() {
        return agreementRequired && channel != null ? channel : "";
    }

    public String getSignature() {
        return signature;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Logs are written in debug builds only.
     */
    public boolean isLogEnabled() {
        return debug;
    }

    public boolean isEnableLogging() {
        return isLogEnabled();
    }

    /**
     * The user info overlay (device id and turn count) is shown in debug builds only.
     */
    public boolean hasUserInfo() {
        return debug;
    }

    public boolean isTestEnv() {
        return testMode;
    }

    /**
     * Test servers may be plain http, so mixed content is allowed in the test environment only.
     */
    public boolean allowMixedContent() {
        return testMode;
    }

    public boolean isAutoLoginEnabled() {
        return autoLogin;
    }

    public boolean isMustAgreeProtocol() {
        return agreementRequired;
    }

    public boolean isPrivacyRequired() {
        return agreementRequired;
    }

    public boolean isTeenagerMode() {
        return teenagerMode;
    }

    public boolean isShareCodeEnabled() {
        return shareCodeEnabled;
    }

    public String getCachedWeChatAppId() {
        return weChatAppId;
    }

    public void setWeChatAppId(String weChatAppId) {
        this.weChatAppId = weChatAppId;
    }

    public void setLoginWithWxOnce(boolean loginWithWxOnce) {
        this.loginWithWxOnce = loginWithWxOnce;
    }

    /**
     * WeChat login is on for a run that asked for it once, or once a WeChat app id is known.
     */
    public boolean isWeChatEnabled() {
        return loginWithWxOnce || !TextUtils.isEmpty(weChatAppId);
    }

    public boolean isWxLoginEnabled() {
        return isWeChatEnabled();
    }

    /**
     * The WeChat screen logs in while WeChat login is on; otherwise it only binds WeChat to the
     * account.
     */
    public boolean isLoginMode() {
        return isWeChatEnabled();
    }

    public void putValue(String key, Object value) {
        extra.put(key, value);
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public Map<String, Object> getCustomConfig() {
        return extra;
    }

    // The report payload (CommonApplication.reportAppInfo) reads the config under these names.

    public String getMessage() {
        return appId;
    }

    public String getHint() {
        return appKey;
    }

    public String getSource() {
        return channel;
    }

    public String getLabel() {
        return appName;
    }

    public boolean isEnabled() {
        return testMode;
    }

    public boolean isFlag() {
        return autoLogin;
    }

    public JSONObject getPayload() {
        return new JSONObject(extra);
    }

    public static class Builder {
        public String appId;
        public String appKey;
        public String signature;
        public boolean debug;
        public boolean testMode;
        public boolean autoLogin;
        public boolean agreementRequired;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * Expected MD5 of the APK signature; SignChecker compares it at start.
         */
        public Builder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setAutoLogin(boolean autoLogin) {
            this.autoLogin = autoLogin;
            return this;
        }

        public Builder setAgreementRequired(boolean agreementRequired) {
            this.agreementRequired = agreementRequired;
            return this;
        }

        public AccountInfo build() {
            return new AccountInfo(this);
        }
    }
}
