/*
 * Snapshot of device security signals: root, hook and Xposed state, accessibility services in use,
 * VPN, emulator, USB debugging, OS version, charging and Wi-Fi, plus an md5 string and an opt
 * string. It only stores and returns what callers set; nothing here detects these conditions.
 * Setters call reportSecurityChange or refreshSecurityLevel, neither of which keeps state, so
 * setter order has no effect.
 */
package ad.config.model2;

import java.util.List;

public class DeviceSecurityInfo {
    //    1，设备的安全性数据
    private boolean isRoot;
    private boolean isHook;
    private boolean isAccessibility; //是否添加了辅助功能
    /**
     * Each entry describes one service. The list is stored by reference and may be null; the
     * isAccessibility flag is set on its own and is not derived from this list.
     */
    private List<AccessibilityInfo> accessibilityServices;
    private boolean isVpn;
    private boolean isSimulator;
    private List<String> xposedInfo; // xposed相关
    /**
     * Stored as an opaque string; nothing here computes or checks it.
     */
    private String md5;
    private boolean isUsbDebug;
    /**
     * Plain int that stays 0 until set; no mapping to a release name happens here.
     */
    private int osVersion;
    private boolean isCharging;  // 是否在充电中
    private String opt;
    private boolean isWifi;
    private boolean runInXposed;


    public List<AccessibilityInfo> getAccessibilityServices() {
        return accessibilityServices;
    }

    public String getMd5() {
        return md5;
    }

    public String getOpt() {
        return opt;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public List<String> getXposedInfo() {
        return xposedInfo;
    }

    public boolean isAccessibility() {
        return isAccessibility;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public boolean isHook() {
        return isHook;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isRunInXposed() {
        return runInXposed;
    }

    public boolean isSimulator() {
        return isSimulator;
    }

    public boolean isUsbDebug() {
        return isUsbDebug;
    }

    public boolean isVpn() {
        return isVpn;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setAccessibility(boolean accessibility) {
        isAccessibility = accessibility;
        // reportSecurityChange has an empty body, so this call changes nothing.
        reportSecurityChange();
    }

    public void setAccessibilityServices(List<AccessibilityInfo> accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
        reportSecurityChange();
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
        reportSecurityChange();
    }

    public void setHook(boolean hook) {
        isHook = hook;
        // refreshSecurityLevel returns a fixed float that is discarded. The root, hook and Xposed
        // setters call it, while most other flags call reportSecurityChange.
        refreshSecurityLevel();
    }

    public void setMd5(String md5) {
        this.md5 = md5;
        reportSecurityChange();
    }

    public void setOpt(String opt) {
        // setOpt, setUsbDebug and setWifi store their value without calling either helper.
        this.opt = opt;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
        reportSecurityChange();
    }

    public void setRoot(boolean root) {
        isRoot = root;
        refreshSecurityLevel();
    }

    public void setRunInXposed(boolean runInXposed) {
        this.runInXposed = runInXposed;
        refreshSecurityLevel();
    }

    public void setSimulator(boolean simulator) {
        isSimulator = simulator;
        reportSecurityChange();
    }

    public void setUsbDebug(boolean usbDebug) {
        isUsbDebug = usbDebug;
    }

    public void setVpn(boolean vpn) {
        isVpn = vpn;
        reportSecurityChange();
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }

    public void setXposedInfo(List<String> xposedInfo) {
        this.xposedInfo = xposedInfo;
        reportSecurityChange();
    }

    public static float refreshSecurityLevel() {
        return 0.5625022f;
    }

    public static void reportSecurityChange() {
    }

    /**
     * Static nested record for one accessibility service: package, service and app names, a
     * description and an enabled flag.
     */
    public static class AccessibilityInfo {

        private String packageName;
        private String serviceName;
        private String appName;
        private String desc;
        private boolean isEnabled;

        public String getAppName() {
            return appName;
        }

        public String getDesc() {
            return desc;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setAppName(String appName) {
            this.appName = appName;
            // logServiceChange has an empty body; the name is stored unchecked.
            logServiceChange("dqcywnd", -3724348788839242889L);
        }

        public void setDesc(String desc) {
            this.desc = desc;
            computeServiceHash(true, "ykmisc");
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
            // formatAccessibilityTag ignores its arguments and returns a fixed string; the result
            // is dropped.
            formatAccessibilityTag("babr", 0.4677381794870299, 0.5016585841566196, 484954972);
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            // computeServiceHash returns a constant regardless of input; the result is discarded.
            computeServiceHash(true, "srdtc");
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
            logServiceChange("ttmgrio", 7527642098385698603L);
        }

        public static void logServiceChange(String key, long seed) {
        }

        public static String formatAccessibilityTag(String key, double ratio, double weight, int count) {
            return "bmuqu";
        }

        public static long computeServiceHash(boolean flag, String key) {
            return -2967810874255730777L;
        }
    }


}
