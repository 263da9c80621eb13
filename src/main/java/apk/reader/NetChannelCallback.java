/*
 * Receives the outcome of the channel request and passes one channel string to the listener. On
 * success that is the parsed result's data. On failure, or when the response is not a
 * ChannelResult, it is an empty string.
 */
package apk.reader;

import android.text.TextUtils;

import app.union.ChannelResult;
import sdk.channel.vivo.ChannelListener;
import app.sdk.net.ErrorInfo;
import app.sdk.net.Response;
import app.sdk.net.ResponseCallback;
import app.url.Logger;

public final class NetChannelCallback implements ResponseCallback {
  public final ChannelListener listener;

  public NetChannelCallback(ChannelListener listener) {
    this.listener = listener;
  }

  @Override
  public void onFailure(ErrorInfo error) {
    if (error != null) {
      Logger.error(
          "NetChannelReader",
          "requestChannelInfo, error = " + error.getMessage() + ", error code = " + error.getCode());
    }

    // Failure reports the same empty string as an empty package name or a missing channel, so
    // callers cannot tell these cases apart.
    if (listener != null) {
      listener.onChannelResult("");
    }
  }

  @Override
  public void onSuccess(Response entity) {
    // Defaults to empty so that a response of another type still gives the listener a string.
    String channel = "";
    if (entity instanceof ChannelResult) {
      ChannelResult result = (ChannelResult) entity;
      channel = result.getData();
      // Only whether a channel is present goes to the log, not the channel value itself.
      boolean hasChannel = !TextUtils.isEmpty(channel);
      Logger.info(
          "NetChannelReader",
          "requestChannelInfo, msg = "
              + result.getMsg()
              + ", code = "
              + result.getCode()
              + ", hasChannel = "
              + hasChannel);
    } else {
      Logger.debug("NetChannelReader", "requestChannelInfo, entity parse error!");
    }

    if (listener != null) {
      listener.onChannelResult(channel);
    }
  }
}
