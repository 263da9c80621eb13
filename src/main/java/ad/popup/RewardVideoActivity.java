/*
 * Shows a full-screen reward video ad: the ad's HTML is fetched from the ad server, Base64-decoded
 * and played in a WebView. The page talks back through the JsBridge methods, and those drive a
 * skip countdown that unlocks the close button when it ends. Ad events are forwarded to the static
 * AdCallbackHolder.callback, which onDestroy clears. onCreate must run initViews before
 * loadAdData, because the server response ends in loadAdHtml, which writes into the WebView.
 * DownloadReceiver and onResume work together: the receiver records the downloaded package, and
 * onResume reports once when that package appears as installed.
 */
package ad.popup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;

import net.http.AdError2;
import net.http.ApiListeners;
import l.a.a.a.adweb.AdCallbackHolder;
import l.a.a.a.adweb.WebViewLauncher;
import ads.qfq.util.AdCache;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.ServerUrls;
import ads.qfq.util.ToastUtil;
import app.ads2.AdSdkManager;
import net.ellazo.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.app.R;
import app.download2.ApkDownloadService;
import app.ads.popup.BaseAdActivity;
import app.report.parcel.PackageDownload;
import app.model.ad.AdResponse;
import ad.config.model2.AdInfo;

public class RewardVideoActivity

        extends BaseAdActivity {
    /**
     * Read from the launching intent by readIntent; loadAdData finishes the activity at once when
     * this is null.
     */
    public AdInfo adInfo;//从上层传递过来的数据
    public String adCode; //从上层传递过来的广告位编号
    /**
     * Set only after a successful response with a non-empty ads list; the close handler and
     * loadAdHtml read it.
     */
    public AdResponse adResponse;
    public WebView webView;
    public ImageView skipImageView;
    public RelativeLayout closeLayout;
    public TextView skipTextView;
    /**
     * Set by the page's onAdClicked or by the first close tap; afterwards the close tap always
     * takes the closing branch.
     */
    public boolean clicked;
    /**
     * totalTime is the video length in seconds reported by the page; currentTime is the seconds
     * left, updated on each countdown tick and read by onResume to restart the timer.
     */
    public int totalTime, currentTime;
    /**
     * Nothing in this class sets this to true, so onKeyDown swallows every key, including back.
     */
    public boolean backEnabled = false;
    public DownloadReceiver downloadReceiver;
    /**
     * appInstalled latches once onResume sees pkgName installed, so onAppInstalled fires at most
     * once per activity.
     */
    public boolean downloadComplete, appInstalled = false;
    public CountDownTimer countdownTimer;
    public String pkgName;

    /**
     * Replaces any running timer, so callers never have two countdowns updating the same views.
     */
    public final CountDownTimer createCountdownTimer(int countdownSeconds) {
        long millis = 0;
        if (countdownSeconds > 0) {
            // One extra second is added so the first tick shows the full value, e.g. 15 seconds
            // gives 16000 ms and ticks reading 15, 14 and so on. A value of zero or less gives a 0
            // ms timer that finishes almost immediately and unlocks the close button.
            millis = (countdownSeconds + 1) * 1000;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTimer == null) {

            countdownTimer = new CountDownTimer(millis, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    currentTime = (int) (millisUntilFinished / 1000);

                    skipTextView.setText("" + millisUntilFinished / 1000);

                }

                @Override
                public void onFinish() {

                    // When the countdown ends, the close button unlocks, the skip icon replaces
                    // the number, the page's onTimeout script runs, and the host gets
                    // onVideoComplete.
                    closeLayout.setEnabled(true);

                    skipImageView.setVisibility(View.VISIBLE);
                    skipTextView.setVisibility(View.GONE);
                    webView.loadUrl("javascript:onTimeout()");
                    if (AdCallbackHolder.callback != null) {
                        AdCallbackHolder.callback.onVideoComplete();
                    }
                    cancel();
                }
            };

        }
        return countdownTimer;
    }

    public final void measureWebView() {
        try {
            int width = webView.getMeasuredWidth();
            int height = webView.getMeasuredHeight();
            float centerX = width / 2 + (float) Math.random();
            float centerY = height / 2 + (float) Math.random();

            int[] xy = new int[2];
            webView.getLocationOnScreen(xy);

        } catch (Exception e) {

        }
    }


    /**
     * 获取广告请求地址
     *
     * @return String
     */
    public String getBaseUrl() {

        // The release URL is the default; it is swapped for the test URL only when an SDK config
        // exists and reports debug mode.
        String baseUrl = ServerUrls.officialUrl;

        if (AdSdkManager.getInstance().sdkConfig != null &&
                AdSdkManager.getInstance().sdkConfig.isDebug()) {

            baseUrl = ServerUrls.testBaseUrl;

        }

        return baseUrl;

    }

    /**
     * Must run before loadAdData, which depends on adInfo and adCode.
     */
    public final void readIntent() {
        Intent intent = getIntent();
        adCode = intent.getStringExtra("code");
        adInfo = (AdInfo) intent
                .getSerializableExtra("adInfo");

    }

    public final void initViews() {

        webView = findViewById(R.id.qfq_self_video_webView);
        skipImageView = findViewById(R.id.qfq_self_video_skip_iv);
        closeLayout = findViewById(R.id.qfq_self_close_Rl);
        skipTextView = findViewById(R.id.qfq_self_video_skip_tv);
        // Stays disabled until the countdown finishes, or until the page reports no remaining
        // time.
        closeLayout.setEnabled(false);
        closeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With a positive originality style, the first tap only marks clicked and measures
                // the WebView. Later taps, or any tap when no response is loaded, report onAdClose
                // and finish, and both happen only when a callback is registered.
                if (!clicked && adResponse != null && adResponse.getOriginalityStyle() > 0) {
                    clicked = true;
                    measureWebView();
                } else {
                    if (AdCallbackHolder.callback != null) {
                        AdCallbackHolder.callback.onAdClose();
                        finish();
                    }
                }

            }
        });
        setupWebView();

    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    public final void setupWebView() {

        WebSettings setting = webView.getSettings();

        setting.setDefaultTextEncodingName("utf-8");
        // A fully transparent background keeps the activity's own layout visible until the ad HTML
        // draws.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        setting.setJavaScriptEnabled(true);

        // Mixed content is blocked only above API 21; older versions keep the WebView default.
        if (Build.VERSION.SDK_INT > 21)
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        setting.setBlockNetworkImage(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Hide the page when the main document fails to load
                if (request.isForMainFrame()) {

                    // Only a failing main document hides the WebView; failing sub-resources leave
                    // the page visible.
                    webView.setVisibility(View.GONE);

                }

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true without calling filePathCallback means a page file picker never
                // opens.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
            }
        });

        // Lets the ad video start playing without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Page scripts reach the JsBridge methods through the global object QFQAd.
        webView.addJavascriptInterface(new JsBridge(), "QFQAd");

    }

    public final void loadAdData() {

        if (adInfo == null) {
            finish();
            return;
        }

        // Stays 0 if the cache lookup throws, which later makes the first close tap close
        // immediately.
        int originalityStyle = 0;
        try {
            originalityStyle = AdCache.getAdPlatform(adCode, "official");
        } catch (Exception e) {

        }

        String baseUrl = getBaseUrl();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", AdCache.getAppId("official"));
            jsonObject.put("codeId", adInfo.getAdId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final int style = originalityStyle;
        ApiClient.getInstance().sendGet(baseUrl, "Ads/List",
                jsonObject, new ApiListeners.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A null body gives neither a callback nor a finish, so the activity stays
                        // open with a blank WebView.
                        if (jsonObject != null) {
                            AdResponse adResponse = new Gson().fromJson(jsonObject.toString(), AdResponse.class);
                            if (adResponse != null && adResponse.getModel() != null && adResponse.getModel().getAdsList() != null) {
                                if (adResponse.getModel().getAdsList().size() > 0) {
                                    // The style is captured before the request as a final local so
                                    // this listener can attach it to the parsed response.
                                    adResponse.setOriginalityStyle(style);
                                    RewardVideoActivity.this.adResponse = adResponse;
                                    loadAdHtml();
                                    return;
                                }
                            }
                            // An empty or malformed list is reported with code 1400, the same as a
                            // network error, and the activity then closes.
                            if (AdCallbackHolder.callback != null) {
                                AdCallbackHolder.callback.onError(1400, "激励视频异常");
                            }

                            RewardVideoActivity.this.finish();
                        }
                    }
                }, new ApiListeners.ErrorListener() {
                    @Override
                    public void onError(AdError2 adError) {
                        if (AdCallbackHolder.callback != null) {
                            AdCallbackHolder.callback.onError(1400, "激励视频异常");
                        }
                        RewardVideoActivity.this.finish();
                    }
                });
    }

    public final void registerDownloadReceiver() {
        downloadReceiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Local broadcasts with this action carry PackageDownload progress; DownloadReceiver
        // reacts only to completion.
        intentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver,
                intentFilter);
    }

    public void loadAdHtml() {
        // Only the first ad in the list is shown; its content field holds Base64-encoded HTML,
        // decoded here with the platform default charset.
        AdResponse.QfqActionInfo actionInfo = adResponse.getModel().getAdsList().get(0);

        String html = new String(Base64.decode(actionInfo.getContent().getBytes(), Base64.DEFAULT));

        // A null base URL loads the decoded HTML with no origin of its own.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    }

    public final void showSkipCountdown(int timeSeconds) {

        skipImageView.setVisibility(View.GONE);
        skipTextView.setVisibility(View.VISIBLE);
        createCountdownTimer(timeSeconds).start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default entry animation with the SDK's fade animations.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        setContentView(R.layout.qfq_reward_video_layout);
        initViews();
        readIntent();
        loadAdData();
        // Registered even when loadAdData has already called finish; onDestroy unregisters it.
        registerDownloadReceiver();
    }

    public final void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    downloadReceiver);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        unregisterDownloadReceiver();
        // Clearing the shared static callback stops later events, such as a late download
        // broadcast, from reaching this ad's listener.
        AdCallbackHolder.callback = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (backEnabled) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {

            try {
                // WebView.onResume is looked up and invoked by reflection; any reflection failure
                // is logged, and the countdown restore below is skipped.
                webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
                // Resuming with more than one second left restarts playback and the timer.
                // Example: totalTime 30 and currentTime 20 give 10 seconds played. Because that is
                // over 3, the page is told 7 and the timer restarts at 23 seconds.
                if (currentTime > 1) {
                    JSONObject dataJson = new JSONObject();
                    int ct = totalTime - currentTime;
                    if (ct > 3) {
                        ct = ct - 3;
                        currentTime = currentTime + 3;
                    }
                    dataJson.put("currentTime", ct + "");
                    webView.loadUrl("javascript:onVideoPlay('" + dataJson + "')");
                    createCountdownTimer(currentTime).start();

                } else if (totalTime > 0) {
                    closeLayout.setEnabled(true);
                    skipImageView.setVisibility(View.VISIBLE);
                    skipTextView.setVisibility(View.GONE);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (!appInstalled) {

            // pkgName is set only by DownloadReceiver, so install checks start after a download
            // completes.
            if (!JsonUtil.isBlank(pkgName)) {
                appInstalled = DeviceUtils.isPackageInstalled(this, pkgName);
                if (appInstalled) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AdCallbackHolder.callback != null) {
                                AdCallbackHolder.callback.onAppInstalled(pkgName);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * JavascriptInterface calls arrive on a WebView background thread, which is why methods that
     * touch views or callbacks post through runOnUiThread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void openInnerUrl(String jsonStr, String from, String style) {

            // The event is reported before the new WebView opens, with -1 as its fixed last
            // argument.
            WebViewLauncher.reportEvent(style, "openInnerUrl", jsonStr, -1);

            WebViewLauncher.openWebView(RewardVideoActivity.this, jsonStr, from, style);

        }

        @JavascriptInterface
        public void downloadApp(String appName, String desc, String url, String pkName) {
            // Blank appName or url drops the request silently; pkName and desc are not checked,
            // and desc is unused.
            if (!JsonUtil.isBlank(appName) && !JsonUtil.isBlank(url)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PackageDownload appDownload = new PackageDownload(url, pkName, null, null, 0);
                        ApkDownloadService.startDownload(RewardVideoActivity.this, appDownload);
                        ToastUtil.showToast(RewardVideoActivity.this, "已开始下载");
                    }
                });
            }
        }

        @JavascriptInterface
        public void onAdVideoInfo(String jsonStr) {

            try {
                JSONObject ajson = new JSONObject(jsonStr);

                // Without a time key both fields keep their old values. A fresh activity then
                // shows the close button at once, because currentTime is 0.
                if (ajson.has("time")) {

                    totalTime = ajson.optInt("time");

                    currentTime = totalTime;

                }

            } catch (JSONException e) {

                e.printStackTrace();

            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Any positive remaining time starts the skip countdown; otherwise closing is
                    // allowed straight away.
                    if (currentTime > 0) {

                        showSkipCountdown(currentTime);

                    } else {

                        closeLayout.setEnabled(true);
                        skipImageView.setVisibility(View.VISIBLE);
                        skipTextView.setVisibility(View.GONE);


                    }

                }
            });


        }

        @JavascriptInterface
        public void onAdShow() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AdCallbackHolder.callback != null) {
                        AdCallbackHolder.callback.onAdShow();
                    }
                }
            });

        }

        @JavascriptInterface
        public void onAdClicked() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AdCallbackHolder.callback != null) {
                        AdCallbackHolder.callback.onAdClicked();
                    }
                    // Set on the UI thread together with the callback, so the close handler's next
                    // tap closes instead of measuring.
                    clicked = true;
                }
            });

        }

        @JavascriptInterface
        public void onError(int code, String errorMsg) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AdCallbackHolder.callback != null) {
                        AdCallbackHolder.callback.onError(code, errorMsg);
                    }
                }
            });

        }


    }

    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final PackageDownload app = intent
                    .getParcelableExtra("download_apk_info");

            // Only a progress above 99, in effect 100, counts as finished; earlier progress
            // broadcasts are ignored.
            if (app.progress > 99) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        downloadComplete = true;
                        // Stored so the next onResume can check whether the user installed the
                        // downloaded package.
                        pkgName = app.pkName;
                        if (AdCallbackHolder.callback != null) {
                            AdCallbackHolder.callback.onDownloadFinished(pkgName);
                        }
                    }
                });

            }

        }
    }


}
