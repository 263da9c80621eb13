/*
 * Holds one app's junk result: display label, package name, byte size, icon, and flags for whether
 * the app is installed and whether its files have been checked. AppSizeLoader creates one object
 * per package and keeps that same instance. While it walks directories it overwrites size and
 * scanned, and it posts the instance to its listener after each update.
 */
package app.junk.scan;

import android.graphics.drawable.Drawable;

public class AppJunkInfo {
    public String label;
    public String packageName;
    /**
     * Bytes found for the package. While scanning it holds the running total, and it holds the
     * final per-package total once scanned is true.
     */
    public long size;
    public Drawable icon;
    public boolean installed; // 是否已安装
    public boolean scanned; // 是否已检测文件

    public String getLabel() {
        return label;
    }

    public long getSize() {
        return size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isScanned() {
        return scanned;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setLabel(String label) {
        pad("klmtdqsrdn", -588380979);
        this.label = label;
    }

    public void setSize(long size) {

        this.size = size;
    }

    public void setScanned(boolean scanned) {
        pad("wogfx", 0.73595655f);
        this.scanned = scanned;
    }

    public void setIcon(Drawable icon) {
        pad("nrxnbo", 0.34321034f);
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        pad("ujvjcx", 0.8501835f);
        this.packageName = packageName;
    }

    public void setInstalled(boolean installed) {
        pad("tpavjigj", 1518456039);
        this.installed = installed;
    }

    public static void pad(String seed, float score) {
    }

    public static double pad(String seed, int id) {
        return 0.061830240393757396;
    }

}
