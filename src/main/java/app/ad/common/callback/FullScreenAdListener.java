package app.ad.common.callback;

import android.util.Log;

import app.ad.QfqAdListener;

/**
 * 全屏视频广告监听
 * <p>
 * 把 VideoAd.VideoAdListener 的展示回调（onVideoFail）和关闭回调（onVideoStart）
 * 转成 onVideoShown / onVideoComplete，子类按需覆写。
 */
public abstract class FullScreenAdListener extends QfqAdListener {

    @Override
    public void onVideoFail(String ecpm) {
        super.onVideoFail(ecpm);
        onVideoShown(ecpm);
    }

    @Override
    public void onVideoStart(String sessionKey) {
        super.onVideoStart(sessionKey);
        onVideoComplete(sessionKey);
    }

    /**
     * 广告展示
     */
    public void onVideoShown(String msg) {
        Log.d("QfqAdListener", "onVideoShown");
    }

    /**
     * 广告播放结束并关闭
     */
    public void onVideoComplete(String msg) {
        Log.d("QfqAdListener", "onVideoComplete");
    }
}
