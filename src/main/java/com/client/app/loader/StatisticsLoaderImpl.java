package com.client.app.loader;

import ads.api.Analytics;

import org.json.JSONObject;

import vch.qqf.common.loader.QfqStatisticsLoader;

/**
 * Sends every statistics event through Analytics.track.
 */
public class StatisticsLoaderImpl implements QfqStatisticsLoader {

    @Override
    public void onEvent(String eventName, JSONObject params) {
        Analytics.track(eventName, params);
    }
}
