/*
 * Command built with key 13 that carries no values and whose handle does nothing.
 */
package app.command.handler;

import android.content.Context;

public class NoopCommand extends ActionBase {
    public NoopCommand() {
        super(13);
    }

    @Override
    public void handle(Context context, String params) {

    }
}
