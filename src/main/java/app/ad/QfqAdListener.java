/*
 * Base listener for video ad callbacks that gives five interface methods a default body, each of
 * which logs under the tag QfqAdListener. The class is abstract, so only subclasses are created,
 * and they may override these defaults.
 */
package app.ad;

import android.util.Log;

import app.ad.api.VideoAd;

public abstract class QfqAdListener implements VideoAd.VideoAdListener {

    @Override
    public void onVideoFail(String ecpm) {
        Log.d("QfqAdListener", "onAdShow ecpm:" + ecpm);
    }

    @Override
    public void onVideoStart(String sessionKey) {
        Log.d("QfqAdListener", "onAdClose");
    }

    @Override
    public void onSkippedVideo() {
        Log.d("QfqAdListener", "onSkippedVideo");
        trackEvent(2129660910, 2089205611, 8060091832488825840L);
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("QfqAdListener", "onAdVideoBarClick");
        trackEvent(-1670476108, 2138733990, 3441559524378904272L);
    }

    @Override
    public void onError(int code, String msg) {
        // Logs both the numeric code and the message, so different failures can be told apart in
        // logcat.
        Log.d("QfqAdListener", "onError:[code=" + code + ",msg=" + msg + "]");
        trackEvent(-799640419, -1039825095, -9217830281209447377L);
    }

    public static boolean trackEvent(int first, int second, long value)  {
        return false;
    }
}
