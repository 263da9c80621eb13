/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves. It hands everything on
 * to the system android.webkit WebView; only the members the app calls are here.
 */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/** A resource response: what an X5 WebViewClient may answer a request with. */
public class WebResourceResponse {

    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        return data;
    }
}
