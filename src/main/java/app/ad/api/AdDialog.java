/*
 * Contract to show a custom ad dialog in an activity and dismiss it, with a listener told of
 * close, or of confirm with action data and the ad type.
 */
package app.ad.api;

import android.app.Activity;

/**
 * 广告弹框管理器 - 弹框广告管理功能接口
 */
public interface AdDialog {

    void showDialog(Activity activity, int dialogType, String adType, AdDialogListener listener);

    void dismissDialog();

    /**
     * 自定义弹框广告监听器
     */
    public interface AdDialogListener {

        void onDialogClose();

        void onDialogConfirm(String actionData, String adType);
    }

}
