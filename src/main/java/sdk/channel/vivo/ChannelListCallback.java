/*
 * Callback that receives a list of PayOrder entries in a single call.
 */
package sdk.channel.vivo;

import java.util.List;

public interface ChannelListCallback {
  void onResult(List<PayOrder> result);
}
