/*
 * Stand-in for the vivo union game SDK (com.vivo.unionsdk), which no registry serves. Its signer
 * is native code; this one signs with SHA-256 so the request code runs. Only the members the app
 * calls are here.
 */
package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/** Request signing. */
public class Wave {

    /** Loads the native signer; the one here needs no loading. */
    public static void g() {
    }

    /** Signs the values in their order; the result is safe in a URL. */
    public static String e(List<?> values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (Object value : values) {
                sb.append(value == null ? "" : value.toString()).append('&');
            }
        }
        return sign(sb.toString());
    }

    /** Signs a text; the result is safe in a URL. */
    public static String waveStringNet(String text) {
        return sign(text == null ? "" : text);
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
