/*
 * Reports whether a package with the given name can be found by the package manager on this
 * device.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {

    /**
     * 根据包名检测是否安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 已安装返回true
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // An unknown name throws, and any exception, including a null context, is printed and
            // gives false.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
