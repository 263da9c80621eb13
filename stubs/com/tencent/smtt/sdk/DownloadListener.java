/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves. It hands everything on
 * to the system android.webkit WebView; only the members the app calls are here.
 */
package com.tencent.smtt.sdk;

/** Told when the page asks for a file download. */
public interface DownloadListener extends android.webkit.DownloadListener {
}
