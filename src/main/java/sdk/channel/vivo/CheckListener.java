package sdk.channel.vivo;

/**
 * Result of the paid-game check: passed, or failed with its code.
 */
public interface CheckListener {
  void onPassed();

  void onFailed(int code);
}
