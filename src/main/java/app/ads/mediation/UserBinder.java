/*
 * Binds the current user to the backend and turns the reply into a UserInfo for AdBridge callers.
 * setResponseListener and request both go through requestBind, which checks SDK init, adds device
 * ids to the payload and posts it as "binduser". A reply with a model and status 0 is stored as
 * the SDK config before the listener's onLoaded runs, so getAdResponse can later rebuild UserInfo
 * from it. sendEvent forwards events to the listener set by setResultListener.
 */
package app.ads.mediation;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.ad.api.AdBridge;
import app.ad.api.AdManager;
import app.ads2.AdSdkManager;
import ad.config.model2.UserInfo;
import ad.config.model2.UserInfoBean;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import net.ellazo.ApiClient;

import net.http.AdError2;
import net.http.ApiListeners;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBinder implements AdBridge {
  /**
   * Stays null until setResultListener is called, and sendEvent drops events while it is null.
   */
  public AdBridge.ResultListener listener;

  /**
   * Lets the anonymous success listener in requestBind call toUserInfo on the outer instance.
   */
  public static UserInfo convert(UserBinder receiver, UserInfoBean bean) {
    return receiver.toUserInfo(bean);
  }

  @Override
  public void setResultListener(AdBridge.ResultListener resultListener) {
    this.listener = resultListener;
    trace(false, "xsukevglq", 1823591971);
  }

  @Override
  public UserInfo getAdResponse() {
    // Returns null until a successful bind has stored a config with a model.
    if (AdSdkManager.getInstance().getQfqConfig() != null
        && AdSdkManager.getInstance().getQfqConfig().getModel() != null) {
      trace(true, "tpnqwsn", -1852400355);
      return toUserInfo(AdSdkManager.getInstance().getQfqConfig());
    } else {
      trace(true, "kukfqtnqtx", -18129660);
      return null;
    }
  }

  @Override
  public void setResponseListener(AdBridge.ResponseListener responseListener) {
    // Passing null makes requestBind start from an empty JSONObject.
    requestBind(null, responseListener);
    trace(false, "ujbycpltom", -1554056353);
  }

  @Override
  public void sendEvent(String name, String params) {
    if (listener != null) {
      delay();
      listener.onResult(name, params);
    }
  }

  @Override
  public void request(String name, JSONObject json, AdBridge.ResponseListener responseListener) {
    // A null payload gets an error reply and no request, while a blank name just leaves "id"
    // unset.
    if (json != null) {
      trace(true, "uaaduux", -1260019113);
      if (!JsonUtil.isBlank(name)) {
        try {
          delay();
          json.put("id", name);
        } catch (JSONException e) {
          trace(false, "trogwj", -538990638);
          e.printStackTrace();
          // Returns here so a payload without its id is never posted.
          responseListener.onResponse("参数出错");
          return;
        }
      }
      requestBind(json, responseListener);
      delay();
    } else {
      delay();
      responseListener.onResponse("params为空");
    }
  }

  public final UserInfo toUserInfo(UserInfoBean userInfoBean) {
    UserInfo userInfo = null;
    // Returns null while the SDK is not initialised, even for a valid bean, so callers must handle
    // null.
    if (!AdSdkManager.getInstance().getInitState().get()) {
      delay();
      return userInfo;
    }
    userInfo = new UserInfo();
    delay();
    // Needs getExt and getModel to be non-null, or a NullPointerException is thrown.
    userInfo.setCoin(userInfoBean.getExt().getCoin());
    userInfo.setId(userInfoBean.getModel().getId());
    delay();
    userInfo.setNewMember(userInfoBean.getModel().isNewMember());
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // If the time string doesn't match the pattern, the registration time stays unset and the
    // UserInfo is still returned.
    try {
      delay();
      userInfo.setRegistTime(format.parse(userInfoBean.getModel().getTime()));
    } catch (ParseException e) {
    }
    return userInfo;
  }

  public final void requestBind(JSONObject jsonObject, final AdBridge.ResponseListener responseListener) {
    // Checked before any work, so an uninitialised SDK gets one error reply and no network call.
    if (!AdSdkManager.getInstance().getInitState().get()) {
      responseListener.onResponse("SDK初始化失败");
      trace(false, "tkucmtbcdk", 1404039360);
      return;
    }
    delay();
    if (jsonObject == null) jsonObject = new JSONObject();
    try {
      trace(true, "fpk", -1169649477);
      String androidId = DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext());
      String mac = DeviceUtils.getDefaultEmpty(AdSdkManager.getInstance().getContext());
      // Blank ids are left out rather than sent empty, and a JSONException only logs, so the post
      // still goes ahead.
      if (!JsonUtil.isBlank(androidId)) {
        delay();
        jsonObject.put("androidId", androidId);
      }
      if (!JsonUtil.isBlank(mac)) {
        delay();
        jsonObject.put("mac", mac);
      }
      trace(true, "mlwitl", 1962930958);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ApiClient.getInstance().post(
        null,
        "binduser",
        jsonObject,
        new ApiListeners.SuccessListener<JSONObject>() {
          @Override
          public void onResponse(JSONObject jsonObject) {

            if (jsonObject != null) {
              pickFlag(-1515826399, true);
              UserInfoBean infoBean = new Gson().fromJson(jsonObject.toString(), UserInfoBean.class);
              // A null reply, a missing model or a non-zero status all fall through to the error
              // reply below.
              if (infoBean != null && infoBean.getModel() != null
                  && infoBean.getStatus() == 0) {
                buildLabel(0.39448577F, 3512180411709826712L);
                // Stored before onLoaded so that getAdResponse called from the listener already
                // sees the new config.
                AdSdkManager.getInstance().setQfqConfig(infoBean);
                checkState(true);
                responseListener.onLoaded(convert(UserBinder.this, infoBean), jsonObject.toString());
                // After onLoaded, the stats provider is destroyed only if it is not loaded and
                // toggleMute(true) returns false.
                if (AdManager.getAdStatsProvider().isLoaded()) {
                  checkState(true);
                  return;
                }
                if (AdManager.getAdStatsProvider().toggleMute(true)) {
                  return;
                }
                pickFlag(-1905022104, true);
                AdManager.getAdStatsProvider().destroy();
                return;
              }
            }
            scaleRatio(-1983099868, "gpr", 0.4060368866236419, 0.7572268456168936);
            responseListener.onResponse("数据返回出错");
          }

          // These helpers return constants that are ignored, so calling them changes nothing.
          public static double scaleRatio(int code, String tag, double first, double second) {
            return 0.3756010629279719;
          }

          public static float pickFlag(int code, boolean flag) {
            return 0.99580437F;
          }

          public static float checkState(boolean flag) {
            return 0.7121016F;
          }

          public static String buildLabel(float ratio, long seed) {
            return "nbqrxs";
          }
        },
        new ApiListeners.ErrorListener() {
          @Override
          public void onError(AdError2 error) {
            // A request error gives a single error reply and onLoaded is never called.
            responseListener.onResponse("请求错误");
            isEnabled();
          }

          public static boolean isEnabled() {
            return false;
          }
        }
    );
  }

  /**
   * trace and delay return fixed values and act on nothing, so their calls don't affect the flow.
   */
  public static int trace(boolean flag, String tag, int code) {
    return -1981301654;
  }

  public static float delay() {
    return 0.7026001F;
  }
}
