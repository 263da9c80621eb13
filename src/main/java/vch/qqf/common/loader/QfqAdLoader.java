package vch.qqf.common.loader;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 广告加载器，由应用实现（见 QfqSdkInfo.setQfqAdLoader）
 */
public interface QfqAdLoader {

    void loadInteraction(Activity activity, int interactionType, String adCode, QfqInteractionCallback callback);

    void loadFeed(Activity activity, ViewGroup container, String adCode, QfqFeedCallback callback);

    void loadFeed(Activity activity, ViewGroup container, String adCode);

    void loadFeed(Activity activity, ViewGroup container, int width, String adCode, QfqFeedCallback callback);

    /**
     * adType：0 信息流，1 插屏，3 全屏视频，4 激励视频，5 原生信息流，6 开屏
     */
    void cacheAd(Activity activity, int adType, String adCode);

    boolean isAdCached(Activity activity, int adType, String adCode);

    void loadNativeFeed(Activity activity, int adType, ViewGroup container, String adCode, QfqFeedCallback callback);

    void loadNativeFeed(Activity activity, int adType, ViewGroup container, int width, int height, String adCode, QfqFeedCallback callback);

    void loadVideo(Activity activity, int adType, String adCode, QfqVideoCallback callback);

    void loadVideo(Activity activity, int adType, String adCode, QfqVideoCallback2 callback);

    void loadVideoWithDialog(Activity activity, int adType, String adCode, String subcode, String reward, QfqVideoCallback callback);

    void loadVideoWithDialog(Activity activity, int adType, String adCode, String subcode, int fillSize, String reward, QfqVideoCallback callback);

    void loadSplash(Activity activity, ViewGroup splashZone, String codeId, QfqSplashGoCallback callback);

    void loadMobadCpuAd(Activity activity, ViewGroup cpuAdContainerView, String adCodeId, QfqCpuAdCallback callback);

    /**
     * 插屏：展示，关闭或出错都以 onFinish 结束
     */
    interface QfqInteractionCallback {
        void onAdShow();

        void onFinish();
    }

    interface QfqFeedCallback {
        void onAdShow();

        void onAdError(int code, String message);
    }

    /**
     * 视频：只回报是否播放完成
     */
    interface QfqVideoCallback {
        void onFinish(boolean success);
    }

    interface QfqVideoCallback2 {
        void onAdShow();

        void onFinish(boolean success);
    }

    /**
     * 开屏：出错、点击、关闭（超时也算关闭）
     */
    interface QfqSplashGoCallback {
        void onError();

        void onClick();

        void onClose();
    }

    /**
     * 内容联盟广告
     */
    interface QfqCpuAdCallback {
        void onAdShow();

        void onAdError(int code, String message);
    }
}
