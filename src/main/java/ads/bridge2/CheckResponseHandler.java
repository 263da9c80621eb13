/*
 * Handles a successful device-info report started by CheckTask. When the response model has
 * isImplement set, it compares the server's checkTime with the value stored in MMKV and either
 * stops or hands off to RiskDeviceChecker.fetchCheckState. Otherwise the task's listener gets code
 * 0.
 */
package ads.bridge2;

import com.tencent.mmkv.MMKV;

import net.http.ApiListeners;

import org.json.JSONObject;

public class CheckResponseHandler implements ApiListeners.SuccessListener<JSONObject> {

    public final CheckTask task;

    public CheckResponseHandler(CheckTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject obj = response.optJSONObject("model");
        if (obj != null && obj.optBoolean("isImplement")) {
            // -1 means the server sent no checkTime; oldCheckTime then stays -1, so
            // fetchCheckState writes nothing back.
            int sdkCheckTime = obj.optInt("checkTime", -1);
            int oldCheckTime = -1;
            // 小于零 不需要考虑重复上报
            if (sdkCheckTime > -1) {
                oldCheckTime = MMKV.defaultMMKV().decodeInt("checkTime", 0);
                // Example: server 3 and stored 1 goes on; stored 3 returns here without calling
                // the listener at all.
                if (oldCheckTime >= sdkCheckTime) {
                    return;
                }
            }
            // The stored value, not the server one, is passed on, and fetchCheckState saves it
            // plus one: stored 1 becomes 2.
            RiskDeviceChecker.forwardFetchCheckState(task.checker, task.listener, oldCheckTime);
        } else {
            if (task.listener != null) {
                task.listener.onError(0);
            }
        }
    }
}
