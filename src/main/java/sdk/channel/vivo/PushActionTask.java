/*
 * Action handler constructed with code 15; calling it has no effect.
 */
package sdk.channel.vivo;

import android.content.Context;

import app.command.handler.ActionBase;

public class PushActionTask extends ActionBase {

  public PushActionTask() {
    super(15);
  }

  @Override
  public void handle(Context context, String taskId) {
    // this action needs no handling
  }
}
