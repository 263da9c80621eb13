package vch.qqf.common.loader;

import org.json.JSONObject;

/**
 * 统计加载器，由应用实现（见 QfqStatistics.init）
 */
public interface QfqStatisticsLoader {

    void onEvent(String eventName, JSONObject params);
}
