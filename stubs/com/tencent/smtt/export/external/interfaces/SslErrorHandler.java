/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves. It hands everything on
 * to the system android.webkit WebView; only the members the app calls are here.
 */
package com.tencent.smtt.export.external.interfaces;

/** Lets the X5 WebViewClient go on with or cancel a load that met a certificate error. */
public interface SslErrorHandler {

    void proceed();

    void cancel();
}
