/*
 * Extends AdCallback to hand over a loaded full-screen video ad from the SDK, or a load failure's
 * code and message.
 */
package app.ad.callback2;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public interface FullScreenVideoCallback extends AdCallback {
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    void onLoadFailed(int code, String message);
}
