/*
 * Holds a seconds value and a list of AppInfo records; getLabel returns a fixed string and
 * isBlocked returns false for every name.
 */
package com.adsdk.core.awaken.model;

import java.util.List;

/**
 * 唤醒配置实体类
 */
public class AwakenConfig {

    public int awakenSeconds;
    public List<AppInfo> list;
    public static String getLabel() {
        return
            "iaqiy"
        ;
    }

    public static boolean isBlocked(String toolName) {
        return false;
    }
}
