/*
 * Base for VideoAd.VideoAdListener implementations in which each callback logs under the tag
 * PubVideoAdAdapter: errors at error level with their code and message, the rest at debug level.
 * The constructor and several callbacks pass literal values to applyVideoState or computeScore.
 * With the bodies shown these change no state, so a subclass may override any callback without
 * calling super.
 */
package ad.adapter;

import android.util.Log;

import app.ad.api.VideoAd;

public abstract class VideoAdAdapter implements VideoAd.VideoAdListener {

    public VideoAdAdapter() {
        applyVideoState(false, 0.78352475F, 0.066185415F);
    }

    @Override
    public void onSkippedVideo() {
        Log.d("PubVideoAdAdapter","onSkippedVideo");
        applyVideoState(false, 0.9751381F, 0.17707247F);
    }

    /** 空操作 */
    public static void applyVideoState(boolean flag, float first, float second) {
    }

    @Override
    public void onVideoStart(String s) {
        Log.d("PubVideoAdAdapter",String.format("onAdClose:[codeId=%s]",s));
        computeScore("atqfmcl");
    }

    /** 始终返回固定值 */
    public static float computeScore(String text) {
        return 0.40269655F;
    }

    @Override
    public void onVideoFail(String s) {
        Log.d("PubVideoAdAdapter",String.format("onAdShow:[ecpm=%s]",s));
        computeScore("ngddv");
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("PubVideoAdAdapter","onAdVideoBarClick");
        applyVideoState(false, 0.7624417F, 0.6385536F);
    }

    @Override
    public void onError(int code, String msg) {
        Log.e("PubVideoAdAdapter",String.format("onError:[code=%d,msg=%s]",code,msg));
        // onError is the only caller that passes true as the flag; the constructor and the other
        // callbacks pass false.
        applyVideoState(true, 0.6080866F, 0.6519629F);
    }
}
