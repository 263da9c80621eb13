/*
 * Abstract base for feed-ad callbacks that logs the show, error and click events under the tag
 * QfqAdListener; subclasses must supply anything else the callback interface requires.
 */
package app.ad;

import android.util.Log;

import vch.qqf.common.loader.QfqAdLoader;

public abstract class FeedAdListener implements QfqAdLoader.QfqFeedCallback {

    @Override
    public void onAdShow() {
        Log.d("QfqAdListener", "onAdShow");
    }

    @Override
    public void onAdError(int code, String message) {
        Log.d("QfqAdListener", "onError:[code=" + code + ", msg=" + message + "]");
        // markEvent has an empty body and always returns true, so this call has no effect and its
        // result is ignored.
        markEvent(134761329, 1658386444886403648L, 0.8775828597021246);
    }

    public void onAdClicked() {
        Log.d("QfqAdListener", "onAdClicked");
        markEvent(-460306840, -3626881867333054151L, 0.7770987050583883);
    }

    /**
     * 空方法，始终返回 true
     */
    public static boolean markEvent(int code, long value, double ratio) {
        return true;
    }
}
