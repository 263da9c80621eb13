/*
 * Passes the splash SDK's init result on to BaseMainActivity.onSplashStateChanged, together with
 * the showAd flag fixed at construction, and hands messages to CallbackUtil.
 */
package app.main;

import app.util.CallbackUtil;
import app.util.Listener;

/**
 * 开屏设置结果监听
 */
public final class LaunchCallback implements Listener {

    public final BaseMainActivity activity;
    // 是否上报启动页展示
    public final boolean showAd;
    public LaunchCallback(BaseMainActivity activity, boolean showAd) {
        this.activity = activity;
        this.showAd = showAd;
    }

    @Override
    public final void onInitResult(boolean success) {
        activity.onSplashStateChanged(showAd, success);
    }

    @Override
    public void onMessage(String message) {
        CallbackUtil.onMessage(this, message);
    }
}
