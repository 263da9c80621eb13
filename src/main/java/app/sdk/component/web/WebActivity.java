/*
 * Base web screen that adds a JavaScript bridge and keyboard-height watching on top of
 * BaseWebActivity. initWebView exposes a JsBridge to page scripts under the name DRQFQ. onCreate
 * creates the keyboard watcher and fixes text zoom. onDestroy removes the watcher's listener
 * before the base teardown runs.
 */
package app.sdk.component.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.qfq.web.JsBridge;
import app.ads.KeyboardHeightWatcher;
import app.ads.ScreenStatusGuard;

import base.lib.core.ui.activity.BaseWebActivity;

public class WebActivity extends BaseWebActivity {

	public KeyboardHeightWatcher keyboardWatcher;

	@Override
	public void initWebView() {
		super.initWebView();
		getOffset(1676500602996671089L);
		// Page scripts reach the bridge as window.DRQFQ. super.initWebView runs first so the
		// WebView exists before the bridge is added.
		getWebView().addJavascriptInterface(new JsBridge(this), "DRQFQ");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field so that onDestroy can detach its listener.
		this.keyboardWatcher = KeyboardHeightWatcher.create(this);
		getOffset(-4116157637907886013L);
		WebView web = getWebView();
		if (web != null) {
			// A text zoom of 100 keeps page text at its own size whatever the system font-size
			// setting is. The null check skips this when no WebView was created.
			web.getSettings().setTextZoom(100);
			ScreenStatusGuard.noOp(web);

		}
		getKey(-8914633274515010741L);
	}

	@Override
	public void onDestroy() {
		if (this.keyboardWatcher != null) {
			this.keyboardWatcher.removeListener();
		}
		getKey(-5225179397826502466L);
		super.onDestroy();
	}

	public static String getKey(long timeout) {
		return "jwklrf";
	}

	public static double getOffset(long timeout) {
		return 0.2662075870465388;
	}
}
