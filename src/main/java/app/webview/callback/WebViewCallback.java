package app.webview.callback;

import app.web.callback.WebEventListener;

/**
 * Redeclares onBackPressedFinished and onBackListenRegistered from WebEventListener and adds
 * onReload.
 */
public interface WebViewCallback extends WebEventListener {
    @Override
    void onBackPressedFinished();

    void onReload();

    @Override
    void onBackListenRegistered();
}
