/*
 * Reads the download list from the ad configuration and starts an APK download for the first
 * listed app that is neither installed nor already saved. runGuideDownload first checks
 * isGuideEnabled, then calls findDownloadGuide, then passes the entry's URL and package to
 * ApkDownloadService. startDelayed runs that same path on a background thread after ten seconds.
 * Whether an APK counts as downloaded depends only on whether a valid file named after the package
 * exists in the app's external Downloads directory.
 */
package ads.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import ads.qfq.util.DeviceUtils;

import app.ads2.AdSdkManager;
import app.download2.ApkDownloadService;
import ad.config.model2.AppConfig;
import app.report.parcel.PackageDownload;

public class GuideDownloadManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile GuideDownloadManager instance;

    /**
     * Because of the Handler below, the first getInstance call must come from a thread that has a
     * Looper, such as the main thread.
     */
    public GuideDownloadManager() {
        // Requires a Looper on the constructing thread
        new Handler();
    }

    /**
     * Static entry point that startDelayed's worker thread uses to reach the instance method.
     */
    public static void startGuide(GuideDownloadManager manager, Context context) {

        manager.runGuideDownload(context);

    }

    public static GuideDownloadManager getInstance() {
        if (instance == null) {
            synchronized (GuideDownloadManager.class) {
                if (instance == null) {
                    instance = new GuideDownloadManager();
                }
            }
        }
        return instance;
    }


    /**
     * 查找第一个需要引导下载的 apk 信息（只考虑尚未安装的 apk）：
     *
     * @param checkDownloaded true 时：返回第一个本地尚未下载的 apk；false 时：返回第一个本地已经下载的 apk；都没有则返回 null
     */
    public final AppConfig.GuideInfo findDownloadGuide(Context context, boolean checkDownloaded) {
        // Unlike isGuideEnabled, this line does not null-check the config or the template. Call it
        // only after isGuideEnabled has returned true.
        AppConfig.Download guideToDownloadAction = AdSdkManager.getInstance().getAdConfig().getTemplate().getDownload();
        if (guideToDownloadAction != null
                && guideToDownloadAction.getList() != null
                && guideToDownloadAction.getList().size() != 0) {
            // List order decides the result. For a list of A (installed), B (not installed, APK
            // present) and C (neither): checkDownloaded=true returns C, and false returns B.
            for (AppConfig.GuideInfo guideInfo : guideToDownloadAction.getList()) {
                if (!TextUtils.isEmpty(guideInfo.getPackageName())) {
                    if (!DeviceUtils.isPackageInstalled(context, guideInfo.getPackageName())) {
                        Log.i("QfqGuideDownload_d", "尚未安装");
                        if (checkDownloaded) {
                            if (! isApkDownloaded(context, guideInfo.getPackageName())) {
                                Log.i("QfqGuideDownload_d", "apk尚未下载");
                                return guideInfo;
                            } else {
                                Log.i("QfqGuideDownload_d", "apk已经下载");
                            }
                        } else {
                            if (isApkDownloaded(context, guideInfo.getPackageName())) {
                             return guideInfo;
                            }
                        }
                    } else {
                        Log.i("QfqGuideDownload_d", "已经安装");
                    }
                }
            }
            return null;
        }
        return null;

    }



    public void startDelayed(final Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The ten-second wait happens on a fresh thread. If that thread is
                    // interrupted, the guide is skipped.
                    sleep(10 * 1000);
                    GuideDownloadManager.startGuide(GuideDownloadManager.this, context);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 设定的任务要进行判断：
     * 下载配置不能为空
     * 并且 adTurn 大于 0 且下载开关打开
     * 并且下载配置中的某一个 apk 尚未安装，并且没有下载完成
     */
    public final void runGuideDownload(Context context) {
        Log.i("QfqGuideDownload_d", "guideToDownloadAction pre valid");
        if (!isGuideEnabled()) {
            return;
        }
        Log.i("QfqGuideDownload_d", "QfqGuideDownload begin");


        // Only this first candidate is checked. If it has no URL, nothing is downloaded even when
        // a later entry would qualify.
        AppConfig.GuideInfo guideInfo = findDownloadGuide(context, true);

        if (guideInfo != null && ! TextUtils.isEmpty(guideInfo.getUrl())) {
            if (!TextUtils.isEmpty(guideInfo.getPackageName())) {
                Log.i("QfqGuideDownload_d", "intentDownload");
                // The URL is passed as both the first and the third argument.
                PackageDownload packageDownload = new PackageDownload(guideInfo.getUrl(), guideInfo.getPackageName(), guideInfo.getUrl(), null, 0, 1);
                // The application context keeps the service start independent of any Activity.
                ApkDownloadService.startDownload(context.getApplicationContext(), packageDownload);
            }
        }
    }

    public final boolean isApkDownloaded(Context context, String pkgName) {
        // The path is the app-specific external Download directory plus "<package>.apk".
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), pkgName + ".apk");
        return DeviceUtils.isValidFile(file.getAbsolutePath());
    }

    public final boolean isGuideEnabled() {
        if (AdSdkManager.getInstance().getAdConfig() != null
                && AdSdkManager.getInstance().getAdConfig().getTemplate() != null
                && AdSdkManager.getInstance().getAdConfig().getTemplate().getDownload() != null
                && AdSdkManager.getInstance().getAdConfig().getAdTurn() > 0) {
            // The on/off switch is read only when the config, template and download section all
            // exist and adTurn is positive.
            return AdSdkManager.getInstance().getAdConfig().getTemplate().getDownload().isOnoff();
        }
        return false;
    }


}
