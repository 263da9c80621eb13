package sdk.channel.vivo;

/**
 * Receives the channel read for a package; an empty string when none was found.
 */
public interface ChannelListener {
  void onChannelResult(String channel);
}
