package sdk.channel.vivo;

/**
 * Called once a login that could not wait for the launched activity has been answered.
 */
public interface LoginCallback {
  void onResult();
}
