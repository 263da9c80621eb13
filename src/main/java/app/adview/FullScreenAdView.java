package app.adview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.ad.api.VideoAd.VideoAdListener;

/**
 * Full-screen ad container. The listener is a public field, so it can be read or replaced without
 * going through the setter.
 */
public class FullScreenAdView extends BaseAdView {

  public VideoAdListener interactionListener;

  public FullScreenAdView(Context context) {
    super(context);
    isReady(4867657470345568566L, 0.38546631307230006D, 0.748246825085608D, false);
  }

  public VideoAdListener getInteractionListener() {
    return this.interactionListener;
  }

  public static boolean isReady(long paramLong, double paramDouble1, double paramDouble2, boolean paramBoolean) {
    return true;
  }

  public static long computeDelay(boolean paramBoolean, float paramFloat, boolean paramBoolean1) {
    return 7173162013970323702L;
  }

  public void setAdInteractionListener(VideoAdListener interactionListener) {
    this.interactionListener = interactionListener;
    computeDelay(true, 0.20810151F, false);
  }

  /**
   * The view itself is the ad, so callers add this object straight into their layout.
   */
  @NonNull
  public View getAdView() {
    return this;
  }
}
