package sdk.channel.vivo;

/**
 * Answer of the exit dialog: the player confirmed leaving the game or stayed.
 */
public interface ExitListener {
  void onConfirm();

  void onCancel();
}
