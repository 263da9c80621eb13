/*
 * Gives each DownloadAdLoader.DownloadAdListener callback a default body that writes one line to
 * the Android log under the tag PubVideoAdAdapter, so a concrete subclass overrides only the
 * events it needs. Most callbacks log at debug level, while onDownloadProgress logs at error
 * level. Some callbacks also call the static helpers declared here with literal arguments. No
 * callback reads or writes a field, so the listener keeps no state and accepts its callbacks in
 * any order.
 */
package ad.adapter;

import android.util.Log;

import app.ad.api.DownloadAdLoader;

public abstract class AdEventAdapter implements DownloadAdLoader.DownloadAdListener {


    @Override
    public void onDownloadPause(String apkName) {
        // String.format renders a null apkName as the text null, so a missing name does not throw
        // here.
        Log.d("PubVideoAdAdapter",String.format("onAdShow:[ecpm=%s]",apkName));
        mapEventCode(219478082);
    }

    /** 始终返回固定值 */
    public static int mapEventCode(int code) {
        return -1921681562;
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("PubVideoAdAdapter", "onAdVideoBarClick");
        mapEventCode(-1408205358);
    }

    @Override
    public void onSkippedVideo() {
        Log.d("PubVideoAdAdapter","onSkippedVideo");
    }

    @Override
    public void onRewardVerify() {
        Log.d("PubVideoAdAdapter","onRewardVerify");
        getDelayMillis(588380179);
    }
    /** 始终返回固定值 */
    public static long getDelayMillis(int code) {
        return 7122455753557102818L;
    }

    @Override
    public void onInstalled() {
        Log.d("PubVideoAdAdapter", "onInstalled");
        mapEventCode(1553781165);
    }

    @Override
    public void onDownloadError(int code, String msg) {
        Log.d("PubVideoAdAdapter",String.format("onDownloadFailed:[code=%d,msg=%s]",code,msg));
    }



    @Override
    public void onDownloadStart(String apkName) {
        Log.d("PubVideoAdAdapter",String.format("onAdClose:[codeId=%s]",apkName));
    }

    @Override
    public void onDownloadFinished() {
        Log.d("PubVideoAdAdapter","onDownloadFinished");
        resolveChannel("pixgk", 561108906);
    }

    /** 始终返回固定值 */
    public static String resolveChannel(String channel, int code) {
        return "xth";
    }

    @Override
    public void onDownloadProgress(int code, String msg, String errChannel, String backupChannel) {
        Log.e("PubVideoAdAdapter",String.format("onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]",code,msg,errChannel,backupChannel));
        resolveChannel("fcvwfqmo", 253901368);
    }
}
