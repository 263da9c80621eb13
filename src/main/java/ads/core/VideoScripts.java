/*
 * Builds javascript: URL strings for video callbacks and hands each to the given TextCallback,
 * doing nothing when the callback is null.
 */
package ads.core;

import android.text.TextUtils;

import ads.qfq.util.JsonUtil;
import ui.text.TextCallback;

public class VideoScripts {

    public static void sendVideoClose(TextCallback eval, String adId, String rewardId) {
        if (eval != null) {
            String res;
            // Both ids present gives two arguments; otherwise a non-blank adId alone is passed.
            // Example: adId "a1" with rewardId "" yields onVideoAdClose('a1').
            if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(rewardId)) {
                if (!JsonUtil.isBlank(adId)) {
                    res = "javascript:QFQ.onVideoAdClose('" + adId + "')";
                } else {
                    res = "javascript:QFQ.onVideoAdClose()";
                }
            } else {
                res = "javascript:QFQ.onVideoAdClose('" + adId + "','" + rewardId + "')";
            }
            eval.onResult(res);
        }
    }

    public static void sendVideoError(TextCallback eval) {
        if (eval != null) {
            eval.onResult("javascript:QFQ.onVideoAdError()");
        }
    }

    public static void sendRewardClose(TextCallback eval) {
        if (eval != null) {
            eval.onResult("javascript:rewardVideoClose()");
        }
    }
}
