package app.webview.callback;

import app.web.callback.WebEventListener;

/**
 * Redeclares onLoadStart and onLoadFinish from WebEventListener and adds onReload.
 */
public interface WebViewCallback extends WebEventListener {
    @Override
    void onLoadStart();

    void onReload();

    @Override
    void onLoadFinish();
}
