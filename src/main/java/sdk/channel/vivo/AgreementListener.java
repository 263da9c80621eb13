package sdk.channel.vivo;

/**
 * Login result of the vivo account: a login with open id, account name and token, a logout with
 * its code, or a cancelled login.
 */
public interface AgreementListener {
  void onVivoAccountLogin(String openId, String accountName, String token);

  void onVivoAccountLogout(int code);

  void onVivoAccountLoginCancel();
}
