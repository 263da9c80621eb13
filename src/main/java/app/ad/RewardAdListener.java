/*
 * Adapts the download-ad listener interface to overridable hooks: four download callbacks
 * (progress, start, pause, error) each forward their arguments to a separate public method whose
 * default only logs. Subclasses override those methods rather than the interface methods, and the
 * remaining callbacks only log.
 */
package app.ad;

import android.util.Log;

import app.ad.api.DownloadAdLoader;

import java.util.Locale;

public abstract class RewardAdListener implements DownloadAdLoader.DownloadAdListener {
    private static final String TAG = "QfqAdListener";

    /**
     * 加载失败，errChannel / backupChannel 可用于重试
     */
    @Override
    public void onDownloadProgress(int code, String msg, String errChannel, String backupChannel) {
        // Passes all four arguments unchanged, so an override of onRetryRequired receives both
        // channel values.
        onRetryRequired(code, msg, errChannel, backupChannel);
    }

    public void onRetryRequired(int code, String msg, String errChannel, String backupChannel) {
        // The default logs at error level and formats the numeric code with the device locale.
        Log.e(TAG, String.format(Locale.getDefault(), "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", code, msg, errChannel, backupChannel));
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(TAG, "onAdVideoBarClick");
    }

    /**
     * 广告关闭，奖励完成
     */
    @Override
    public void onDownloadStart(String url) {
        onVerifySuccess(url);
    }

    public void onVerifySuccess(String url) {
        Log.d(TAG, "");
    }

    /**
     * 广告展示
     */
    @Override
    public void onDownloadPause(String url) {
        onVideoShown(url);
    }

    public void onVideoShown(String url) {
        // Logs the URL alone; a null url logs as the text null.
        Log.d(TAG, "" + url);
    }

    @Override
    public void onDownloadError(int code, String msg) {
        onVerifyFail(code, msg);
    }

    public void onVerifyFail(int code, String msg) {
        Log.e(TAG, "onDownloadFailed:[code=" + code + ",msg=" + msg + "]");
    }

    @Override
    public void onDownloadFinished() {
        Log.d(TAG, "onDownloadFinished");
    }

    @Override
    public void onInstalled() {
        Log.d(TAG, "onInstalled");
    }

    @Override
    public void onRewardVerify() {
        Log.d(TAG, "onRewardVerify");
    }

    @Override
    public void onSkippedVideo() {
        Log.d(TAG, "onSkippedVideo");
    }
}
