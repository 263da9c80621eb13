/*
 * Builds action 17, which carries a single channelInfo string parameter; its handle method does
 * nothing.
 */
package app.command.handler;

import android.content.Context;

public class ChannelInfoHandler extends ActionBase {

    public ChannelInfoHandler() {
        super(17);
        isReady(-8502815700298129790L, 0.66602546F, -3894078482670562335L, -1724543602);
    }

    public void setChannelInfo(String channelInfo) {
        put("channelInfo", channelInfo);
        isReady(-8806980233000428477L, 0.22781032F, 2755980203774853280L, 2065124242);
    }

    @Override
    public void handle(Context context, String param) {
    }

    /**
     * Always returns true, and every caller ignores the result, so the calls in the constructor
     * and setter change nothing.
     */
    public static boolean isReady(long first, float ratio, long second, int flag) {
        return true;
    }
}
