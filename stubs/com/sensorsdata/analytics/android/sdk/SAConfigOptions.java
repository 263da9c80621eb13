/*
 * Stand-in for the SensorsData analytics SDK (SensorsAnalyticsSDK), which no registry serves. It
 * keeps the properties and identities it is given and records the events; nothing is sent.
 */
package com.sensorsdata.analytics.android.sdk;

/** The start-up options: where events would go and which are collected. */
public class SAConfigOptions {

    final String serverUrl;
    int autoTrackEventType;
    boolean logEnabled;
    boolean javaScriptBridgeEnabled;
    boolean trackAppCrash;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** A bit set of the automatic events (app start, end, view screen, click). */
    public SAConfigOptions setAutoTrackEventType(int eventType) {
        this.autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enableLog) {
        this.logEnabled = enableLog;
        return this;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean enable) {
        this.javaScriptBridgeEnabled = enable;
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        this.trackAppCrash = true;
        return this;
    }
}
