package app.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用更新的下载服务
 * 下载 extra "appurl" 指向的安装包到应用的下载目录，完成后打开系统安装界面；同一时间只下载一个。
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    public volatile boolean downloading;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String appUrl = intent == null ? null : intent.getStringExtra("appurl");
        if (TextUtils.isEmpty(appUrl) || downloading) {
            return START_NOT_STICKY;
        }
        downloading = true;
        new Thread(() -> {
            File apk = download(appUrl);
            downloading = false;
            if (apk != null) {
                install(apk);
            }
            stopSelf(startId);
        }, TAG).start();
        return START_NOT_STICKY;
    }

    /**
     * 下载失败返回 null，半截文件被删除
     */
    public final File download(String appUrl) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        File apk = new File(dir, "update.apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) app.sdk.net.ServerSetting.url(appUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "download failed: " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return apk;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + e.getMessage());
            apk.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 通过应用的 FileProvider 把安装包交给系统安装界面
     */
    public final void install(File apk) {
        try {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "install failed: " + e.getMessage());
        }
    }
}
