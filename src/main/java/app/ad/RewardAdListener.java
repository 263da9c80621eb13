package app.ad;

import android.util.Log;

import app.ad.api.DownloadAdLoader;

import java.util.Locale;

public abstract class RewardAdListener implements DownloadAdLoader.DownloadAdListener {
    private static final String TAG = "QfqAdListener";

    @Override
    public void onDownloadProgress(int code, String msg, String errChannel, String backupChannel) {
        Log.e(TAG, String.format(Locale.getDefault(), "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", code, msg, errChannel, backupChannel));
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(TAG, "onAdVideoBarClick");
    }

    @Override
    public void onDownloadStart(String url) {
        Log.d(TAG, "");
    }

    @Override
    public void onDownloadPause(String url) {
        Log.d(TAG, "" + url);
    }

    @Override
    public void onDownloadError(int code, String msg) {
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
