/*
 * Loads a reward video into a container, optionally as a preload, and shows it later with the same
 * listener type. The listener hears reward with two custom data strings, click, end and verify
 * failure on the main thread; onTimeout carries no main-thread mark.
 */
package app.ad.api;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * 激励广告
 */
public interface RewardVideoLoader {

    void loadRewardVideo(ViewGroup container, @NonNull RewardVideoListener listener, boolean preload);

    void showRewardVideo(ViewGroup container, @NonNull RewardVideoListener listener);

    interface RewardVideoListener {

        @MainThread
        void onReward(String customData1, String customData2);

        @MainThread
        void onAdClicked();

        @MainThread
        void onRewardEnd();

        @MainThread
        void onVerifyFail(int errType, String errMsg, String adspotId);

        void onTimeout();
    }

}
