/*
 * Runs the day-by-day withdrawal dialog: it fetches the day list, shows it in seven day views, and
 * on the withdraw button walks a chain of asynchronous steps. A tap first needs the list loaded,
 * then either goes straight to the Alipay binding check or first waits for an ad verification. A
 * bound account leads to the withdraw request; otherwise the bind screen is opened for a result.
 * The fields loaded, canWithdraw and withdrawInfo are set by the list callback and read by the
 * later steps, and every path that closes this screen either calls finishAndNotify or opens the
 * result screen.
 */
package app.reward.newcomer.ui.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.client.main.ui.base.BaseActivity;
import ad.feed.view.FeedAdView;
import app.reward.newcomer.R;
import app.checkin.NewcomerManager;
import app.newcomer.view.NewcomerDayWithdrawView;

import ads.model.CheckinSetting;
import sdk.core.app.bean.withdraw.WithdrawDayList;
import sdk.core.app.bean.withdraw.WithdrawInfo;
import ads.model.AdLoadParams;
import ads.service.HttpService.HttpCallback;
import ads.service.ServiceManager;
import app.util.ApiRequest;
import app.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;

public class DayWithdrawActivity extends BaseActivity {
    /**
     * Filled in onInit in order, so index i holds the view for day i + 1.
     */
    public ArrayList<NewcomerDayWithdrawView> dayViews = new ArrayList<>();
    public WithdrawInfo withdrawInfo;
    /**
     * Set on any list response, including failing ones, before the screen finishes; until then a
     * withdraw tap only shows a loading toast.
     */
    public boolean loaded;
    public boolean canWithdraw;

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_day_withdraw;
    }

    @Override
    public boolean isTransitionDisabled(){
        return true;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        NewcomerManager.getInstance().markNewcomerShown();
        dayViews.add(findViewById(R.id.view_day_1));
        dayViews.add(findViewById(R.id.view_day_2));
        dayViews.add(findViewById(R.id.view_day_3));
        dayViews.add(findViewById(R.id.view_day_4));
        dayViews.add(findViewById(R.id.view_day_5));
        dayViews.add(findViewById(R.id.view_day_6));
        dayViews.add(findViewById(R.id.view_day_7));
        ApiRequest.createPost(
                ServiceManager.getAppInfoService().getAppId(),
                "application/alipay-every-day-withdraw-list"
        ).send(new HttpCallback<WithdrawDayList>() {
            @Override
            public Class<WithdrawDayList> getResponseClass() {
                return WithdrawDayList.class;
            }

            @Override
            public void onSuccess(WithdrawDayList withdrawDayList) {
                loaded = true;
                // An empty or missing list, or an activity already going away, closes the dialog
                // instead of binding data.
                if (withdrawDayList == null || withdrawDayList.days == null
                        || withdrawDayList.days.isEmpty() || isActivityGone()) {
                    finishAndNotify();
                    return;
                }
                // 当前天数对应的状态须为3
                if (withdrawDayList.currentDay < 1
                        || withdrawDayList.currentDay > withdrawDayList.days.size()
                        || withdrawDayList.days.get(withdrawDayList.currentDay - 1).status != 3) {
                    finishAndNotify();
                    return;
                }
                canWithdraw = withdrawDayList.canWithdraw;
                for (int i = 0; i < withdrawDayList.days.size(); i++) {
                    WithdrawInfo withdrawInfo = withdrawDayList.days.get(i);
                    // withdrawInfo is taken from the full list even where there is no view: with
                    // eight days and currentDay 8, index 7 sets it but is then skipped by the next
                    // check.
                    if (withdrawDayList.currentDay == (i + 1)) {
                        DayWithdrawActivity.this.withdrawInfo = withdrawInfo;
                    }
                    if (i >= dayViews.size()) {
                        continue;
                    }
                    // Only the current day's view gets true as its first argument; the label is
                    // "第N天" with N = i + 1.
                    dayViews.get(i).bindData(withdrawDayList.currentDay == (i + 1), String.format("第%d天", i + 1), withdrawInfo);
                }
                // The root and the feed ad are only shown once the list has passed every check
                // above.
                findViewById(R.id.root).setVisibility(View.VISIBLE);
                ((FeedAdView) findViewById(R.id.qfq_feed)).loadAd();
            }

            @Override
            public void onError(String errorMsg) {
                finishAndNotify();
            }
        });
        // 设置按钮点击事件
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> {
            logWin("close");
            finishAndNotify();
        });
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::onWithdrawClick);
        logWin("show");
    }

    public final void onWithdrawClick() {
        if (!loaded) {
            ToastUtil.showToast("数据加载中");
            return;
        }
        logWin("click");
        CheckinSetting info = NewcomerManager.getInstance().getInfo();
        // && binds tighter than ||, so this reads (info present with status -1) or (withdrawal
        // allowed and amount exactly 1); either case skips the ad step.
        if (info != null && info.status == -1
                || canWithdraw && withdrawInfo.amount == 1) {
            checkAlipayBinding();
            return;
        }
        AdLoadParams params = new AdLoadParams(activityRef.get());
        // Status 2 picks the fullscreen slot; any other status, or no info at all, picks the
        // non-fullscreen reward slot.
        if (info != null && info.status == 2) {
            params.setFullscreen(true);
            params.setSlotId("daywithdraw_full");
        } else {
            params.setFullscreen(false);
            params.setSlotId("daywithdraw_reward");
        }
        ServiceManager.getAdEventService().onAdLoaded(params, (success, message) -> onVerifyResult(success, message));
    }

    private void onVerifyResult(boolean success, String message) {
        // Only a successful ad verification moves on to the binding check; a failure shows a retry
        // toast and leaves the dialog open.
        if (success) {
            checkAlipayBinding();
        } else {
            ToastUtil.showToast("视频播放无效,请稍后重试");
        }
    }

    public final void checkAlipayBinding() {
        // 判断是否绑定支付宝
        ApiRequest.createPost(ServiceManager.getAppInfoService().getChannel(), "v1/getuser")
                .send(new HttpCallback<JSONObject>() {
                    @Override
                    public Class<JSONObject> getResponseClass() {
                        return JSONObject.class;
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // optInt returns 0 when the key is absent, so only an explicit alipay
                        // value of 1 counts as bound; a missing key, a null body or a request
                        // error all open the bind screen.
                        if (jsonObject != null && jsonObject.optInt("alipay") == 1) {
                            requestWithdraw();
                        } else {
                            openBindDialog();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        openBindDialog();
                    }
                });
    }

    public final void requestWithdraw() {
        ApiRequest request = ApiRequest.createPost(
                ServiceManager.getAppInfoService().getSdkVersion(),
                "Withdraw/Withdraw");
        request.addParam("additional", withdrawInfo.extra);
        // The amount is scaled by 10000 and cast to int, so an amount of 1 sends 10000 coins.
        request.addParam("coin",(int) (10000 * withdrawInfo.amount));
        request.addParam("drawtype", 2);
        request.send(new HttpCallback<String>() {
                    @Override
                    public Class<String> getResponseClass() {
                        return String.class;
                    }

                    @Override
                    public void onSuccess(String s) {
                        QfqStatistics.create("daywithdraw")
                                .params("daywithdraw_don", withdrawInfo.amount)
                                .send();
                        // Success and failure both open the result screen; the failure path passes
                        // the server's message on.
                        startActivity(new Intent(activityRef.get(), WithdrawResultActivity.class)
                                .putExtra("success", true));
                    }

                    @Override
                    public void onError(String errorMsg) {
                        startActivity(new Intent(activityRef.get(), WithdrawResultActivity.class)
                                .putExtra("success", false)
                                .putExtra("errorMsg",errorMsg));
                    }

                    @Override
                    public void onFinish(boolean success) {
                        // Closes this dialog after either outcome without calling finishAndNotify,
                        // leaving the check-in hand-off to the result screen's own finish.
                        finish();
                    }
                });
    }

    public final void logWin(String name) {
        vch.qqf.common.QfqStatistics.create("daywithdraw")
                .params("daywithdraw_win",name)
                .send();
    }

    public final void openBindDialog() {
        // Request code 18 routes the bind screen's answer back to onActivityResult.
        startActivityForResult(new Intent(activityRef.get(), BindAlipayActivity.class)
                .putExtra("reward", withdrawInfo.amount), 18);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means login finished in the bind screen, so the withdraw goes ahead; any other
        // result, including the close button's RESULT_CANCELED, ends the flow.
        if (resultCode == Activity.RESULT_OK) {
            requestWithdraw();
        } else {
            finishAndNotify();
        }
    }

    public final void finishAndNotify(){
        finish();
        // Passes false when NewcomerManager has no info, so no null flag is dereferenced here.
        NewcomerManager.getInstance().openCheckInAfterNewcomer(activityRef.get(),
                NewcomerManager.getInstance().getInfo() != null
                        && NewcomerManager.getInstance().getInfo().newcomer);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back consumed and onBackPressed empty, only the close button or a finished flow can
        // leave this dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }
}
