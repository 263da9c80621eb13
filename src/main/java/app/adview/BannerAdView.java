package app.adview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.ad.api.AdViewController.AdViewListener;

/**
 * Banner counterpart of FullScreenAdView. It differs only in the listener type it holds.
 */
public class BannerAdView extends BaseAdView {

  public AdViewListener interactionListener;

  public BannerAdView(Context context) {
    super(context);
    checkPermission(true);
  }

  public AdViewListener getInteractionListener() {
    return this.interactionListener;
  }

  public static boolean checkPermission(boolean paramBoolean) {
    return true;
  }

  public static String getAdTag() {
    return "iexfe";
  }

  public void setAdInteractionListener(AdViewListener interactionListener) {
    this.interactionListener = interactionListener;
    getAdTag();
  }

  /**
   * Returns itself, so callers attach this view directly.
   */
  @NonNull
  public View getAdView() {
    return this;
  }
}
