/*
 * Loads a feed ad into a container and reports show, dismiss, click and failure on the main
 * thread; a failure carries a type, a message and two extra strings.
 */
package app.ad.api;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * 信息流广告
 */
public interface FeedAdLoader {

    void loadFeedAd(ViewGroup container, @NonNull FeedAdListener listener);

    interface FeedAdListener {

        @MainThread
        void onAdShow();

        @MainThread
        void onDismiss();

        @MainThread
        void onAdClicked();

        @MainThread
        void onAdFail(int type, String msg, String extra1, String extra2);
    }

}
