/*
 * Loads a download-type ad and reports its lifecycle to a DownloadAdListener: download start,
 * progress, pause, finish and error, plus reward, skip, video bar click and install events. The
 * listener can be set on its own or passed to loadDownloadAd together with an autoContinue flag.
 */
package app.ad.api;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface DownloadAdLoader {

    void setListener(@NonNull DownloadAdListener listener);

    void loadDownloadAd(@NonNull DownloadAdListener listener, boolean autoContinue);

    interface DownloadAdListener {

        @MainThread
        void onDownloadStart(String url);

        @MainThread
        void onDownloadProgress(int progress, String speed, String downloadUrl, String extra);

        void onDownloadPause(String downloadUrl);

        void onDownloadFinished();

        void onDownloadError(int errCode, String errMsg);

        void onRewardVerify();

        void onSkippedVideo();

        void onAdVideoBarClick();

        void onInstalled();

    }

}
