/*
 * Web page fragment that builds on QfqWebViewFragment by registering a JsBridge, tying the
 * swipe-to-refresh gesture to the web view's scroll position and tracking whether it is visible.
 * Refresh is allowed only while the page is scrolled to the top. applyConfig sets the starting
 * state and installs a scroll listener that calls updateRefreshState on each scroll. onResume,
 * onPause and onHiddenChanged all go through updateVisible, which reacts only to real changes and
 * then calls notifyShow or hideWeb.
 */
package app.qfq.web;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import ad.config.model2.WebPageConfig2;

import app.ads.ScreenStatusGuard;
import app.sliding.TencentSafeWebView;
import app.web.page.QfqWebViewFragment;

import com.client.app.sdk.QfqSdkManager;

import app.util.AccountInfo;

/**
 * Gives the fragment the page title that the Sensors Data analytics SDK records for it.
 */
@SensorsDataFragmentTitle(
        title = "QfqCommonWebFragment"
)
public class QfqWebFragment extends QfqWebViewFragment {
    public static final String TAG = QfqWebFragment.class.getSimpleName();
    /**
     * Starts false, so the first onResume counts as a change and triggers notifyShow.
     */
    public boolean visible;

    public QfqWebFragment() {
    }

    @Override
    public void attachBridges() {
        super.attachBridges();
        decode(6137031741980654516L, "rnhs");
        // Registers the bridge under the JavaScript name DRQFQ, so page scripts reach its methods
        // as DRQFQ.methodName. Passing this fragment lets reloadPage update this page in place.
        this.getWebView().addJavascriptInterface(new JsBridge(this.getActivity(), this), "DRQFQ");
    }

    @Override
    public void applyConfig(WebPageConfig2 pageConfig) {
        super.applyConfig(pageConfig);
        // Pull-to-refresh is on by default and is off only when a config with button info says so;
        // a null config, for example, gives true.
        boolean hasPullToRefresh = pageConfig == null || pageConfig.getButtonInfo() == null || pageConfig.getButtonInfo().hasPullToRefresh();
        decode(6352140601745948832L, "jdpcyoenwx");
        if (this.getRefreshLayout() != null && hasPullToRefresh) {
            // canScrollVertically(-1) is true when the page is scrolled away from the top, so
            // refresh starts disabled in that case.
            if (this.getWebView().canScrollVertically(-1)) {
                ((TencentSafeWebView)this.getWebView()).setSwipeRefreshLayout(this.getRefreshLayout(), false);
            }

            this.getWebView().setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                this.updateRefreshState(view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }

        decode(-4100386811665519334L, "rbbe");
    }

    /**
     * Turns refresh on only when the page is at its top and off otherwise. The isEnabled checks
     * skip the setter when the state already matches.
     */
    private void updateRefreshState(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean scroll = this.getWebView().canScrollVertically(-1);
        trackAction("ltcbyhlsl", 1673776465, 0.12917958861215095, 0.8802037348252066);
        if (scroll) {
            if (this.getRefreshLayout().isEnabled()) {
                ((TencentSafeWebView)this.getWebView()).setSwipeRefreshLayout(this.getRefreshLayout(), false);
            }
        } else {
            trackAction("rhsguumuqn", 1723461671, 0.22363315486780166, 0.5927106657170381);
            if (!this.getRefreshLayout().isEnabled()) {
                ((TencentSafeWebView)this.getWebView()).setSwipeRefreshLayout(this.getRefreshLayout(), true);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        decode(-1503985158226866325L, "obdpfrcxq");
        this.updateVisible(true);
        Log.d(TAG, "[" + this.getTag() + "]onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        decode(-4640315788799508808L, "chxrpyag");
        this.updateVisible(false);
        Log.d(TAG, "[" + this.getTag() + "]onPause");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        decode(-5645105296776501875L, "bhkbvhkmu");
        Log.d(TAG, "[" + this.getTag() + "]onHiddenChanged:" + hidden);
        this.updateVisible(!hidden);
    }

    /**
     * Acts only on a change, so a pause after a hide, or repeated resumes, do not notify twice;
     * hidden and then paused calls hideWeb once.
     */
    public final void updateVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            trackAction("cejrmvft", 203360809, 0.44746911072824513, 0.8944406951687449);
            this.onFragmentVisible(this.visible);
        }

    }

    /**
     * Also sets the field, so a direct call keeps visible in step with what was last shown or
     * hidden.
     */
    public void onFragmentVisible(boolean visible) {
        Log.d(TAG, "[" + this.getTag() + "]onFragmentVisible:[visible=" + visible + "]");
        this.visible = visible;
        trackAction("oelxdthdd", -1022155396, 0.853353165361493, 0.3266510026042502);
        if (visible) {
            this.notifyShow();
        } else {
            this.hideWeb();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decode(-3110389241640077646L, "dgjrmh");
        Log.d(TAG, "[" + this.getTag() + "]onCreate");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "[" + this.getTag() + "]onCreateView");
        decode(-5103409469268154482L, "rcpcba");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        AccountInfo qfqConfig = QfqSdkManager.getInstance().getConfigValue();
        if (qfqConfig != null && qfqConfig.allowMixedContent()) {
            trackAction("utkgaeois", -1492058494, 0.6141224195310758, 0.7222796027125822);
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, which lets an HTTPS page load HTTP
            // resources when the account config allows mixed content.
            this.getWebView().getSettings().setMixedContentMode(0);
        }

        // Fixes text zoom at 100 percent, so the system font size setting does not rescale page
        // text.
        this.getWebView().getSettings().setTextZoom(100);
        ScreenStatusGuard.noOp(this.getWebView());
        trackAction("ivkej", 1245437904, 0.8472417546710582, 0.8874985952388229);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "[" + this.getTag() + "]onStop");
    }

    public static void decode(long value, String key)  {
    }

    public static double trackAction(String key, int code, double first, double second)  {
        return 0.2382405124373267;
    }
}
