/*
 * Implements AdService by reading configuration held by the AdSdkManager singleton and forwarding
 * requests to the ApiClient singleton. Each request first checks the manager's permission flag. If
 * the flag is not set, onErrorResponse runs at once on the calling thread and nothing is sent.
 * Otherwise the ApiClient listeners turn replies into ResponseCallback calls, passing only the
 * error's message on failure. The coin and bonus setters change the manager's app config extension
 * in place, so later readers of that config see the new values.
 */
package ads.api;

import org.json.JSONObject;

import ad.config.model2.AppConfig;
import ads.qfq.util.ConfigPrefs;
import net.http.AdError2;
import net.http.ApiListeners;
import app.ads2.AdSdkManager;
import net.ellazo.ApiClient;

public class AdServiceImpl implements AdService {

    @Override
    public boolean hasAdConfig() {
        return AdSdkManager.getInstance().getAdConfig() != null;
    }

    /**
     * Returns true when the turn value is non-zero. A live value of 0 is treated like a missing
     * config, so the cached qfq_turn preference is read. For example, with no config and a stored
     * value of 1 the result is true.
     */
    @Override
    public boolean isTurnEnabled() {
        // 优先从接口实时配置获取
        fillerBoolean(-5525968644822193614L, "gmfjg", -8111735558223812794L);
        int turn = 0;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            turn = AdSdkManager.getInstance().getAdConfig().getTurn();
        }
        fillerString(-4576503898741426498L, -933912280, 0.6116965f);
        if (turn == 0) {
            // 从本地缓存的配置获取
            turn = ConfigPrefs.getPrefInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        fillerString(-708080517095261273L, -1999779240, 0.73332f);
        return turn != 0;
    }

    @Override
    public AppConfig getTemplate2() {
        // The config and its template are both checked, so a missing config or a missing template
        // yields null rather than an exception.
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getTemplate() != null) {
            fillerString(5844060429931651893L, -1041834740, 0.47934073f);
            return AdSdkManager.getInstance().getAdConfig().getTemplate();
        } else {
            return null;
        }
    }

    @Override
    public void sendGet(String action, String query, JSONObject json, ResponseCallback responseCallback) {
        // Without permission the error callback fires synchronously with a fixed message and no
        // request is made.
        if (!isPermissionGranted()) {
            responseCallback.onErrorResponse("尚未执行权限申请");
            return;
        }
        fillerLong(0.694414606126762d, 0.580360306586614d);
        // Replies arrive through ApiClient listeners. The success path hands the JSON on
        // unchanged, and the error path passes only the AdError2 message.
        ApiClient.getInstance().sendGet(
                action,
                query,
                json,
                new ApiListeners.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        responseCallback.onResponse(response);
                        fillerGetResponse("vweex", 5829534297136666213L);
                    }
                },
                new ApiListeners.ErrorListener() {
                    @Override
                    public void onError(AdError2 error) {
                        responseCallback.onErrorResponse(error.getMessage());
                        fillerGetError(0.9771245404175546d);
                    }
                });
        fillerString(-2073392046402721912L, -1101843144, 0.08043736f);
    }

    @Override
    public void sendPost(String action, String query, JSONObject params, ResponseCallback responseCallback) {
        if (!isPermissionGranted()) {
            fillerLong(0.9288354437238109d, 0.18037253901677985d);
            responseCallback.onErrorResponse("尚未执行权限申请");
            return;
        }
        // Follows the same flow as sendGet but goes through ApiClient.post. Action, query and
        // params are passed on as given.
        ApiClient.getInstance().post(
                action,
                query,
                params,
                new ApiListeners.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        responseCallback.onResponse(response);
                        fillerPostResponse(0.4374881058113126d, 0.081860185f, 0.47859683114289286d);
                    }
                },
                new ApiListeners.ErrorListener() {
                    @Override
                    public void onError(AdError2 error) {
                        responseCallback.onErrorResponse(error.getMessage());
                        fillerPostError();
                    }
                });
        fillerBoolean(4033552253716704298L, "ktcxagyw", 7486681323824881824L);
    }

    @Override
    public void setCoin2(int coin) {
        // A missing config or ext drops the coin update with no fallback store and no error.
        if (AdSdkManager.getInstance().getQfqConfig() != null && AdSdkManager.getInstance().getQfqConfig().getExt() != null) {
            // 更新coin
            AdSdkManager.getInstance().getQfqConfig().getExt().setCoin(coin);
        }
        fillerString(-8359648358622460077L, -472993951, 0.030067623f);
    }

    @Override
    public void setBonusCash2(double bonusCash) {
        // Uses the same guard as setCoin2: bonus cash is written only when both the app config and
        // its ext object exist.
        if (AdSdkManager.getInstance().getQfqConfig() != null && AdSdkManager.getInstance().getQfqConfig().getExt() != null) {
            // 更新bonus
            fillerBoolean(1913553666567534468L, "klmy", -3333369619254123626L);
            AdSdkManager.getInstance().getQfqConfig().getExt().setBonusCash(bonusCash);
        }
    }

    /**
     * Reads the manager's permission flag, which gates both request methods.
     */
    public final boolean isPermissionGranted() {
        return AdSdkManager.getInstance().isPermissionGranted();
    }

    /**
     * The static helpers from here down only return fixed values or do nothing, so calls to them
     * change no state.
     */
    public static String fillerString(long l,
                                      int i,
                                      float f){
        return "qbteqvvdhi";
    }

    public static boolean fillerBoolean(long l,
                                        String s,
                                        long l1){
        
        return false;
    }

    public static long fillerLong(double d,
                                  double d1){
        return 8176871798860941844L;
    }

    private static double fillerPostResponse(double d,
                                             float f,
                                             double d1){
        return 0.1668248542956141d;
    }

    private static void fillerPostError(){

    }

    private static long fillerGetResponse(String s,
                                          long l){
        return 4713254110101563915L;
    }

    private static float fillerGetError(double d){
        return 0.38609356f;
    }

}
