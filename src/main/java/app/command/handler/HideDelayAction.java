package app.command.handler;

/**
 * Asks the plugin to hide its floating views; older plugins (version below 5) are shut down
 * instead, see CommandClient.sendCompatCommand.
 */
public class HideDelayAction extends ActionBase {
    public HideDelayAction() {
        super(5);
    }
}
