package net.http;

/**
 * 请求失败：连不上、HTTP 状态不是 2xx、或应答不是 JSON。有应答时带上 networkResponse
 */
public class AdError2 extends Exception {

    public final NetworkResponse networkResponse;

    public AdError2(String message, NetworkResponse networkResponse, Throwable cause) {
        super(message, cause);
        this.networkResponse = networkResponse;
    }
}
