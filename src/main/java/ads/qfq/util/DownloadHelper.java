package ads.qfq.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

/**
 * 网页里的下载交给系统下载管理器，文件存到本应用的外部下载目录
 */
public class DownloadHelper {

    public static void downloadFile(Context context, String url) {
        if (context == null || JsonUtil.isBlank(url)) {
            return;
        }
        try {
            String fileName = URLUtil.guessFileName(url, null, null);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(fileName);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (dm != null) {
                dm.enqueue(request);
            }
        } catch (Exception e) {
            Log.w("DownloadHelper", "download failed: " + url, e);
        }
    }
}
