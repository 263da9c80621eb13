/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves. It hands everything on
 * to the system android.webkit WebView; only the members the app calls are here.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;

/** Browser-chrome callbacks of an X5 WebView (progress, file choosers). */
public class WebChromeClient {

    /** What a page's file input asks for. */
    public static abstract class FileChooserParams {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** The file chooser of older systems; the system WebView of today asks onShowFileChooser. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    /** Returns true when it will answer filePathCallback; false lets the view cancel the chooser. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }
}
