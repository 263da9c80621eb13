package sdk.channel.vivo;

/**
 * Result of a payment: the result code (0 paid) and the order it belongs to.
 */
public interface AuthParams {
  void onResult(int resultCode, PayOrder order);
}
