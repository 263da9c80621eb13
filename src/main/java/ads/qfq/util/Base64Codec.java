package ads.qfq.util;

import android.util.Base64;

/**
 * Base64 编码（不换行），加密后的请求体用它转成文本
 */
public class Base64Codec {

    private static final Base64Codec INSTANCE = new Base64Codec();

    public static Base64Codec getInstance() {
        return INSTANCE;
    }

    public byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
