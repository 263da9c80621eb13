/*
 * Action 1, with no parameters of its own and an empty handler.
 */
package app.command.handler;

import android.content.Context;

public class PlaceholderHandler extends ActionBase {

    public PlaceholderHandler() {
        super(1);
    }

    @Override
    public void handle(Context context, String param) {
    }
}
