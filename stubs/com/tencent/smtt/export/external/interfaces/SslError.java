/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves. It hands everything on
 * to the system android.webkit WebView; only the members the app calls are here.
 */
package com.tencent.smtt.export.external.interfaces;

/** A certificate error as the X5 WebViewClient sees it. */
public interface SslError {
}
