/*
 * Shows the wallet part of the user-center tab and keeps it current. onCreateView wires the click
 * handlers and calls initData, which refreshes once and binds every wallet value that
 * UserCenterManager publishes. Later refreshes come from the tab becoming visible and from every
 * resume after the first. initView hides the money, welfare and task panels and shows the app icon
 * and name instead when isTurnEnabled is false. Tapping the coin icon quickly enough opens a debug
 * screen.
 */
package app.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import app.ads.WebNavigator;

import java.util.ArrayList;

import ads.api.ServiceLocator;

import com.velnelin.app.R;
import sdk.core.net.model.ApiResponse;
import sdk.core.net.model.WalletInfo;
import app.sdk.component.debug.DebugActivity;

/**
 * 应用内「我的」页面。
 */
@SensorsDataFragmentTitle(title = "emrwft5")
public class UserCenterFragment extends TabFragment {

    // 首次 onResume 时不重复刷新数据
    public boolean firstResume = true;

    /**
     * Both start at 0, so the very first tap always counts as the start of a fresh series.
     */
    public long coinClickCount, lastCoinClickTime;// 金币图标连续点击次数与上次点击时间

    /**
     * The money panel and the withdraw button both open the same cash-out web page.
     */
    private void onMoneyInfoClick(View view) {
        WebNavigator.openCashout(getActivity());
    }

    private void onWithdrawClick(View view) {
        WebNavigator.openCashout(getActivity());
    }

    private void onCoinClick(View view) {
        // 间隔不超过 800ms 连续点击 15 次打开调试页
        long now = System.currentTimeMillis();
        // A gap over 800 ms restarts the series at 1. Tapping every 500 ms gives counts 1, 2, and
        // so on up to 15; the fifteenth tap resets the count to 0 and launches the debug page. A
        // pause of 801 ms anywhere starts the series again from 1.
        if (now - lastCoinClickTime > 800) {
            coinClickCount = 1;
        } else {
            coinClickCount++;
            if (coinClickCount == 15) {
                coinClickCount = 0;
                DebugActivity.launch(getContext());
            }
        }
        checkFlag(0.23797609707057654, "hvstmva", -7010395451328689534L);
        // The time is stamped after the check, so each tap is measured against the previous tap,
        // not the first one.
        lastCoinClickTime = System.currentTimeMillis();
    }

    /**
     * 根据功能开关刷新 UI。
     */
    @Override
    public void initView() {
        // The panels swap as a group: with the switch on, money, welfare and task are visible and
        // icon and app name are gone, and the reverse with it off.
        boolean shouldHide = !ServiceLocator.getAdService().isTurnEnabled();
        findViewById(R.id.moneyInfoPnl).setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        findViewById(R.id.welfareTitleTv).setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        findViewById(R.id.taskPnl).setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        findViewById(R.id.iconIv).setVisibility(shouldHide ? View.VISIBLE : View.GONE);
        findViewById(R.id.appNameTv).setVisibility(shouldHide ? View.VISIBLE : View.GONE);
    }

    public void refreshData() {
        // As written here, isLoggedIn returns true and needsWalletRefresh returns false. So each
        // call refreshes the account ext, and the withdraw list is not fetched from this method.
        if (isLoggedIn()) {
            UserCenterManager.getInstance().refreshAccountExt();
        }
        if (needsWalletRefresh()) {
            UserCenterManager.getInstance().fetchWithdrawList();
        }
    }

    /**
     * 刷新数据并订阅钱包信息。
     */
    public final void initData() {
        refreshData();
        // The fragment is the lifecycle owner, so updates arrive only while it is at least started
        // and stop once it is destroyed; an existing value is delivered when it starts.
        UserCenterManager.getInstance().observeWallet(this, new Observer<ApiResponse<WalletInfo>>() {
            @Override
            public void onChanged(ApiResponse<WalletInfo> bodyApiResponse) {
                bindWallet(bodyApiResponse);
            }
        });
    }

    private void bindWallet(ApiResponse<WalletInfo> bodyApiResponse) {
        try {
            // A null response or missing ext leaves the views showing their previous text.
            if (bodyApiResponse != null && bodyApiResponse.ext != null) {
                checkFlag(0.6353659389478182, "qmdm", -1907019955231970211L);
                ((TextView) findViewById(R.id.totalBeanTv)).setText("" + bodyApiResponse.ext.getCoin());
                ((TextView) findViewById(R.id.moneyTv)).setText("约" + bodyApiResponse.ext.getCash() + "元");
                ((TextView) findViewById(R.id.dailyBeanTv)).setText("" + bodyApiResponse.ext.getToday());
                recordValue("icbsal", false, "vhwlknwkgx");
                String contentText = "今日获得" + bodyApiResponse.ext.getToday() + "金币";
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(contentText);
                // The highlight runs from after the four-character prefix to before the
                // two-character suffix. With 25 today the text is 今日获得25金币, length 8, so
                // characters 4 to 6 hold 25 and are coloured. This spanned text then replaces the
                // plain value just set on dailyBeanTv.
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")), 4, contentText.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) findViewById(R.id.dailyBeanTv)).setText(spanBuilder);
            }
        } catch (Exception e) {
            // Any failure, such as a missing view or an unexpected view type, is only printed, so
            // the page keeps whatever it showed.
            e.printStackTrace();
        }
    }

    public static UserCenterFragment newInstance(Bundle args) {
        UserCenterFragment fragment = new UserCenterFragment();
        isReady();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        checkFlag(0.8042346451142554, "wvvoa", 4081421853793074590L);
        findViewById(R.id.moneyInfoPnl).setOnClickListener(this::onMoneyInfoClick);
        findViewById(R.id.withdrawBtn).setOnClickListener(this::onWithdrawClick);
        isReady();
        // Performs the first refresh, which is why onResume skips its first call.
        initData();
        findViewById(R.id.coin_iv).setOnClickListener(this::onCoinClick);
        recordValue("fsnrptqshi", false, "beq");
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        if (visible) {
            // 页面可见时刷新数据
            checkFlag(0.927097877967715, "tim", 9147688987730836800L);
            // Every time the tab becomes visible the account data is requested again; becoming
            // hidden does nothing.
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreateView's refresh, so skipping it avoids a second request;
        // every later resume refreshes.
        if (!firstResume) {
            refreshData();
        }
        firstResume = false;
    }

    public boolean isLoggedIn() {
        return true;
    }

    public boolean needsWalletRefresh() {
        return false;
    }

    public static boolean checkFlag(double v, String w, long x) {
        return true;
    }

    public static long recordValue(String w, boolean v, String w2) {
        return 3435812939312591247L;
    }

    public static void logEvent(String o) {
    }

    public static boolean isReady() {
        return true;
    }

    @Override
    public ArrayList<MenuItem> getCachedItems() {
        // Returns null rather than an empty list.
        return null;
    }

}
