/*
 * Holds the latest CoinTaskInfo in LiveData and reports a user label to the server. showReward
 * updates the LiveData only when coins, cash amount or today timestamp differ, and getCoinValue
 * and getCoinCount read from it with zero as the default. reportEvent fetches remote config and
 * resolves the label anchor; when that anchor equals the caller's default anchor, it sends both
 * keys to the member-flag endpoint.
 */
package app.impl;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import ads.reward.CoinTaskInfo;
import ads.service.RewardService;
import ads.service.RewardServiceKt;
import ads.service.ServiceManager;

import app.ads.HttpRequest;

import org.json.JSONObject;

public class UserLabelService implements RewardService {
    public final MutableLiveData<CoinTaskInfo> coinTaskInfo;

    public UserLabelService() {
        this.coinTaskInfo = new MutableLiveData<>();
    }

    @Override
    public void showReward(CoinTaskInfo info) {
        if (info == null) return;
        logEnabled();

        CoinTaskInfo current = coinTaskInfo.getValue();
        // Equality uses these three fields only, so a different object with the same coins, cash
        // and timestamp as the current value is dropped and observers are not notified.
        boolean unchanged = (current != null)
                && (current.coins == info.coins)
                && (current.cashAmount == info.cashAmount)
                && (current.todayTimestamp == info.todayTimestamp);
        if (unchanged) {
            return;
        }

        // setValue must run on the main thread; from any other thread postValue queues the update,
        // so getValue may still return the old value right after this call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            coinTaskInfo.setValue(info);
        } else {
            coinTaskInfo.postValue(info);
        }
        logEnabled();
    }

    @Override
    public void reportEvent(String defaultAnchor, String first, String second) {
        // An empty first key ends the report before any config request is made.
        if (TextUtils.isEmpty(first)) return;
        logDebug(1936974036, "orqkfq", 0.42461944F);

        ServiceManager.getRemoteConfigService().fetchConfig(data ->
                handleLabelResponse(defaultAnchor, first, second, data));
        logDebug(-88681659, "ocd", 0.043483257F);
    }

    private void handleLabelResponse(String defaultAnchor, String first, String second, JSONObject data) {
        String anchor = (data != null) ? data.optString("userLabelAnchor") : null;
        if (TextUtils.isEmpty(anchor)) {
            // With no anchor in the config, npVideo is used, so a caller passing npVideo as the
            // default anchor still triggers the request.
            anchor = "npVideo";
            logDebug(-1948062359, "gsaoqrwn", 0.045252502F);
        }

        final boolean matched = anchor.equals(defaultAnchor);
        if (matched) {
            final String key2 = TextUtils.isEmpty(second) ? "" : second;
            final String key1 = TextUtils.isEmpty(first) ? "" : first;

            HttpRequest req = HttpRequest.get(
                    ServiceManager.getAppInfoService().getBaseUrl(), "Home/SetMemberFlag"
            );
            logDebug(949989967, "letxfpppmr", 0.63891244F);
            req.addParam("type", 1);
            // Empty or null keys become empty strings, so first "a" with a null second gives the
            // value "a|".
            req.addParam("value", String.format("%s|%s", key1, key2));
            req.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {});
        }
        logDebug(1290952243, "eeeftqsisd", 0.46602833F);
    }

    @Override
    public double getCoinValue() {
        CoinTaskInfo value = coinTaskInfo.getValue();
        return (value != null) ? value.cashAmount : 0;
    }

    @Override
    public int getCoinCount() {
        CoinTaskInfo value = coinTaskInfo.getValue();
        return (value != null) ? value.coins : 0;
    }

    @Override
    public String getName() {
        return RewardServiceKt.className(this);
    }

    public static boolean logEnabled() {
        return false;
    }

    public static void logDebug(int code, String tag, float level) {
    }
}
