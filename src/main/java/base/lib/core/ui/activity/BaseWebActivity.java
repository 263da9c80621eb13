package base.lib.core.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gzads.ry2048.vivo.R;

import org.json.JSONObject;

/**
 * 网页页面的基类
 * 读取 ext_webView_from_url（页面地址）与 ext_webView_pageconfig（标题栏配置 JSON），
 * 建好标题栏和 WebView 后加载页面。子类在 initWebView / initJsBridge 中添加 JS 桥接。
 */
public class BaseWebActivity extends AppCompatActivity {

    public WebView webView;
    public ViewGroup webContainer;
    public TextView titleTv;
    /**
     * 标题栏配置了标题时，不再使用网页自己的标题
     */
    public boolean fixedTitle;
    public String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_base_web);
        webContainer = findViewById(R.id.qfq_web_container);
        titleTv = findViewById(R.id.qfq_web_title);
        findViewById(R.id.qfq_web_back).setOnClickListener(v -> onBackPressed());

        Intent intent = getIntent();
        url = intent.getStringExtra("ext_webView_from_url");
        applyPageConfig(intent.getStringExtra("ext_webView_pageconfig"));

        webView = new WebView(this);
        webContainer.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initWebView();
        initJsBridge();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 页面配置：{"toolbar":{"title":..,"toolbarBgColor":..}}，解析不了的配置按无配置处理
     */
    public final void applyPageConfig(String pageConfig) {
        if (TextUtils.isEmpty(pageConfig)) {
            return;
        }
        try {
            JSONObject toolbar = new JSONObject(pageConfig).optJSONObject("toolbar");
            if (toolbar == null) {
                return;
            }
            String title = toolbar.optString("title");
            if (!TextUtils.isEmpty(title)) {
                fixedTitle = true;
                titleTv.setText(title);
            }
            String color = toolbar.optString("toolbarBgColor");
            if (!TextUtils.isEmpty(color)) {
                findViewById(R.id.qfq_web_toolbar).setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WebView 的基本设置，子类在 super 之后添加自己的 JS 接口
     */
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // http(s) 页面在本页打开，其他协议（应用跳转）交给系统
                if (link.startsWith("http")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!fixedTitle && title != null) {
                    titleTv.setText(title);
                }
            }
        });
    }

    /**
     * 添加 JS 桥接的位置，基类不添加
     */
    public void initJsBridge() {
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * WebView 所在的容器，其父布局是竖直的 LinearLayout
     */
    public ViewGroup getWebContainer() {
        return webContainer;
    }

    /**
     * 重新加载当前页面
     */
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
