/*
 * Plain data holder describing one app record through public fields, plus two static helpers that
 * ignore their arguments and return a fixed tag and a fixed weight.
 */
package com.adsdk.core.awaken.model;

/**
 * 应用信息实体类
 */
public class AppInfo {

    public int Id;
    public String AppId;
    public String MemberId;
    public String Name;
    public String Channel;
    public String Package;
    public boolean IsInstalled;
    public String DownloadTime;
    public String File_Address;
    public String InstalledTime;
    public String Date;
    public String ClickTime;

    public static String getSourceTag(String toolName) {
        return
            "nuv"
        ;
    }

    public static double computeWeight(double toolOffset, long toolFactor) {
        return 0.5459980349355301;
    }
}
