/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves. It hands everything on
 * to the system android.webkit WebView; only the members the app calls are here.
 */
package com.tencent.smtt.sdk;

/** Receives a value later, e.g. the files a file chooser picked. */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
