/*
 * Runs a web page that can call native code through a JavaScript bridge, and sends results back by
 * loading "javascript:" URLs through runJavascript. Battery readings come from a listener that is
 * registered when the page calls the bridge's result callback. A reading is sent only while the
 * activity is resumed; otherwise the latest one is held until onResume. Account binding watches
 * LoginStatus and reports the outcome to a callback named by the page. Feed and banner ad views
 * are placed in the root view, and once shown their size is passed back to the page. The back key
 * can be handed to the page's onBack.
 */
package com.app.main.ui.web.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.ads.ToastUtil;

import app.adsdk.AdManager;

import app.adsdk.battery.BatteryInfo;
import app.adsdk.battery.BatteryListener;

import ad.config.model.AdConfigItem;
import app.jsbridge.PhoneBridge;

import app.web.callback.JsResultCallback;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.ad.api.AdViewController;
import app.ad.api.SplashAdLoader;

import app.sdk.component.web.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.main.R;
import app.client.main.ad.view.BannerAdView;
import app.client.main.ad.view.ExpressAdView;

import app.wechat.LoginStatus;

public class JsWebActivity extends WebActivity {

    /**
     * 接收结果的js方法名
     */
    public String callbackName;

    public boolean resumed; // onResume时为true, onPause时为false

    public boolean binding; // 绑定是否正在进行
    public boolean skipNextLoginState; // 为true时忽略下一次登录状态回调

    /**
     * Set in onCreate and used as the context for the ad views that showAd builds.
     */
    public WeakReference<JsWebActivity> activityRef;

    /**
     * Holds only the newest reading that arrived while paused, and is cleared once it is
     * delivered.
     */
    public BatteryInfo pendingResult;
    // The page's battery listener, one per activity; taken off the monitor at destroy
    public BatteryListener batteryListener;

    /**
     * Bound to the main looper in onCreate, and its pending messages are dropped in onDestroy.
     */
    public Handler handler;

    /**
     * Makes each showAd call run its container lookup and the replacement of feedAd or bannerAd as
     * one step.
     */
    public Object lock = new Object();
    public ExpressAdView bannerAd;
    public BannerAdView feedAd;

    public boolean backIntercepted; // 是否拦截返回按钮

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler(getMainLooper());
        activityRef = new WeakReference<>(this);

        getWebView().getSettings().setAllowFileAccess(true); //允许访问本地文件
    }

    @Override
    public void initJsBridge() {
        super.initJsBridge();
        // The bridge is registered under the name "QFQ_SYSTEM", so the page reaches it as a global
        // object with that name.
        getWebView().addJavascriptInterface(new PhoneBridge(this, new JsResultCallback() {
            @Override
            public void onResult(String callbackName) {
                JsWebActivity.this.callbackName = callbackName;

                AdManager manager = AdManager.getInstance();
                // The previous listener is removed before the new one is added, so repeated
                // requests from the page leave one listener in place, and the latest callbackName
                // replaces the old one.
                manager.batteryMonitor.listeners.remove(batteryListener);
                manager.addListener(batteryListener = (BatteryInfo result) -> {
                    sendCallbackResult(result);
                });
            }
        }), "QFQ_SYSTEM");
    }

    // 不要进行字体放大
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A scale other than 1, such as 1.3 from a large system text setting, makes the method
        // return resources from a context built on a default configuration, so text is resolved at
        // scale 1.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            //设置字体缩放为默认值，不会被字体大小改变而影响
            newConfig.setToDefaults();
            //使用新的资源环境
            Context ct = createConfigurationContext(newConfig);
            resources = ct.getResources();
        }
        return resources;
    }


    /**
     * 绑定账号
     */
    public void bindAuthPlatform(String callback) {
        // Only one bind runs at a time. binding stays true until onBindResult handles a result
        // that is not skipped.
        if (!binding) {
            binding = true;
            // A new observer is handed the login state it already holds at once: that replay is
            // skipped, so only the bind's own result reaches the page. With no state yet there is
            // no replay and the first result is the bind's.
            skipNextLoginState = LoginStatus.getInstance().loginState.getValue() != null;

            LoginStatus.getInstance().unobserve(this);
            LoginStatus.getInstance().observe(this, (Boolean success) -> {
                onBindResult(callback, success);
            });
        }
    }

    public void enableBackIntercept() {
        backIntercepted = true;
    }

    /**
     * Clears the intercept flag before pressing back, so onBackPressed takes the default path;
     * interception stays off until enableBackIntercept runs again.
     */
    public void forceBack() {
        backIntercepted = false;
        onBackPressed();
    }

    public void showAd(AdConfigItem config) {
        synchronized (lock) {
            // The method looks for R.id.root first. If that is missing, it uses the first child of
            // the content frame when that child is a ViewGroup. If neither is found, no ad is
            // shown.
            ViewGroup container = (ViewGroup) findViewById(R.id.root);
            //如果找不到
            if (container == null) {
                ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
                if (content.getChildCount() > 0) {
                    View targetView = content.getChildAt(0);
                    if (targetView instanceof ViewGroup) {
                        container = (ViewGroup) targetView;
                    }
                }
            }

            if (container == null) {
                return;
            }

            // Each type keeps at most one view: the old one is removed before a new one is built,
            // and closeAdvert set to true only removes the old one.
            switch (config.adType) {
                case "feed":
                    if (feedAd != null) {
                        container.removeView(feedAd);
                        feedAd = null;
                    }

                    if (config.closeAdvert) {
                        return;
                    }

                    final BannerAdView feedView = new BannerAdView(activityRef.get(), config);
                    feedAd = feedView;
                    feedAd.setListen(new SplashAdLoader.AdListener() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onError(int code, String message) {

                        }

                        @Override
                        public void onAdShow() {
                            // The size is read inside a posted runnable so that any pending layout
                            // runs first and the width and height match the view as placed.
                            feedView.post(new Runnable() {
                                @Override
                                public void run() {
                                    applyPosition(feedView, config);
                                }
                            });
                        }
                    });

                    container.addView(feedAd);
                    break;
                case "banner":
                    if (bannerAd != null) {
                        container.removeView(bannerAd);
                        bannerAd = null;
                    }

                    if (config.closeAdvert) {
                        return;
                    }

                    final ExpressAdView bannerView = new ExpressAdView(activityRef.get(), config);
                    bannerAd = bannerView;
                    bannerAd.setListen(new AdViewController.AdViewListener() {
                        @Override
                        public void onAdShow() {
                            bannerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    applyPosition(bannerView, config);
                                }
                            });
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onError(int code, String message) {

                        }

                        @Override
                        public void onAdClose() {

                        }
                    });

                    container.addView(bannerAd);
                    break;
                default:
                    break;
            }
        }
    }

    private void applyPosition(View adView, AdConfigItem config) {
        // Stores the measured size on config, then passes config.toString() as the argument of
        // loadAdvertViewInPosOnBack.
        config.setRealSize(adView.getWidth(), adView.getHeight());
        runJavascript(String.format("javascript:loadAdvertViewInPosOnBack(%s)", config.toString()));
    }

    private void onBindResult(String callback, Boolean success) {
        // When skipping, the method only clears the flag; binding stays true and the observer
        // stays attached for the real result.
        if (skipNextLoginState) {
            skipNextLoginState = false;
        } else {

            // A null success counts as failure everywhere below.
            if (success != null && success) {
                ToastUtil.showShort(getApplicationContext(), "微信绑定成功");
            }

            // An empty name or "bindWechatResult" calls bindWechatResult(1 or 0).
            // "afterBindAuthPlatform" calls afterBindAuthPlatform("1","") or the "0" form. Any
            // other valid name gets escaped JSON; for example, "app.onBind" with success true runs
            // javascript:app.onBind("{\"result\":\"1\"}"). An invalid name sends nothing but still
            // ends the bind.
            if (TextUtils.isEmpty(callback) || "bindWechatResult".equals(callback)) {
                runJavascript(String.format(Locale.ENGLISH, "javascript:bindWechatResult(%d)", success != null && success ? 1 : 0));
            } else if ("afterBindAuthPlatform".equals(callback)) {
                runJavascript(String.format(Locale.ENGLISH, "javascript:afterBindAuthPlatform(\"%s\",\"%s\")", success != null && success ? "1" : "0", ""));
            } else if (isCallbackName(callback)) {
                JSONObject object = new JSONObject();
                try {
                    object.put("result", success != null && success ? "1" : "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // JSON 作为字符串参数传入，需转义其中的引号
                runJavascript(String.format(Locale.ENGLISH, "javascript:%s(\"%s\")", callback, object.toString().replace("\"", "\\\"")));
            }
            // Ends the bind, so the next bindAuthPlatform call can register again.
            LoginStatus.getInstance().unobserve(this);
            binding = false;
        }

    }

    @Override
    public void onDestroy() {
        // Detaches from LoginStatus and the battery monitor, so neither one calls back into this
        // activity after it is destroyed.
        LoginStatus.getInstance().unobserve(this);
        AdManager.getInstance().batteryMonitor.listeners.remove(batteryListener);

        if (handler != null) { // 释放handler
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    public final void sendCallbackResult(BatteryInfo result) {
        if (!resumed) { // 页面不在前台，放到不可见缓冲
            pendingResult = result;
            return;
        }

        // 页面在前台，通知电量改变
        pendingResult = null;

        // callbackName is set only through the bridge callback. Until then, or when it is not a
        // plain dotted name, the reading is dropped.
        if (!isCallbackName(callbackName)) {
            return;
        }

        // Eight values follow in the order of the getters. Level uses %f, which gives six
        // decimals, and power uses one decimal. Locale.ENGLISH keeps "." as the decimal separator
        // that JavaScript expects.
        runJavascript(String.format(Locale.ENGLISH,
                "javascript:%s(%d,%d,%d,%f,%d,\"%s\",%d,%.1f)",
                callbackName,
                result.getHealth(),
                result.getTemperature(),
                result.getVoltage(),
                result.getLevel(),
                result.getPlugType(),
                result.getTechnology(),
                result.getStatus(),
                result.getPower()
        ));
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;

        // Delivers the reading held while paused; sendCallbackResult clears it, now that resumed
        // is true.
        if (pendingResult != null) {
            sendCallbackResult(pendingResult);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        resumed = false;
    }

    public void runJavascript(String jsCmd) {
        // Only "javascript:" commands are run. loadUrl is posted to the WebView, so it runs on the
        // UI thread whichever thread calls this method.
        if (!TextUtils.isEmpty(jsCmd) && jsCmd.startsWith("javascript:")) {
            final WebView webView = getWebView();
            if (webView != null) {
                webView.post(() -> {
                    webView.loadUrl(jsCmd);
                });
            }
        }
    }

    public boolean isBackIntercepted() {
        return backIntercepted;
    }

    private static boolean isCallbackName(String name) {
        // Accepts identifiers joined by dots, so "window.app.cb" passes while "cb()" or "a-b"
        // fails. Only a name, never an expression, is placed into the formatted javascript: URL.
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    @Override
    public void onBackPressed() {
        // While intercepted, the page's onBack decides what back does; the activity is not closed
        // here.
        if (isBackIntercepted()) {
            runJavascript("javascript:onBack()");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While intercepted, the back key is consumed and the page's onBack is called instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackIntercepted()) {
            runJavascript("javascript:onBack()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
