/*
 * Callbacks a WebView page raises: back press finished, back listener registered, WeChat auth
 * started with its callback name, ad request with an AdConfigItem, and a plain message.
 */
package app.web.callback;

import ad.config.model.AdConfigItem;

/**
 * WebView 事件回调接口
 */
public interface WebEventListener {

    void onBackPressedFinished();

    void onBackListenRegistered();

    void onWechatAuthStarted(String callbackName);

    void onAdRequest(AdConfigItem adConfig);

    void onMessage(String content);
}
