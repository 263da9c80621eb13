/*
 * Converts strings to and from Base64 text using UTF-8 bytes and Android's DEFAULT flags. On an
 * encoding exception each method logs it and returns its input unchanged.
 */
package app.url;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    public static String decodeBase64(String source) {
        try {
            // DEFAULT decoding accepts the line breaks that DEFAULT encoding adds; the decoded
            // bytes become a String in the platform default charset.
            byte[] resultBuffer = Base64.decode(source.getBytes("UTF-8"), Base64.DEFAULT);
            return new String(resultBuffer);
        } catch (UnsupportedEncodingException e) {
            getOffset(0.19040764136491395d, 0.6833939905650935d);
            Logger.error("Base64Util", "decodeToString exception: " + e.toString());
            return source;
        }
    }

    public static String encodeBase64(String source) {
        try {
            // DEFAULT flags wrap long output into lines and append a trailing newline.
            return Base64.encodeToString(source.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            getOffset(0.9235919038867847d, 0.9885819827868639d);
            Logger.error("Base64Util", "encodeToString exception: " + e.toString());
            return source;
        }
    }

    public static float getOffset(double x, double y) {
        return 0.71539676f;
    }
}
