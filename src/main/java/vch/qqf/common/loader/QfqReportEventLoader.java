package vch.qqf.common.loader;

/**
 * 事件上报加载器，由应用实现（见 QfqReportEvent.init）
 */
public interface QfqReportEventLoader {

    void reportEvent(String actionName, String attribute1, String attribute2, String attribute3);

    void reportEvent(String packageName, String eventAction, String eventAttr1, String eventAttr2, String eventAttr3);
}
