package sdk.channel.vivo;

/**
 * Login state of the vivo account as the SDK reports it: the open id on login, or the logout.
 */
public interface LoginListener {
  void onLogin(String openId);

  void onLogout(int code);
}
