package ads.qfq.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import ad.popup.ExtWebActivity;
import ad.popup.PopWindowActivity;
import ads.core.CallbackDispatcher;
import app.ad.sdk.web.popup.WebBrowserActivity;
import app.ads2.AdSdkManager;
import app.download2.ApkDownloadService;
import app.report.parcel.AdFullInfo;
import app.report.parcel.PackageDownload;

/**
 * 页面和弹窗的打开、关闭，以及弹窗确认开关和当前用户信息
 */
public class PopupManager {

    /**
     * 配置里的弹窗确认开关：AdSdkManager.saveDd 存的是反值，1 表示已确认
     */
    public static boolean isAdPopupConfirmed() {
        return MMKV.defaultMMKV().decodeInt("dd", 0) == 1;
    }

    /**
     * 通知 key 对应的弹窗关闭
     */
    public static void markPopupClosed(String key) {
        if (JsonUtil.isBlank(key)) {
            return;
        }
        CallbackDispatcher.getInstance().dispatchLater("notification_popwindow_finish" + key, null);
    }

    /**
     * 按类型打开网页：0 内部网页，1 外部网页样式，其他交给系统浏览器
     *
     * @param extra 页面配置 json
     */
    public static void openPageByType(int type, String url, String extra, Activity activity) {
        if (activity == null || JsonUtil.isBlank(url)) {
            return;
        }
        Intent intent = new Intent();
        if (type == 0) {
            intent.setClass(activity, WebBrowserActivity.class);
        } else if (type == 1) {
            intent.setClass(activity, ExtWebActivity.class);
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        intent.putExtra("ext_webView_from_url", url);
        if (!JsonUtil.isBlank(extra)) {
            intent.putExtra("ext_webView_pageconfig", extra);
        }
        activity.startActivity(intent);
    }

    /**
     * 打开弹窗，结果按 fromUrl 的 md5 回调给等待的一方
     *
     * @param key  配置里缺的广告位和发起方标识都取它：页面传来的是广告位，ActionDialogHelper 传来的是请求 id
     * @param data 弹窗配置 json
     */
    public static void openPopupByType(int type, String key, Activity activity, String data) {
        if (activity == null || JsonUtil.isBlank(data)) {
            return;
        }
        try {
            AdFullInfo info = new AdFullInfo();
            info.jsonToObject(new JSONObject(data));
            if (JsonUtil.isBlank(info.adCode)) {
                info.adCode = key;
            }
            if (JsonUtil.isBlank(info.fromUrl)) {
                info.fromUrl = key;
            }
            if (info.adType == 0) {
                info.adType = type;
            }
            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", info);
            intent.setClass(activity, PopWindowActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载应用，已安装时直接打开
     */
    public static void downloadApp(Activity activity, String packageName, String packageId, String url, String adStr) {
        if (activity == null) {
            return;
        }
        if (!JsonUtil.isBlank(packageName) && DeviceUtils.isPackageInstalled(activity, packageName)) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                activity.startActivity(launch);
                return;
            }
        }
        String downloadUrl = JsonUtil.isBlank(url) ? packageName : url;
        if (JsonUtil.isBlank(downloadUrl)) {
            return;
        }
        ApkDownloadService.startDownload(activity, new PackageDownload(downloadUrl, packageId, null, adStr, 0));
    }

    public static String getToken() {
        return AdSdkManager.getInstance().getToken2();
    }

    public static String getCurrentUserId() {
        return AdSdkManager.getInstance().getModelId();
    }
}
