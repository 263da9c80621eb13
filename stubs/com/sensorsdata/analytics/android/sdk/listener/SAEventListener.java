/*
 * Stand-in for the SensorsData analytics SDK (SensorsAnalyticsSDK), which no registry serves. It
 * keeps the properties and identities it is given and records the events; nothing is sent.
 */
package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

/** Told of each recorded event and of each change of identity. */
public interface SAEventListener {

    void trackEvent(JSONObject eventInfo);

    void login();

    void logout();

    void identify();

    void resetAnonymousId();
}
