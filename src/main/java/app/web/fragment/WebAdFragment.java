/*
 * Extends BaseWebFragment with page-facing features: battery readings pushed to a named page
 * callback, feed and banner ad views added into the root view, a WeChat bind flow watched through
 * LoginStatus, and an exit flag. The page calls in through PhoneBridge registered as QFQ_SYSTEM;
 * results go back through evaluateJs, which posts javascript: URLs to the WebView. Battery
 * readings that arrive while the fragment is hidden are held and replayed by onFragmentVisible.
 * onDestroy removes the battery listener and LoginStatus observer the page registered.
 */
package app.web.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;

import ad.config.model.AdConfigItem;
import app.ad.api.AdViewController;
import app.ad.api.SplashAdLoader;
import app.client.main.ad.view.BannerAdView;
import app.client.main.ad.view.ExpressAdView;
import app.adsdk.AdManager;
import app.adsdk.battery.BatteryInfo;
import app.adsdk.battery.BatteryListener;
import app.ads.ToastUtil;
import app.base.web.BaseWebFragment;
import app.jsbridge.PhoneBridge;
import app.web.callback.JsResultCallback;
import app.wechat.LoginStatus;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 BaseWebFragment 的广告 WebView 扩展
 * 添加广告加载、电池监控、微信绑定等功能
 */
public class WebAdFragment extends BaseWebFragment {
    // 电池监控
    public String jsCallbackName;
    /**
     * Latest battery reading received while hidden; only the newest is kept, and it is cleared
     * once sent.
     */
    public BatteryInfo pendingResult;
    // The page's battery listener, one per fragment; taken off the monitor at destroy
    public BatteryListener batteryListener;

    // 同步锁
    public Object lock = new Object();

    // 广告相关
    public BannerAdView feedAdView;
    /**
     * The banner slot holds an ExpressAdView while feedAdView holds a BannerAdView; each slot
     * keeps at most one view in the root view.
     */
    public ExpressAdView bannerAdView;

    // 主线程 Handler
    public Handler mainHandler;

    /**
     * True while a WeChat bind awaits its result; further bindWechat calls are ignored until
     * onBindResult clears it.
     */
    public boolean bindRequested;
    // 为 true 时忽略注册监听后的第一次回调
    public boolean bindInProgress;

    /**
     * Set by requestExit, cleared by goBack and read through isExitRequested.
     */
    public boolean exitRequested;

    /**
     * View returned by the base onCreateView; showAd adds ad views only when it is a ViewGroup.
     */
    public View rootView;

    public boolean isExitRequested() {
        return exitRequested;
    }

    /**
     * Clears the exit flag first, then forwards to the activity's back press; getActivity() is
     * null once the fragment is detached, so this must run while attached.
     */
    public void goBack() {
        exitRequested = false;
        getActivity().onBackPressed();
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // Each registration from the page stores the callback name and swaps the battery listener:
        // the previous one is removed from the monitor's list before a new one is added, so
        // repeated registrations leave this fragment with a single listener.
        getWebView().addJavascriptInterface(new PhoneBridge(WebAdFragment.this, new JsResultCallback() {
            @Override
            public void onResult(String jsFunc) {
                jsCallbackName = jsFunc;
                AdManager.getInstance().batteryMonitor.listeners.remove(batteryListener);
                // The new listener forwards every BatteryInfo to sendResultToJs, which calls the
                // function named by jsCallbackName as just stored.
                AdManager.getInstance().addListener(batteryListener = batteryInfo -> sendResultToJs(batteryInfo));
            }
        }), "QFQ_SYSTEM");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        getWebView().getSettings().setAllowFileAccess(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops the bind observer and the battery listener so neither calls back into this
        // fragment after destroy.
        LoginStatus.getInstance().unobserve(this);
        AdManager.getInstance().batteryMonitor.listeners.remove(batteryListener);
        // 清理 Handler 消息
        if (mainHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        // A reading held back while hidden is sent once the fragment becomes visible;
        // sendResultToJs then clears pendingResult.
        if (isVisible && pendingResult != null) {
            sendResultToJs(pendingResult);
        }
    }

    /**
     * 执行 JavaScript 代码
     *
     * @param jsCode JavaScript 代码，必须以 "javascript:" 开头
     */
    public void evaluateJs(String jsCode) {
        // 参数校验：JS代码为空或格式不对，直接返回
        if (TextUtils.isEmpty(jsCode) || !jsCode.startsWith("javascript:")) {
            return;
        }
        final WebView webView = getWebView();
        // WebView 未初始化时直接返回
        if (webView == null) {
            return;
        }
        // View.post runs loadUrl on the UI thread, so battery and login callbacks can call
        // evaluateJs from any thread.
        webView.post(() -> webView.loadUrl(jsCode));
    }

    /**
     * Replaces the ad of the requested type: any existing view of that type is removed first, then
     * a new one is added unless closeAdvert is set, so closeAdvert=true only removes the ad. Types
     * other than "feed" and "banner" are ignored, and a root view that is not a ViewGroup makes
     * the call do nothing. All of this runs under lock.
     */
    public void showAd(AdConfigItem adConfig) {
        synchronized (lock) {
            ViewGroup container = (rootView != null && rootView instanceof ViewGroup) ? (ViewGroup) rootView : null;

            if (container == null) {
                return;
            }

            switch (adConfig.adType) {
                case "feed":
                    // 信息流
                    if (feedAdView != null) {
                        container.removeView(feedAdView);
                        feedAdView = null;
                    }
                    if (!adConfig.closeAdvert) {
                        final BannerAdView feedView = new BannerAdView(getActivity(), adConfig);
                        feedAdView = feedView;
                        feedAdView.setListen(new SplashAdLoader.AdListener() {
                            @Override
                            public void onAdShow() {
                                feedView.post(() -> {
                                    // Posting defers the size read until after the view has been
                                    // added, then writes the measured width and height into
                                    // adConfig, whose toString() becomes the argument to
                                    // loadAdvertViewInPosOnBack.
                                    adConfig.setRealSize(feedView.getWidth(), feedView.getHeight());
                                    evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", adConfig.toString()));
                                });
                            }

                            @Override
                            public void onError(int errorCode, String msg) {
                            }

                            @Override
                            public void onAdClicked() {
                            }
                        });
                        container.addView(feedAdView);
                    }
                    break;
                case "banner":
                    // 横幅广告
                    if (bannerAdView != null) {
                        container.removeView(bannerAdView);
                        bannerAdView = null;
                    }
                    if (!adConfig.closeAdvert) {
                        final ExpressAdView bannerView = new ExpressAdView(getActivity(), adConfig);
                        bannerAdView = bannerView;
                        bannerAdView.setListen(new AdViewController.AdViewListener() {
                            @Override
                            public void onAdShow() {
                                bannerView.post(() -> {
                                    // Same size report as the feed case, taken from the banner
                                    // view.
                                    adConfig.setRealSize(bannerView.getWidth(), bannerView.getHeight());
                                    evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", adConfig.toString()));
                                });
                            }

                            @Override
                            public void onAdClose() {
                            }

                            @Override
                            public void onError(int i, String errorMsg) {
                            }

                            @Override
                            public void onAdClicked() {
                            }
                        });
                        container.addView(bannerAdView);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * While hidden, the reading is only stored, overwriting any earlier pending one. Otherwise the
     * page function named by jsCallbackName gets eight positional arguments, and Locale.ENGLISH
     * keeps a decimal point for %f and %.1f. Example: a level of 0.5 and a power of 3.25 are
     * written as 0.500000 and 3.3.
     */
    public final void sendResultToJs(BatteryInfo result) {
        if (!visible) {
            pendingResult = result;
            return;
        }
        pendingResult = null;
        evaluateJs(String.format(Locale.ENGLISH, "javascript:%s(%d,%d,%d,%f,%d,\"%s\",%d,%.1f)",
                jsCallbackName, result.getHealth(), result.getTemperature(), result.getVoltage(), result.getLevel(),
                result.getPlugType(), result.getTechnology(), result.getStatus(), result.getPower()));
    }

    /**
     * Skips one delivery while bindInProgress is set, then reports bound as 1 or 0 in one of three
     * shapes: bindWechatResult(n) for an empty or matching name, afterBindAuthPlatform("n","") for
     * that name, or else the named function with an escaped JSON string. Example: funcName
     * "onBind" and bound true give javascript:onBind("{\"result\":\"1\"}"). A null bound counts as
     * 0. It then stops observing and allows a new bind.
     */
    private void onBindResult(String funcName, Boolean bound) {
        if (bindInProgress) {
            bindInProgress = false;
            return;
        }

        if (bound != null && bound) {
            ToastUtil.showShort(getContext(), "微信绑定成功");
        }

        if (TextUtils.isEmpty(funcName) || "bindWechatResult".equals(funcName)) {
            evaluateJs(String.format(Locale.ENGLISH, "javascript:bindWechatResult(%d)", (bound != null && bound ? 1 : 0)));
        } else if ("afterBindAuthPlatform".equals(funcName)) {
            evaluateJs(String.format(Locale.ENGLISH, "javascript:afterBindAuthPlatform(\"%s\",\"%s\")", (bound != null && bound ? "1" : "0"), ""));
        } else {
            JSONObject param = new JSONObject();
            try {
                param.put("result", bound != null && bound ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // JSON 作为字符串参数传入，需转义其中的引号
            evaluateJs(String.format(Locale.ENGLISH, "javascript:%s(\"%s\")", funcName, param.toString().replace("\"", "\\\"")));
        }

        LoginStatus.getInstance().unobserve(this);
        bindRequested = false;
    }

    /**
     * Allows one bind at a time: while bindRequested is true the call returns at once, and the
     * flag stays set until onBindResult runs.
     */
    public void bindWechat(String funcName) {
        if (bindRequested) {
            return;
        }
        bindRequested = true;

        // Only the login state that LiveData replays to a new observer is skipped; with no state
        // yet the first result is the bind's own.
        bindInProgress = LoginStatus.getInstance().loginState.getValue() != null;
        // Removing first means this fragment never holds two observers, even if an earlier one is
        // still registered.
        LoginStatus.getInstance().unobserve(this);
        LoginStatus.getInstance().observe(this, bound -> onBindResult(funcName, bound));
    }

    /**
     * Only sets the flag; isExitRequested reports it and goBack clears it.
     */
    public void requestExit() {
        exitRequested = true;
    }
}
