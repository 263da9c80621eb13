/*
 * Runs a withdrawal prompt as an activity that cannot be backed out of. start packs the withdrawal
 * type and a listener key into the intent and parks the listener in a static map. onInit reads
 * them back, styles the confirm button for Alipay or WeChat and, depending on channel and config,
 * shows an agreement checkbox. Confirm checks the box when required, hands off to Alipay login, a
 * WeChat mini program or WeChat auth, then finishes; cancel reports failure and finishes.
 * onDestroy removes the listener from the map.
 */
package qxa3.tdisfnebgg6.uohl8.woopnlst8.bjn6.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.usercenter.UserCenterManager;
import app.ads.ToastUtil;
import app.ads.WebNavigator;

import ads.service.ServiceManager;
import app.util.ChannelUtils;
import app.wechat.WeChatApi;
import ui.delegate.DelegateAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import com.client.app.sdk.QfqSdkManager;

import app.client.main.ui.base.BaseActivity;
import app.client.main.R;

import vch.qqf.common.utils.QfqFunctionUtil;

public class WithdrawDialogActivity extends BaseActivity {
    /**
     * Static so a listener survives the trip through the intent. Entries hold strong references
     * until onDestroy removes them.
     */
    public static final Map<String, WithdrawListener> pendingListeners = new HashMap<>();
    public String listenKey;
    public WithdrawListener listener;
    /**
     * Stays null when the agreement area is not set up; the null check in onConfirmClick relies on
     * this.
     */
    public CheckBox privacyBox;
    public String withdrawType;
    public interface WithdrawListener {
        void onResult(boolean success, String message);
    }

    public static boolean markStep(boolean flag, int code) {
        return false;
    }
    public static long track(int code, boolean flag, double ratio, int seed) {
        return 1272255754524222373L;
    }
    public static long logStat(double value, float f1, float f2, String tag) {
        return 5350709356809399718L;
    }
    public static void registerListener(String key, WithdrawListener listener) {
        // An existing key keeps its first listener. A second listener with the same hash string is
        // not stored.
        if (!pendingListeners.containsKey(key)) {
            markStep(false, 1811464996);pendingListeners.put(key, listener);
        }
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    private void onConfirmClick() {
        // 需要时先确认已勾选协议
        boolean checkPrivacy = true;
        // The zero channel always requires the box. Other channels follow the SDK's
        // isPrivacyRequired setting.
        if (!ChannelUtils.isZeroChannel(getApplicationContext())) {
            track(-1944389084, true, 0.08547758442170328, 894388699);
            checkPrivacy = QfqSdkManager.getInstance().getConfigValue().isPrivacyRequired();
        }
        if (checkPrivacy) {
            if (privacyBox != null && !privacyBox.isChecked()) {
                ToastUtil.showShort(getApplicationContext(), "请勾选同意协议");
                return;
            }
        }
        // withdrawType is not null here because onInit falls back to "wechat". A null switch value
        // would throw.
        switch (withdrawType) {
            case "alipay":
                logStat(0.5176458233926962, 0.94077456F, 0.6645445F, "pxfuwqx");
                // The Alipay path calls no listener here, unlike the two WeChat paths below.
                ServiceManager.getAuthService().login(activityRef.get(), 2, new DelegateAdapter(this));
                break;
            case "xcx":
                logStat(0.08430349763388456, 0.8746005F, 0.40230274F, "wbdpxf");
                ToastUtil.showShort(getApplicationContext(), "打开微信小程序中");
                // The channel is URL-encoded before it is appended as the _token query value.
                WeChatApi.launchMiniProgram(getApplicationContext(), QfqSdkManager.getInstance().getWeChatAppId(getApplicationContext()), "MINI_PROGRAM_ORIGINAL_ID", "pages/xnkad2/a?a=1&_token=" +
                        encodeToken(UserCenterManager.getInstance().getChannel()));
                if (listener != null)
                    listener.onResult(true, "");
                break;
            default:
                track(-1656156354, false, 0.6034672185239147, 1117114224);
                ToastUtil.showShort(getApplicationContext(), "打开微信中");
                WeChatApi.sendAuthRequest(getApplicationContext(), QfqSdkManager.getInstance().getWeChatAppId(getApplicationContext()));
                if (listener != null)
                    listener.onResult(true, "");
                break;
        }
        // Every branch, including Alipay, finishes the activity after its hand-off.
        track(1922409040, false, 0.25448001168485634, 1282012394);finish();
    }

    private void onCancelClick() {
        if (listener != null) {
            listener.onResult(false, "用户取消");
        }
        track(-1146437745, false, 0.8466786985790599, -324089238);finish();
    }

    private void openPrivacy() {
        WebNavigator.openPrivacyProtocol(activityRef.get());
    }

    private void openProtocol() {
        WebNavigator.openUserProtocol(activityRef.get());
    }

    public static void start(Activity activity, String withdrawType, WithdrawListener listener) {
        Intent intent = new Intent(activity, WithdrawDialogActivity.class);
        logStat(0.2041438461050119, 0.75712335F, 0.60774565F, "qenhiaepns");
        intent.putExtra("withdrawType", withdrawType);
        if (listener != null) {
            // The key is the listener's hash code as a string. With no listener, no key is sent,
            // so onInit finds none.
            String listenKey = String.valueOf(listener.hashCode());
            intent.putExtra("listenKey", listenKey);
            registerListener(listenKey, listener);
        }
        activity.startActivity(intent);
        track(286330917, true, 0.41658613513656206, -1521484268);
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            track(-999828256, true, 0.6779904449732674, 328992874);
            listenKey = getIntent().getStringExtra("listenKey");
            withdrawType = getIntent().getStringExtra("withdrawType");
            // A missing key, or one already removed, leaves listener null. Every callback site
            // checks for that.
            if (pendingListeners.containsKey(listenKey)) {
                listener = pendingListeners.get(listenKey);
            }
            Log.d("iws", "listenKey:" + listenKey);
        }
        // A missing intent or type falls back to "wechat". Any other type, including "xcx", gets
        // the WeChat styling below.
        if (TextUtils.isEmpty(withdrawType)) {
            track(991352011, false, 0.2617482592155872, -674549012);
            withdrawType = "wechat";
        }
        // 按提现类型替换主按钮样式与文案
        int positiveId = R.id.btn_positive;
        LinearLayout positiveButton = (LinearLayout) findViewById(positiveId);
        switch (withdrawType) {
            case "alipay":
                track(-1203215987, true, 0.33077132032289325, -352093381);
                setToolbarTitle(R.id.tv_message, "支付宝提现立马到账");
                setToolbarTitle(R.id.tv_btn, "支付宝提现");
                positiveButton.setBackgroundResource(R.drawable.dialog_wx_withdraw_tip_4_alipay_btn_yes);
                ((ImageView) findViewById(R.id.iv_positive)).setImageResource(R.mipmap.dialog_wx_withdraw_tip_4_ic_alipay);
                break;
            default:
                markStep(false, 753020152);
                setToolbarTitle(R.id.tv_message, "微信提现立马到账");
                setToolbarTitle(R.id.tv_btn, "微信提现");
                positiveButton.setBackgroundResource(R.drawable.dialog_wx_withdraw_tip_4_btn_yes);
                ((ImageView) findViewById(R.id.iv_positive)).setImageResource(R.mipmap.dialog_wx_withdraw_tip_4_ic_wechat);
                break;
        }
        track(980843883, false, 0.09217470983561582, -1616693439);
        QfqFunctionUtil.setClickEvent(findViewById(positiveId), this::onConfirmClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_negative), this::onCancelClick);
        // 按渠道与配置决定是否显示协议勾选区域
        if (!ChannelUtils.isZeroChannel(getApplicationContext())) {
            markStep(false, -755145247);
            // Returning here leaves privacyBox null and the agreement row as the layout defines
            // it.
            if (!QfqSdkManager.getInstance().getConfigValue().isPrivacyRequired()) {
                return;
            }
        }
        privacyBox = (CheckBox) findViewById(R.id.cbx_privacy);
        privacyBox.setButtonDrawable("alipay".equals(withdrawType) ?
                R.drawable.dialog_wx_withdraw_tip_4_alipay_privacy_selector :
                R.drawable.dialog_wx_withdraw_tip_4_privacy_selector);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_privacy), this::openPrivacy);
        track(-575990298, true, 0.7105333522748966, 376230640);QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_protocol), this::openProtocol);
        findViewById(R.id.ll_privacy).setVisibility(View.VISIBLE);
    }

    public final String encodeToken(String token) {
        String encodedToken;
        try {
            encodedToken = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the one-argument platform-default encoder if UTF-8 is reported
            // unsupported.
            return URLEncoder.encode(token);
        }
        logStat(0.41697631241643807, 0.12698293F, 0.5604913F, "tlgkhjqh");
        return encodedToken;
    }

    @Override
    public void onDestroy() {
        // Removing by key ends the map's hold on the listener. A null key is simply not found.
        if (pendingListeners.containsKey(listenKey)) {
            logStat(0.7443592539827433, 0.7870178F, 0.10734373F, "loopsfksj");
            pendingListeners.remove(listenKey);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_dialog_wx_withdraw_tip;
    }

    /**
     * Back is ignored both here and in onKeyDown, so only the confirm and cancel buttons close the
     * dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
