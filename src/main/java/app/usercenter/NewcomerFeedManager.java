/*
 * Decides whether to show the newcomer ad feed, the newcomer feed page or the check-in page, based
 * on the check-in setting the server returns for Home/GetCheckinSetting. checkAndShow reuses the
 * setting cached in settingLiveData and requests it only when that is empty, then hands it to
 * handleSetting. requestSettingAndShow always requests a fresh setting, caches it, writes MMKV
 * flags and starts pages for a result. lastShownTime is the shared limit: the feed page is started
 * only if more than ten minutes have passed since it was last started. Both paths stop at once
 * when isTurnEnabled is false.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import app.ads.AdManager;
import app.ads.HttpRequest;

import ads.api.AdService;
import ads.api.ServiceLocator;

import sdk.core.net.model.CheckinConfig;
import com.velnelin.app.activity.CheckInActivity;
import com.velnelin.app.ui.NewcomerFeedActivity;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * 新人信息流管理器
 * 主要用于处理【自动弹出】和【手动获取】新人信息流流程
 */
public class NewcomerFeedManager {

    public static void setBusy(boolean busy) {
    }

    // 信息流页面的 Activity 类型，为空时使用默认页面
    public Class<? extends Activity> targetActivity;

    // 记录上次自动展示信息流的时间
    public long lastShownTime;

    // 新人相关配置信息更新
    public MutableLiveData<CheckinConfig> settingLiveData;

    /**
     * settingLiveData starts without a value, so the first checkAndShow call always goes to the
     * network.
     */
    public NewcomerFeedManager() {
        setBusy(false);
        settingLiveData = new MutableLiveData<>();
    }

    /**
     * 接口：尝试进行新人信息流处理
     */
    public void checkAndShow(Activity activity) {
        // With the switch off nothing is requested and the busy flag is not touched.
        boolean turnEnabled = ServiceLocator.getAdService().isTurnEnabled();
        if (!turnEnabled) {
            return;
        }
        setBusy(true);
        // A cached setting skips the request; it is replaced only by a successful fetch here or in
        // requestSettingAndShow.
        if (settingLiveData.getValue() != null) {
            handleSetting(activity, settingLiveData.getValue());
            return;
        }
        HttpRequest.post(ApiUrls.getServiceUrl(), "Home/GetCheckinSetting")
                .send(new HttpRequest.ResponseHandler<CheckinConfig>(CheckinConfig.class) {
                    @Override
                    public void onDataReady(CheckinConfig data) {
                        // A null result neither caches nor shows anything, so the next call
                        // requests again.
                        if (data != null) {
                            settingLiveData.setValue(data);
                            handleSetting(activity, data);
                        }
                    }
                });
    }

    /**
     * Unlike checkAndShow, this ignores the cached setting and always posts a request. requestCode
     * is passed to every startActivityForResult here, so results from both pages come back to the
     * caller under that code.
     */
    public void requestSettingAndShow(Activity activity, int requestCode) {
        boolean turnEnabled = ServiceLocator.getAdService().isTurnEnabled();
        if (!turnEnabled) {
            // With the switch off, the caller is told at once through errorFlagLiveData, which
            // checkAndShow does not do.
            UserCenterManager.getInstance().errorFlagLiveData.setValue(true);
            return;
        }
        String url = ApiUrls.getServiceUrl();
        String api = "Home/GetCheckinSetting";
        ServiceLocator.getAdService().sendPost(url, api, null, new AdService.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                boolean feedPageOpened = false;
                JSONObject model = null;
                if (response != null) {
                    // Only status 0 yields a model. A missing status reads as -1 and a null
                    // response leaves model null; either way the flow falls through to the error
                    // flag.
                    int status = response.optInt("status", -1);
                    model = status == 0 ? response.optJSONObject("model") : null;
                }
                Log.i("QfqHomeSetting", response != null ? response.toString() : "error null data");
                if (model != null) {
                    CheckinConfig config = QfqStringUtil.fromJson(model.toString(), CheckinConfig.class);
                    if (config != null) {
                        settingLiveData.setValue(config);
                        // A finishing or null activity still gets the setting cached but starts
                        // nothing, so feedPageOpened stays false and the error flag is set.
                        if (activity != null && !activity.isFinishing()) {
                            if (config.getFirstStatus() == 1) {  // 是否展示信息流
                                /**
                                 * 缓存 是否展示新人信息流 标记
                                 */
                                traceStep(0.9029366F, "tqffxcthc", "npjkvj", 0.027673066F);
                                // decodeBool defaults to true, so this write happens only when
                                // false was stored earlier; an absent key stays absent and still
                                // reads as true.
                                if (!MMKV.defaultMMKV().decodeBool("need_cache_newcommer_feed", true)) {
                                    MMKV.defaultMMKV().encode("need_cache_newcommer_feed", true);
                                }
                                // 处理展示信息流
                                openFeedFor(activity);
                                // 10 * 60 * 1000 is 600000 ms. While lastShownTime is still 0 the
                                // first call always passes. If the page was started at time T, a
                                // call at T + 5 minutes gives 300000, which is not greater, so
                                // only the ad feed shown above appears.
                                if (System.currentTimeMillis() - lastShownTime > 10 * 60 * 1000) {
                                    traceStep(0.55249774F, "mrvxynkjhn", "qxaqkp", 0.97473526F);
                                    Intent intent = new Intent(activity, targetActivity == null ? NewcomerFeedActivity.class : targetActivity);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    activity.startActivityForResult(intent, requestCode);
                                    // 记录展示的时间
                                    lastShownTime = System.currentTimeMillis();
                                    traceMark(0.3955657F, "fxyno");
                                    // Only this launch sets the flag. It suppresses the check-in
                                    // feed and the auto-popup below and keeps the error flag
                                    // unset.
                                    feedPageOpened = true;
                                }
                            } else {
                                traceStep(0.3767926F, "tvppdwf", "skagf", 0.73148185F);
                                MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
                            }
                            // Runs whether or not the feed branch ran; both the MMKV flag and
                            // showCheckinFeed need check-in open with a positive remaining count.
                            if (config.isCheckinIsOpen() && config.getCheckinRemain() > 0) { // 签到是否打开
                                traceMark(0.56501997F, "nuxwincng");
                                if (!feedPageOpened) {
                                    CheckInActivity.showCheckinFeed(activity);
                                }
                                MMKV.defaultMMKV().encode("need_cache_checkin_feed", true);
                            } else {
                                MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                            }
                            traceMark(0.9478895F, "dmvwfmwm");
                            // The check-in page pops up by itself only when every condition holds:
                            // auto-eject on, check-in open, countdown exactly 0, remaining above
                            // 0, and the feed page not started in this response. It can therefore
                            // run alongside showCheckinFeed above.
                            if (config.isAutoEjectWindow() && config.isCheckinIsOpen() && config.getCheckinCountdown() == 0 && config.getCheckinRemain() > 0 && !feedPageOpened) { //签到配置是否自动弹出
                                Intent intent = new Intent(activity, CheckInActivity.class);
                                intent.putExtra("isLatestData", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                traceStep(0.6581443F, "ejixwlsc", "vre", 0.90397274F);
                                activity.startActivityForResult(intent, requestCode);
                            }
                        }
                    }
                }
                // Also set when the check-in page was auto-started, since only the feed-page
                // launch flips feedPageOpened.
                if (!feedPageOpened) {
                    UserCenterManager.getInstance().errorFlagLiveData.setValue(true);
                }
                traceMark(0.03008455F, "wpttcrnhgy");
            }

            @Override
            public void onErrorResponse(String error) {
                Log.e("QfqHomeSetting", "error:" + error);
                traceMark(0.23206115F, "qoawqmbqm");
                UserCenterManager.getInstance().errorFlagLiveData.setValue(true);
            }
        });

        // 标记结束
        setBusy(false);
    }

    /**
     * 处理签到配置
     */
    public final void handleSetting(Activity activity, CheckinConfig data) {
        // 判断 first_status == 1 且距离上次展示超过 10 分钟
        if (data.getFirstStatus() == 1 && System.currentTimeMillis() - lastShownTime > 10 * 60 * 1000) {
            // Shows only the ad feed. lastShownTime is not advanced here, so this path on its own
            // never starts the ten-minute wait.
            openFeedFor(activity);
        } else {
            // The check-in feed is considered only when the ad feed is not shown, whereas
            // requestSettingAndShow can do both.
            setBusy(false);
            if (data.isCheckinIsOpen() && data.getCheckinRemain() > 0) {
                CheckInActivity.showCheckinFeed(activity);
            }
        }
    }

    /**
     * 处理新人信息流显示
     *
     * @param activity 用于启动Activity的Context
     */
    public final void openFeedFor(Activity activity) {
        // Shows the ad placement named np_feed in the given activity; no page is started and no
        // time is recorded.
        AdManager.showFeed(activity, "np_feed");
    }

    private static double traceStep(float value, String tag, String extra, float weight) {
        return 0.39354620131741147;
    }

    private static long traceMark(float value, String tag) {
        return 6818595314621500366L;
    }
}
