package app.jsbridge;

import ads.service.AuthService2;

public final class AlipayBindCallback implements AuthService2.AuthCallback {
    public final WebBridge bridge;

    public AlipayBindCallback(WebBridge bridge) {
        this.bridge = bridge;
    }

}
