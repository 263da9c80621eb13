/*
 * Shows a typed ad dialog in an activity and dismisses it, reporting close or a string payload
 * result to the listener.
 */
package app.ad.api;

import android.app.Activity;

/**
 * 广告弹框管理器 - 弹框广告管理功能接口
 */
public interface DialogAdHost {

    /**
     * 自定义弹框广告监听器
     */
    public interface DialogHostListener {

        void onDialogClose();

        void onDialogResult(String payload);
    }

    void show(Activity activity, int dialogType, String adType, DialogHostListener listener);

    void dismiss();
}
