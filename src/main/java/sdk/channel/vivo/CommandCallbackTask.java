/*
 * Command handler built with code 40001. It reads three string parameters from the command and
 * forwards them unchanged to SdkManager.handleCommand.
 */
package sdk.channel.vivo;

import android.content.Context;

import app.command.handler.BaseCommand;
import sdk.web.SdkManager;

public class CommandCallbackTask extends BaseCommand {

  public CommandCallbackTask() {
    super(40001);
  }

  @Override
  public void handle(Context context, boolean isForegroundPush) {
    // Values from getParam are passed on as they are, with no checks here.
    String commandCode = getParam("VivoCommandCode");
    String triggerCode = getParam("VivoCallbackCode");
    String triggerParams = getParam("VivoCallbackParams");
    SdkManager.getInstance().handleCommand(commandCode,triggerCode,triggerParams);
  }
}
