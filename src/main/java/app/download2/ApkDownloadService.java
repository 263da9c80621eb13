package app.download2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import app.report.parcel.PackageDownload;

/**
 * 后台下载 apk：进度通过本地广播 qufenqian.sdk.ad:action_download_broad_cast 发出（extra download_apk_info），
 * 下载完成后除非 disAutoInstall 为 1 否则拉起安装
 */
public class ApkDownloadService extends Service {

    public static final String TAG = "QfqApkDownload";
    public static final String ACTION_DOWNLOAD = "qufenqian.sdk.ad:action_download_broad_cast";
    public static final String EXTRA_INFO = "download_apk_info";

    /**
     * 正在下载的地址，同一个地址不重复下载
     */
    public final Set<String> running = new HashSet<>();

    public static void startDownload(Context context, PackageDownload download) {
        if (context == null || download == null || JsonUtil.isBlank(download.pkUrl)) {
            return;
        }
        Intent intent = new Intent(context, ApkDownloadService.class);
        intent.putExtra(EXTRA_INFO, download);
        try {
            context.startService(intent);
        } catch (Exception e) {
            Log.e(TAG, "startDownload: " + e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final PackageDownload download = intent == null ? null : (PackageDownload) intent.getParcelableExtra(EXTRA_INFO);
        if (download == null || JsonUtil.isBlank(download.pkUrl)) {
            stopSelfIfIdle();
            return START_NOT_STICKY;
        }
        synchronized (running) {
            if (!running.add(download.pkUrl)) {
                return START_NOT_STICKY;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = download(download);
                synchronized (running) {
                    running.remove(download.pkUrl);
                }
                if (file != null && download.disAutoInstall != 1) {
                    DeviceUtils.installApk(getApplicationContext(), file.getAbsolutePath(), null);
                }
                stopSelfIfIdle();
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    public final void stopSelfIfIdle() {
        synchronized (running) {
            if (running.isEmpty()) {
                stopSelf();
            }
        }
    }

    /**
     * 下载到应用的外部下载目录，失败返回 null；进度每变一个百分点发一次广播
     */
    public final File download(PackageDownload download) {
        HttpURLConnection connection = null;
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        String name = JsonUtil.isBlank(download.pkName) ? String.valueOf(download.pkUrl.hashCode()) : download.pkName;
        File file = new File(dir, name.endsWith(".apk") ? name : name + ".apk");
        try {
            connection = (HttpURLConnection) app.sdk.net.ServerSetting.url(download.pkUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        if (progress != last && progress < 100) {
                            last = progress;
                            sendProgress(download, progress);
                        }
                    }
                }
            }
            sendProgress(download, 100);
            return file;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + e.getMessage());
            file.delete();
            sendProgress(download, -1);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public final void sendProgress(PackageDownload download, int progress) {
        download.progress = progress;
        Intent intent = new Intent(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_INFO, download);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
