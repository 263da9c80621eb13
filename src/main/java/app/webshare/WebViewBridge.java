/*
 * Lets native code call back into a page shown in either an Android WebView or a
 * com.tencent.smtt.sdk WebView, holding the view and its JsBridge only weakly. The two inner
 * receivers turn download-progress and share-result broadcasts into javascript: URLs that name
 * page callbacks.
 */
package app.webshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import app.jsbridge2.JsBridge;
import app.report.parcel.PackageDownload;

public class WebViewBridge  {

    /**
     * Typed as Object because either WebView class may be held; a cleared reference makes loadUrl2
     * do nothing.
     */
    public WeakReference<Object> webView;
    public WeakReference<JsBridge> listener;

    public WebViewBridge(Object webView, JsBridge listener) {
        fillerFloat();
        this.webView = new WeakReference<Object>(webView);
        this.listener = new WeakReference<JsBridge>(listener);
    }

    public static void loadUrlOn(WebViewBridge bridge, String url) {
        bridge.loadUrl2(url);
    }

    public static WeakReference<JsBridge> listenerOf(WebViewBridge bridge) {
        return bridge.listener;
    }

    public final void loadUrl2(String url) {
        // Chooses the branch by runtime class; a null referent or any other type matches neither
        // branch and is ignored.
        if (webView.get() instanceof WebView) {
            fillerVoid(1210636300);
            ((WebView)webView.get()).loadUrl(url);
        } else if (webView.get() instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView)webView.get()).loadUrl(url);
        }
    }

    /**
     * An inner rather than a static class, so it can reach the enclosing bridge and its WebView.
     */
    public class DownloadProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PackageDownload info = intent.getParcelableExtra("download_apk_info");
            // Builds a call such as javascript:onProg(40) from the parcel's callback name and
            // progress.
            String script = "javascript:" + info.pgCallback + "(" + info.progress + ")";
            fillerProgress();
            loadUrlOn(WebViewBridge.this,script);
        }
    }


    public class ShareResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing SHARE_RESULT extra counts as status 0. The status is reported to the
            // JsBridge and then passed to the page callback.
            int status = intent.getIntExtra("SHARE_RESULT", 0);
            listener.get().dispatchAction(listener.get().bridgeTarget, "share", listener.get().requestId, status);
            String script = "javascript:" + listener.get().callbackName + "(" + status + ")";
            fillerShare(false, 0.2571411553067906d);
            loadUrlOn(WebViewBridge.this,script);
        }

    }

    private static int fillerProgress(){
        return -1018689002;
    }

    private static String fillerShare(boolean z, double d){
        
        return "pnaqx";
    }

    public static float fillerFloat(){
        return 0.9442479f;
    }

    public static void fillerVoid(int i){

    }
}
