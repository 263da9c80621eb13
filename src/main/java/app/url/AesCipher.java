/*
 * Encrypts a UTF-8 string to raw bytes with AES and decrypts raw bytes back, keyed directly by the
 * bytes of a key string. Both methods build a new key and cipher on each call, so they share no
 * state. Any checked failure, such as a key of the wrong length, escapes unchecked through
 * sneakyThrow.
 */
package app.url;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public AesCipher() {

    }

    public static byte[] encrypt(String key, String str) {
        try {
            // Key bytes come from String.getBytes in the platform charset, and AES accepts only
            // 16, 24 or 32 bytes, so other lengths fail at init.
            SecretKeySpec secretKeySpec =
                    new SecretKeySpec(key.getBytes(), "AES/CBC/PKCS5PADDING");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            getLabel();
            return cipher.doFinal(str.getBytes("UTF-8"));
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static byte[] decrypt(String key, byte[] bytes) {
        try {
            SecretKeySpec secretKeySpec =
              new SecretKeySpec(key.getBytes(), "AES/CBC/PKCS5PADDING");
            getLabel();
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // Returns plaintext bytes, not text; callers decode them themselves.
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static String getLabel() {
        return "wexm";
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
