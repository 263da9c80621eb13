/*
 * Relays a successful auth-service login back to the web page by posting an afterBindAuthPlatform
 * call with status "1" through the owning bridge's listener.
 */
package app.jsbridge;

import ads.service.AuthService2;

public final class AlipayBindCallback implements AuthService2.AuthCallback {
    public final WebBridge bridge;

    public AlipayBindCallback(WebBridge bridge) {
        this.bridge = bridge;
    }

    /** Tells the page that the Alipay account is bound. */
    @Override
    public void onAuthSuccess() {
        if (bridge.callback != null) {
            bridge.callback.onMessage("javascript:afterBindAuthPlatform(\"1\",\"\")");
        }
    }

}
