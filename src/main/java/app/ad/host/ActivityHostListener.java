/*
 * Lets a host report lifecycle events, coded messages, video errors, paired string data and title
 * text to a listener, and ask it for an activity.
 */
package app.ad.host;

import android.app.Activity;

public interface ActivityHostListener {
    void onClose();
    void onResume2();
    Activity getActivity3();
    void onMessage(int code, String message);
    void onVideoError();
    void onDataReady(String first, String second);
    void onTitleChanged(String text);
}
