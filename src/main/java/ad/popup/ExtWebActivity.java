/*
 * Shows a web page in an in-app browser screen whose toolbar colors, title and back, close and
 * refresh buttons come from an optional JSON page config. onCreate reads the config JSON and the
 * start URL, from saved state if present and otherwise from the launching intent. It parses the
 * config with Gson, applies it to the views and loads the URL. A WebViewClient keeps http links
 * inside the view, sending along the last Referer header seen on an intercepted request, and hands
 * other schemes to any app that can view them. WebView callbacks drive the progress bar, the title
 * text and the error view.
 */
package ad.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import com.media.sdk.R;
import ad.config.model2.WebPageConfig2;
import app.ads.popup.BaseAdActivity;
import app.sliding.VivoSafeWebView;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.StatusBarUtils;

public class ExtWebActivity extends BaseAdActivity {

    public VivoSafeWebView webView;
    public ImageView backIv;
    public ImageView closeIv;
    public TextView titleTv;
    public ProgressBar progressBar;
    public Context context;
    public ImageView refreshIv;
    public RelativeLayout toolbarRl;

    public String fromUrl;
    public String referer;
    public WebPageConfig2 pageConfig;

    /**
     * Kept so the anonymous listeners and clients below can pass the activity as a Context without
     * writing ExtWebActivity.this.
     */
    public ExtWebActivity() {
        this.context = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the slide-in transition is set while the activity is
        // still starting.
        playEnterAnimation();
        setContentView(R.layout.qfq_activity_ext_web);

        // Default status bar color; applyPageConfig below may replace it when the config has its
        // own color.
        StatusBarUtils.setStatusBarColor2(this, this.getResources().getColor(R.color.qfq_colorSdkBg), Color.TRANSPARENT);

        initViews();

        String configJson;
        // Restored state wins over the intent, so a recreated activity reloads the same URL and
        // config.
        if (savedInstanceState != null) {
            configJson = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            configJson = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        // With a blank config, pageConfig stays null and applyPageConfig changes nothing, so the
        // layout's defaults stay.
        if (!JsonUtil.isBlank(configJson)) {
            this.pageConfig = new Gson().fromJson(configJson, WebPageConfig2.class);
        }

        applyPageConfig(pageConfig);
        webView.loadUrl(fromUrl);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the raw JSON from the intent rather than the parsed object, so a restore parses
        // the same text again.
        outState.putString("ext_webView_pageconfig", getIntent().getStringExtra("ext_webView_pageconfig"));
        outState.putString("ext_webView_from_url", fromUrl);
    }

    public final void initViews() {
        webView = findViewById(R.id.tbsWebview);
        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        progressBar = findViewById(R.id.tbsProgress);
        refreshIv = findViewById(R.id.refresh_iv);
        toolbarRl = findViewById(R.id.toolbar_rl);


        // The error view comes from this layout, and its reload button reloads the current page.
        webView.errorView = findViewById(R.id.netErrorView);
        webView.errorView.reloadButton.setOnClickListener(getReloadClickListener());

        refreshIv.setOnClickListener(getRefreshClickListener());
        backIv.setOnClickListener(getBackClickListener());
        closeIv.setOnClickListener(getCloseClickListener());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web URLs load in this same WebView. The header map is empty until a referer has
                // been captured. Because the method always returns true, the WebView never
                // navigates on its own and every link goes through this code.
                if (url.startsWith("http") || url.startsWith("https")) {
                    Map<String, String> map = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        map.put("referer", referer);
                        view.loadUrl(url, map);
                    } else {
                        view.loadUrl(url, map);
                    }
                } else {
                    // Non-web schemes are offered to other apps as ACTION_VIEW. If no activity
                    // resolves the intent, the link is dropped without any message.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                }
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Runs for each resource request, not only page navigations. The key must match
                // "Referer" exactly. It records the most recent value for the next call to
                // shouldOverrideUrlLoading.
                Map<String, String> headers = request.getRequestHeaders();

                if (headers.containsKey("Referer")) {
                    referer = headers.get("Referer");
                }
                // Delegates to the String overload, which by default returns null, so the WebView
                // still loads the request itself.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Both error overloads pass the error code and failing URL to the WebView's own
                // error handler, which works with the errorView assigned in initViews.
                webView.onReceivedError(context, error.getErrorCode(), request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                webView.onReceivedError(context, errorCode, failingUrl);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);

                // Hides any earlier error screen when a new load starts, so a retry that succeeds
                // does not keep showing the error.
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                progressBar.setVisibility(View.GONE);

                super.onPageFinished(view, url);
            }


        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, matching the progress bar's range.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // The page title replaces any title set from the config once the page reports one.
                titleTv.setText(title);
            }
        });
    }

    public final View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through WebView history first and closes the screen only when there
                // is no history left. The close button below finishes at once, whatever the
                // history.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                    overrideTransition();
                }
            }
        };
    }

    public final View.OnClickListener getCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    public final View.OnClickListener getReloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        };
    }

    public final View.OnClickListener getRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spins the refresh icon once as feedback, then reloads the current page.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                view.startAnimation(animation);
                webView.reload();
            }
        };
    }


    public final void playEnterAnimation() {
        this.overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * Each config section is optional and is applied only when present. Color.parseColor throws on
     * a malformed color, and the catch below then skips every section after it. For example, a bad
     * status bar color means the toolbar and buttons are not configured at all.
     */
    public void applyPageConfig(WebPageConfig2 webPageConfig) {
        if (webPageConfig != null) {
            try {
                if (webPageConfig.getStatusbar() != null) {
                    String statusBarColor = webPageConfig.getStatusbar().getStatusbarColor();
                    if (!JsonUtil.isBlank(statusBarColor)) {
                        StatusBarUtils.setStatusBarColor2(this, Color.parseColor(statusBarColor), 0);
                    }
                }

                if (webPageConfig.getToolbar() != null) {
                    String toolBg = webPageConfig.getToolbar().getToolbarBgColor();
                    if (JsonUtil.isBlank(toolBg)) {
                        // A blank toolbar color resets the toolbar to the SDK background rather
                        // than keeping the layout's color.
                        toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        toolbarRl.setBackgroundColor(Color.parseColor(toolBg));
                    }

                    String title = webPageConfig.getToolbar().getTitle();
                    // A blank title leaves the title view as it is in the layout.
                    if (!JsonUtil.isBlank(title)) {
                        titleTv.setText(title);
                        titleTv.setVisibility(View.VISIBLE);
                    }
                }

                if (webPageConfig.getButtonInfo() != null) {
                    // Hidden buttons use INVISIBLE, not GONE, so they keep their space and the
                    // other toolbar views do not shift.
                    boolean hasBack = webPageConfig.getButtonInfo().isHasBack();
                    if (hasBack) {
                        backIv.setVisibility(View.VISIBLE);
                    } else {
                        backIv.setVisibility(View.INVISIBLE);
                    }
                    boolean hasClose = webPageConfig.getButtonInfo().isHasClose();
                    if (hasClose) {
                        closeIv.setVisibility(View.VISIBLE);
                    } else {
                        closeIv.setVisibility(View.INVISIBLE);
                    }
                    boolean hasRefresh = webPageConfig.getButtonInfo().isHasRefresh();
                    if (hasRefresh) {
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
