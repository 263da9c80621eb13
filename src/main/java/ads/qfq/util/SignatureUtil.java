/*
 * Computes an uppercase hex digest of the app's first signing certificate using a caller-chosen
 * MessageDigest algorithm, reading the certificates through the package manager. Any failure
 * yields null instead of an exception.
 */
package ads.qfq.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * 获取本应用的签名证书的哈希值
 */
public class SignatureUtil {

    /**
     * 获取应用签名哈希值
     * @param context 上下文
     * @param algorithm 哈希算法名
     * @return 签名哈希字符串
     */
    public static String getSignatureHash(Context context, String algorithm) {
        try {
            Signature[] signatures = getSignatures(context);
            if (signatures == null) {
                return null;
            }

            // Only the first certificate is hashed; an empty array throws here and is caught,
            // returning null.
            byte[] certBytes = signatures[0].toByteArray();
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] hashBytes = digest.digest(certBytes);

            StringBuilder sb = new StringBuilder();
            for (byte b : hashBytes) {
                // Masking with 0xFF maps negative bytes to 0 through 255, and the zero pad keeps
                // two digits per byte: 0x0A gives "a", upper-cased to "A", padded to "0A", and
                // byte -1 gives "FF".
                String hex = Integer.toHexString(b & 0xFF).toUpperCase(Locale.US);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }

            return sb.toString();

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取应用签名证书
     */
    public static Signature[] getSignatures(Context context) {
        try {
            // GET_SIGNATURES fills the signatures field read below; a lookup failure returns null.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (Exception e) {
            return null;
        }
    }

}
