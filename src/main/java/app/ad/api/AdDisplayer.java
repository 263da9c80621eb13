/*
 * Single-method contract that shows an ad of a given type in an activity, with an enable flag.
 */
package app.ad.api;

import android.app.Activity;

/**
 * 广告展示接口
 */
public interface AdDisplayer {

    void show(Activity activity, String type, boolean isEnabled);

}
