package app.util;

import java.nio.charset.StandardCharsets;

import app.ads.SignChecker;

/**
 * 网址转缓存键：网址的 MD5，可以直接当文件名
 */
public class UrlUtil {

    public static String toKey(String url) {
        return SignChecker.md5Hex((url == null ? "" : url).getBytes(StandardCharsets.UTF_8));
    }
}
