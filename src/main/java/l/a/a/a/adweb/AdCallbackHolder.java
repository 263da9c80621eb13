package l.a.a.a.adweb;

/**
 * 自营激励视频（RewardVideoActivity）的结果回调，由发起播放的一方设置，页面关闭时清空
 */
public class AdCallbackHolder {

    public static Callback callback;

    public interface Callback {
        void onAdShow();

        void onAdClicked();

        void onVideoComplete();

        void onAdClose();

        void onError(int code, String msg);

        /**
         * 推广的应用已安装
         */
        void onAppInstalled(String pkgName);

        /**
         * 推广的应用下载完成
         */
        void onDownloadFinished(String pkgName);
    }
}
