package vch.qqf.common.report;

import android.util.Log;

import vch.qqf.common.loader.QfqReportEventLoader;

/**
 * 行为事件上报，由 init 注入的加载器发出
 */
public class QfqReportEvent {

    public static QfqReportEventLoader reportEventLoader;

    public static void init(QfqReportEventLoader loader) {
        reportEventLoader = loader;
    }

    /**
     * 未 init 时只记日志
     */
    public static void report(String actionName, String attribute1, String attribute2, String attribute3) {
        QfqReportEventLoader loader = reportEventLoader;
        if (loader == null) {
            Log.w("QfqReportEvent", "no report loader, drop event:" + actionName);
            return;
        }
        loader.reportEvent(actionName, attribute1, attribute2, attribute3);
    }
}
