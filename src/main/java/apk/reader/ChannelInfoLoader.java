/*
 * Looks up an app's channel string from a remote attribution service. fetchDeviceInfo only asks
 * ConfigLoader for device identifiers and hands it an OaidCallback, which calls queryChannel when
 * it is invoked. queryChannel checks its inputs, builds the request parameters through
 * fillDeviceParams and passes them to HttpClient. ChannelResponseParser turns the JSON reply into
 * a ChannelResult, and NetChannelCallback hands its data field to the listener. The listener gets
 * an empty string when the package name is empty or the request fails.
 */
package apk.reader;

import android.content.Context;
import android.text.TextUtils;

import app.zenvario.AccountInfo;
import app.zenvario.AccountManager;
import sdk.channel.vivo.ChannelListener;
import app.sdk.net.HttpClient;
import app.url.ConfigLoader;
import app.url.DeviceInfo;
import app.url.Logger;

import com.vivo.unionsdk.utils.MiitHelper;

import java.util.HashMap;

public class ChannelInfoLoader {

  public static void fetchDeviceInfo(
      final Context context, final String pkgName, final ChannelListener listener) {
    // Nothing is sent here; the channel query starts from OaidCallback once ConfigLoader calls it
    // back.
    ConfigLoader.requestDeviceIds(context, new OaidCallback(context, pkgName, listener));
  }

  public static void queryChannel(
      final Context context, final String pkgName, final ChannelListener listener) {
    // An empty or null package name answers the listener at once with an empty channel, so a
    // caller waiting on the result still gets a reply.
    if (TextUtils.isEmpty(pkgName)) {
      if (listener != null) {
        listener.onChannelResult("");
      }
      Logger.error("NetChannelReader", "requestChannelInfo, pkgName is null");
      return;
    }

    // A null context returns without notifying the listener, unlike the empty-name case above.
    if (context == null) {
      Logger.error("NetChannelReader", "requestChannelInfo, context is null");
      return;
    }

    // packageName is always sent; the device and account fields are added only when they are
    // available.
    HashMap<String, String> params = new HashMap<>();
    params.put("packageName", pkgName);
    fillDeviceParams(context, pkgName, params);
    HttpClient.request("https://attribution.example/ops/getAttributionInfo", params, new NetChannelCallback(listener), new ChannelResponseParser());
  }

  /**
   * Adds imei, vaid and oaid to params only when each is non-empty, and openId only when an
   * account exists for the package. An exception while reading device identifiers is logged and
   * swallowed, so the map keeps whatever was added before it and the account step still runs.
   */
  public static void fillDeviceParams(Context context, String pkgName, HashMap<String, String> params) {
    try {
      // read imei
      String imei = DeviceInfo.getImei(context);

      // read vaid/oaid
      String vaid = null;
      String oaid = null;
      MiitHelper.b_2 ids = DeviceInfo.getDeviceIds(context);
      if (ids != null) {
        vaid = ids.b();
        oaid = ids.f();
      } else {
        Logger.error("NetChannelReader", "requestChannelInfo, getDeviceAvalidIds is null");
      }

      // skip the placeholder imei
      if (!TextUtils.isEmpty(imei) && !TextUtils.equals(imei, "123456789012345")) {
        params.put("imei", imei);
      }

      if (!TextUtils.isEmpty(vaid)) {
        params.put("vaid", vaid);
      } else {
        Logger.debug("NetChannelReader", "requestChannelInfo, vaid is null");
      }

      if (!TextUtils.isEmpty(oaid)) {
        params.put("oaid", oaid);
      } else {
        Logger.debug("NetChannelReader", "requestChannelInfo, oaid is null");
      }
    } catch (Exception e) {
      Logger.exception("NetChannelReader", "requestChannelInfo, get device param failed", e);
    }

    // This lookup sits outside the try block, so an exception thrown here reaches the caller.
    AccountInfo userInfo = AccountManager.getInstance().getAccountInfo(pkgName);
    if (userInfo != null) {
      params.put("openId", userInfo.getOpenId());
    } else {
      Logger.debug("NetChannelReader", "requestChannelInfo, user not login");
    }
  }
}
