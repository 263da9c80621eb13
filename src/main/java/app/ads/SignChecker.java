/*
 * Compares the MD5 of the app's first signing certificate with an expected fingerprint and ends
 * the app on a mismatch.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;

public class SignChecker {

    /**
     * 校验签名
     * @param context
     */
    public static void checkSignature(Context context, String sign) {
        // An empty or null expected value turns the check off entirely.
        if(TextUtils.isEmpty(sign))return;

        String signStr = "";
        try {
            Signature[] signs = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signs != null && signs.length > 0) {
                signStr = md5Hex(signs[0].toByteArray());
                // Colons are stripped and case is ignored, so "AB:CD:…" matches "abcd…". If md5Hex
                // returned "" after a digest failure, any non-empty expected value differs and the
                // app exits.
                if (!signStr.equalsIgnoreCase(sign.replace(":",""))) {
                    //非法应用
                    SignChecker.exitApp(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出应用
     */
    public static void exitApp(Context context) {
        // First finishes and removes every task of this app, then kills its own process.
        // System.exit follows the kill call.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask s : activityManager.getAppTasks()) {
            s.finishAndRemoveTask();
            Log.i("SignCheck", " exitAPP()>> 移除应用任务栈");
        }
        Log.i("SignCheck", " exitAPP()>> 杀死进程，退出应用");
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * 计算MD5并转为16进制字符串
     *
     * @param bytes 待计算数组
     * @return 16进制字符串
     */
    public static String md5Hex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(bytes);
            byte[] bs = md.digest();
            for (byte aByte : bs) {
                // Masking with 0xFF stops negative bytes from sign-extending. A single hex digit
                // gets a leading "0", so 0x0A gives "0a". The result is 32 lowercase hex
                // characters, or "" if the digest cannot be made.
                if (Integer.toHexString(0xFF & aByte).length() == 1) {
                    result.append("0").append(Integer.toHexString(0xFF & aByte));
                } else {
                    result.append(Integer.toHexString(0xFF & aByte));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

}
