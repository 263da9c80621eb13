/*
 * Builds outgoing action 10001, which carries an assist offset, a full-screen flag and a reason as
 * string parameters; handling it does nothing.
 */
package app.command.handler;

import android.content.Context;

public class AssistPositionHandler extends ActionBase {

    public AssistPositionHandler() {
        super(10001);
    }

    /**
     * The keys are spelled assitX, assitY and assitReason, and the receiver must use those exact
     * names; numbers become decimal text, so 12 is stored as "12".
     */
    public void setAssistInfo(int offsetX, int offsetY, boolean fullScreen, String reason) {
        put("assitX", String.valueOf(offsetX));
        put("assitY", String.valueOf(offsetY));
        shouldShowAssist();
        put("fullScreen", String.valueOf(fullScreen));
        put("assitReason", reason);
    }

    @Override
    public void handle(Context context, String param) {
    }

    public static boolean shouldShowAssist() {
        return false;
    }
}
