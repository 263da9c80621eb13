/*
 * Turns a string into Base64 text of AES-encrypted bytes using a built-in key and IV. encrypt
 * wraps encryptAes and turns every failure into null.
 */
package ads.qfq.util;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    /**
     * 获取加密数据
     */
    public static String encrypt(String content) {
        String plaintext = content;
        String key = "PLACEHOLDER_AES_KEY_32_BYTES_XXX";
        String iv = "PLACEHOLDER_IV16";
        try {
            // Any exception, such as a key of the wrong length, is printed and null is returned.
            return encryptAes(plaintext, key, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // AES/CBC encrypts, prepends the IV and returns it Base64-encoded
    public static String encryptAes(String plaintext, String key, String iv) throws NoSuchPaddingException,
            NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        // getBytes() uses the platform charset; the resulting length picks the AES key size and
        // must be 16, 24 or 32 bytes, or init throws InvalidKeyException.
        byte[] keyBytes = key.getBytes();

        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
        // CBC needs a 16-byte IV, or init throws InvalidAlgorithmParameterException.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
        // PKCS5 padding rounds up to the next 16-byte block: 5 bytes of UTF-8 become 16, and
        // exactly 16 become 32.
        byte[] ciphertext = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
        // Putting the IV first lets a decryptor read the first 16 bytes back as the IV.
        byte[] combined = new byte[ivBytes.length + ciphertext.length];
        System.arraycopy(ivBytes, 0, combined, 0, ivBytes.length);
        System.arraycopy(ciphertext, 0, combined, ivBytes.length, ciphertext.length);
        byte[] encoded = Base64Codec.getInstance().encode(combined);
        return new String(encoded, StandardCharsets.US_ASCII);
    }
}
