/*
 * Mutable settings for the splash flow, read by SplashManager: which activity to launch, load
 * timeouts, tip texts and flags. Both constructors set the same defaults: caching, protocol
 * agreement and restarts on return from the background are enabled, and the return threshold is 30
 * 000 ms. The three-argument form also fills in the tip texts. SplashManager.loadConfig replaces
 * the caller's instance with a copy parsed from preferences whenever one exists, so values set
 * here are not always the ones used.
 */
package com.adsdk.core.splash;

import android.app.Activity;

import app.monitor.StringFilter;

/**
 * 开屏配置文档
 */
public class SplashConfig {

    // 开屏页Activity
    private Class<? extends Activity> splashActivity;

    /**
     * Milliseconds SplashManager waits for a primary load before finishing with status 4. Zero or
     * a negative value, which is what both constructors leave, makes it use 15 000 ms instead.
     */
    private long loadSplashTimeout;

    private String loadSplashTips;



    // 请求电话权限说明
    private String phonePermissionTips;

    /**
     * Milliseconds the app must spend in the background before returning to the foreground
     * restarts the splash. It is compared against elapsed nanoseconds divided by 1 000 000, so 30
     * 000 means more than 30 seconds.
     */
    private long maxTimeout;

    private boolean mustAgreeProtocol;

    // 请求储存权限说明
    private String storagePermissionTips;

    // 是否需要提前加载启动图
    private boolean shouldCache;
    private String loadSplashErrorTips;
    /**
     * When false, SplashManager.isTimeoutExceeded always answers false, and returning from the
     * background never restarts the splash.
     */
    private boolean supportTimeoutStarted;
    private StringFilter intercept;

    public Class<? extends Activity> getSplashActivity() {
        // Never returns null: when no activity has been set, PrivacyDetailActivity is launched
        // instead.
        return splashActivity == null ? PrivacyDetailActivity.class : splashActivity;
    }

    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    private String reloadSplashTips;


    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }


    public String getPhonePermissionTips() {
        return phonePermissionTips;
    }

    public void setPhonePermissionTips(String phonePermissionTips) {
        this.phonePermissionTips = phonePermissionTips;
    }

    public String getStoragePermissionTips() {
        return storagePermissionTips;
    }

    public void setStoragePermissionTips(String storagePermissionTips) {
        this.storagePermissionTips = storagePermissionTips;
    }

    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
    }

    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public long getMaxTimeout() {
        return maxTimeout;
    }

    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }

    /**
     * @param loadSplashTips      加载启动图的提示
     * @param reloadSplashTips    重新加载启动图的提示
     * @param loadSplashErrorTips 无法加载广告的提示
     */
    public SplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        // These defaults mirror the no-argument constructor, so change both together.
        shouldCache = true;
        mustAgreeProtocol = true;
        supportTimeoutStarted = true;
        maxTimeout = 30_000;
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    /**
     * 默认是要提前加载广告的
     */
    public SplashConfig() {
        shouldCache = true;
        mustAgreeProtocol = true;
        supportTimeoutStarted = true;
        maxTimeout = 30_000;
    }

    public StringFilter getIntercept() {
        return intercept;
    }

    public void setIntercept(StringFilter intercept) {
        this.intercept = intercept;
    }
}
