/*
 * Answers the three QfqConfigInterfaceLoader fetches: A/B test, function and withdraw config. Each
 * one asks the matching config source and hands its data to the listener, skipping the call when
 * the listener is null.
 */
package com.velnelin.app.loader;

import app.config2.AbTestConfig;
import app.config2.DrAppConfig;
import app.config2.PullUpAppConfig;

import vch.qqf.common.loader.QfqConfigInterfaceLoader;

public class ConfigLoaderImpl implements QfqConfigInterfaceLoader {

    /**
     * A single static AbTestConfig shared by every instance of this loader.
     */
    public static AbTestConfig abTestManager = new AbTestConfig();

    @Override
    public void fetchAbTestData(int delayCallbackMS, IConfigResponseListener responseListener) {
        // delayCallbackMS is passed unchanged to the A/B test fetch.
        abTestManager.fetchAbTest(delayCallbackMS, abTestConfigData -> {
            if (responseListener != null) {//这里是具体的abtest配置类，将回调返回数据
                responseListener.onResponse(abTestConfigData);
            }
        });
    }


    @Override
    public void fetchFunctionConfigData(IConfigResponseListener responseListener) {
        PullUpAppConfig.getInstance().fetchConfig(pullUpAppConfigData -> {
            if (responseListener != null) {
                responseListener.onResponse(pullUpAppConfigData);
            }
        });
    }

    @Override
    public void fetchWithdrawConfigData(IConfigResponseListener responseListener) {
        DrAppConfig.getInstance().fetchConfig(drAppConfigData -> {
            if(responseListener != null){
                responseListener.onResponse(drAppConfigData);
            }
        });
    }
}
