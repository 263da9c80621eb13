package l.a.a.a.adweb;

import android.app.Activity;

import org.json.JSONObject;

import ad.config.model2.AdActionReport;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.PopupManager;

/**
 * 自营广告页面里打开内部网页，以及页面动作的上报
 */
public class WebViewLauncher {

    /**
     * 上报页面动作
     *
     * @param style      创意样式
     * @param methodName 动作名
     * @param paramValue 参数
     * @param code       返回码，-1 表示没有
     */
    public static void reportEvent(String style, String methodName, String paramValue, int code) {
        AdActionReport report = AdActionReport.create().clone()
                .className("QFQRewardVideoAd")
                .methodName(methodName)
                .platform("official")
                .paramValue(paramValue)
                .extValue(style);
        if (code != -1) {
            report.returnValue(String.valueOf(code));
        }
        report.report();
    }

    /**
     * 打开内部网页：json 里的 url 优先，没有时用 from
     */
    public static void openWebView(Activity activity, String json, String from, String style) {
        String url = null;
        if (!JsonUtil.isBlank(json)) {
            try {
                url = new JSONObject(json).optString("url", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (JsonUtil.isBlank(url)) {
            url = from;
        }
        PopupManager.openPageByType(0, url, json, activity);
    }
}
