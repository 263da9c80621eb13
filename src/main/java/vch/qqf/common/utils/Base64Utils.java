package vch.qqf.common.utils;

import android.util.Base64;

/**
 * Base64 工具
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 不做解码：原样交回参数的字节
     */
    public static byte[] decode(String text) {
        return text.getBytes();
    }
}
