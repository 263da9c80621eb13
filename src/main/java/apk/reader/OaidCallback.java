/*
 * Keeps the arguments of a fetchDeviceInfo call until the device-id lookup calls back, then runs
 * queryChannel with them.
 */
package apk.reader;

import android.content.Context;

import com.vivo.unionsdk.utils.MiitHelper;

import sdk.channel.vivo.ChannelListener;

public final class OaidCallback implements MiitHelper.a_2 {
  public final Context context;
  public final String pkgName;
  public final ChannelListener listener;

  public OaidCallback(Context context, String pkgName, ChannelListener listener) {
    this.context = context;
    this.pkgName = pkgName;
    this.listener = listener;
  }

  @Override
  public void a(MiitHelper.b_2 ids) {
    ChannelInfoLoader.queryChannel(context, pkgName, listener);
  }
}
