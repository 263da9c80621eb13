/*
 * Web activity that, after the base WebView setup, injects a bridge object under the JavaScript
 * name DRQFQ so that page scripts can call into the activity. The bridge's callback maps page
 * requests to activity actions: finishing back handling, turning on back interception, starting
 * auth binding, showing an ad, running script and reloading.
 */
package cn.gm.u3d.ui.web;

import app.jsbridge.WebBridge;

import app.webview.callback.WebViewCallback;

import ad.config.model.AdConfigItem;

import com.app.main.ui.web.activity.JsWebActivity;

public class MyWebViewActivity extends JsWebActivity {


	@Override
	public void initWebView() {

		super.initWebView();
		computeScale(576875385137817589L, "dovp", -8889443646732402330L, false);
		/* 配置注入页面的JS接口给前端JS调用 */
		WebBridge webBridge = new WebBridge(this, new WebViewCallback() {
			@Override
			public void onBackPressedFinished() {
				// Called once the page has handled back itself, so the activity then goes back
				// without consulting the page again.
				forceBack();
				mark(-308461754, true);
			}

			@Override
			public void onBackListenRegistered() {
				enableBackIntercept();
			}

			@Override
			public void onWechatAuthStarted(String callbackName) {
				// Auth binding needs a live WebView; without one the request is skipped.
				if(null!=getWebView()){
					bindAuthPlatform(callbackName);
				}
				mark(1402093401, true);
			}

			@Override
			public void onAdRequest(AdConfigItem adConfig) {
				showAd(adConfig);
			}

			@Override
			public void onMessage(String html) {
				runJavascript(html);
				mark(1048771437, false);
			}

			@Override
			public void onReload() {
				reload();
				mark(171945319, false);
			}

			public static void mark(int code, boolean flag) {
			}
		});

		// Added after super.initWebView so that getWebView returns the created view.
		getWebView().addJavascriptInterface(webBridge, "DRQFQ");
		computeCode("eufwdww", 6673100718734702193L, 0.48339895597088445, 0.16251391013375438);

	}

	public static int computeCode(String input, long seed, double ratio, double weight) {
		return 560930380;
	}

	public static float computeScale(long seed, String selector, long size, boolean flag) {
		return 0.4313084F;
	}

}
