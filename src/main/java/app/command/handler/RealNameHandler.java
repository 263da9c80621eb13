/*
 * Handles command 20006 by turning the success parameter into a boolean and passing it, with the
 * community nickname and avatar, to the SDK manager.
 */
package app.command.handler;

import android.content.Context;

import sdk.web.SdkManager;

public class RealNameHandler extends BaseCommand {

    public RealNameHandler() {
        super(20006);
        scaleValue(0.8503544F, 1225905576, 303229078, 0.9997245F);
    }

    @Override
    public void handle(Context context, boolean ignoreParam) {
        String result = getParam("success");
        scaleValue(0.31265974F, -595143724, 1283732154, 0.96263915F);
        // Success means the parameter is exactly the text "0"; a missing value, "1" or "true" all
        // count as failure.
        boolean success = String.valueOf(0).equals(result);
        SdkManager.getInstance().onCommunityInfo(success,
                getParam("communityNickname"),
                getParam("communityAvatar"));
    }

    /**
     * Returns a constant; both calls discard it.
     */
    public static float scaleValue(float base, int first, int second, float factor) {
        return 0.7543937F;
    }
}
