package sdk.channel.vivo;

/**
 * Receives the error code of a request the SDK could not run.
 */
public interface ErrorCallback {
  void onError(String errorCode);
}
