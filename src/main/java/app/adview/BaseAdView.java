package app.adview;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 基础广告view
 */
public abstract class BaseAdView extends RelativeLayout {

  /**
   * Only a context is taken, so subclasses can be built in code but not inflated from XML.
   */
  public BaseAdView(Context context) {
    super(context);
  }
}
