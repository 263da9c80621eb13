package app.web.callback;

import ad.config.model.AdConfigItem;

/**
 * WebView 事件回调接口
 */
public interface WebEventListener {

    void onLoadStart();

    void onLoadFinish();

    void onLoadUrl(String url);

    void onAdRequest(AdConfigItem adConfig);

    void onMessage(String content);
}
