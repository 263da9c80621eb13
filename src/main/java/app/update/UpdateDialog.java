/*
 * Shows an app update prompt from an UpdateInfo, where the body text comes from its content and a
 * getMust() value of 1 makes the update mandatory. The positive button starts DownloadService with
 * the APK address. The negative button either closes the dialog or, for a mandatory update,
 * broadcasts an EXIT_APP intent. The dialog can't be cancelled, and the downloading flag keeps the
 * service from being started twice while the dialog stays open.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ads.ToastUtil;

import app.update.model.UpdateInfo;

import app.R;
import app.download.DownloadService;

/**
 * description: 应用更新
 */
public class UpdateDialog extends Dialog {
    public Context context;
    public UpdateInfo updateInfo;
    public boolean downloading;

    public UpdateDialog(Context context, UpdateInfo updateInfo) {
        super(context, R.style.QfqDialogTranslucentTheme);
        this.setCancelable(false);
        this.downloading = false;
        this.context = context;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.qfq_dialog_update);
        boolean isMust = updateInfo.getMust() == 1;
        TextView titleTv = this.findViewById(R.id.titleTv);
        TextView messageTv = this.findViewById(R.id.messageTv);
        Button positiveButton = this.findViewById(R.id.positiveButton);
        final View negativeButton = this.findViewById(R.id.negativeButton);
        if (isMust) {
            // With the negative button gone, a mandatory update leaves only the upgrade button.
            negativeButton.setVisibility(View.GONE);
        }
        titleTv.setText("检测到新版本");
        messageTv.setText(updateInfo.getContent());
        positiveButton.setText("立即升级");
        //立即更新
        positiveButton.setOnClickListener(view -> {
            startDownload(isMust, positiveButton, view);
        });
        //取消更新(如果是强制更新的就不是取消了而是直接退出整个APP)
        negativeButton.setOnClickListener(view -> {
            handleCancel(isMust, view);
        });
    }

    /**
     * 开始下载更新
     */
    private void startDownload(boolean isMust, Button positiveButton, View view) {
        // Optional updates close the dialog before downloading and report progress with a toast,
        // while mandatory ones keep it open and turn the button into a download status.
        if (!isMust) this.dismiss();
        if (!downloading) {
            try {
                Intent downloadService = new Intent(context, DownloadService.class);
                downloadService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                downloadService.putExtra("appurl", updateInfo.getApk());
                context.startService(downloadService);
                if (isMust) {
                    positiveButton.setText("正在下载更新...");
                    positiveButton.setBackgroundResource(R.drawable.qfq_btn_app_upgrade_dark);
                } else {
                    ToastUtil.showAtBottom(getContext(), "正在下载...");
                }
                // Set only after startService returns, so if starting fails the flag stays false
                // and another tap tries again.
                downloading = true;
            } catch (Exception e) {
                Log.e("iws", e.getMessage());
            }
        }
    }

    private void handleCancel(boolean isMust, View view) {
        // The EXIT_APP action only has an effect where a receiver registered for it handles it.
        if (!isMust) this.dismiss();
        else getContext().sendBroadcast(new Intent("EXIT_APP"));
    }

}
