package app.base.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页 Fragment 的基类
 * 根布局是一个 FrameLayout，WebView 铺满其中；参数 ext_webView_from_url 为页面地址。
 * 可见性随 onResume / onPause / onHiddenChanged 变化，变化时回调 onFragmentVisible。
 */
public class BaseWebFragment extends Fragment {

    public WebView webView;
    public String url;
    public boolean visible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("ext_webView_from_url");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        rootView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return rootView;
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
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 重新加载当前页面
     */
    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        updateVisible(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        updateVisible(false);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible(!hidden);
    }

    public final void updateVisible(boolean isVisible) {
        if (visible != isVisible) {
            visible = isVisible;
            onFragmentVisible(isVisible);
        }
    }

    /**
     * 可见性变化，子类在此补发页面不可见时积压的结果
     */
    public void onFragmentVisible(boolean isVisible) {
        visible = isVisible;
    }
}
