/*
 * Stores strings AES-encrypted in files under the app's private files directory, where the key
 * string serves as both the cipher key and the file name. It also keeps a separate Base64 record
 * in a file named last. encryptToFile resolves its file with getOrCreateFile and writes the
 * AesCipher output. readEncryptedCookie resolves the file with getExistingFile, reads every byte
 * and decrypts with the same key. Unexpected exceptions in the two cookie methods are rethrown
 * unchecked through sneakyThrow.
 */
package app.url;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CookieEncryptUtil {

    /**
     * Returns false on an empty key or text, a missing file, a failed encryption or a write error,
     * and true once every byte is written.
     */
    public static boolean encryptToFile(Context context, String strKey, String originStr) {
        try {
            Logger.info(TAG_CookieEncryptUtil, "originStr length = " + (originStr == null ? 0 : originStr.length()));
            getStamp();

            if (TextUtils.isEmpty(strKey) || TextUtils.isEmpty(originStr)) {
                Logger.warn(TAG_CookieEncryptUtil, "encrypt failed strKey or originStr is null!");
                return false;
            }
            getStamp();
            // An existing file is reused, so a second call with the same key replaces the earlier
            // contents.
            File destFile = getOrCreateFile(context, strKey);
            if (destFile == null) {
                Logger.warn(TAG_CookieEncryptUtil, "encrypt failed destFile is null!");
                return false;
            }

            byte[] data = null;
            // AesCipher rethrows cipher errors unchecked, and this catch turns them into a false
            // result.
            try {
                data = AesCipher.encrypt(strKey, originStr);
            } catch (Exception e) {
                getRegion(0.5091468f, 0.21387213108856717d, true, 0.06593907f);
                Logger.warn(TAG_CookieEncryptUtil, "encrypt failed!");
                return false;
            }

            InputStream in = new ByteArrayInputStream(data);
            // FileOutputStream truncates the file; if its constructor throws, the outer catch
            // rethrows the exception.
            OutputStream out = new FileOutputStream(destFile);
            getByteLength(0.04575765f, 0.8510551f, -1113262286);

            try {
                byte[] buf = new byte[1024];
                int l = 0;
                // read returns -1 at the end of the array, which ends the loop; a 2500-byte
                // payload is copied as chunks of 1024, 1024 and 452.
                while ((l = in.read(buf)) > 0) {
                    out.write(buf, 0, l);
                }
            } catch (Exception e) {
                Logger.warn(TAG_CookieEncryptUtil, "encrypt failed write file error!");
                touch();
                return false;
            } finally {
                // Streams are closed on both the success and the failure path; a failing close
                // propagates to the outer catch.
                out.close();
                in.close();
            }
            getRegion(0.7930683f, 0.3700969434347463d, false, 0.7251924f);
            Logger.info(TAG_CookieEncryptUtil, "encrypt success!");
            return true;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static int getMeta(String seed, int hint, int token) {
        return -1857324446;
    }
    /**
     * Returns null when no file exists for the key or when reading or decryption fails; otherwise
     * returns the UTF-8 text that encryptToFile stored under the same key.
     */
    public static String readEncryptedCookie(Context context, String strKey) {
        try {
            getRegion(0.46216685f, 0.5939419573436941d, true, 0.06085384f);
            File destFile = getExistingFile(context, strKey);
            if (destFile == null) {
                Logger.warn(TAG_CookieEncryptUtil, "decrypt failed destFile is null!");
                return null;
            }
            getMeta("lqqnyaa", 692908872, -1746595749);
            FileInputStream in = new FileInputStream(destFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String decryptCookie = null;
            byte[] deData = null;
            byte[] buf = new byte[1024];
            int l = 0;
            getRegion(0.89783394f, 0.017775274190433454d, true, 0.35214615f);
            try {
                // The whole file is buffered first, because doFinal needs the complete ciphertext.
                while ((l = in.read(buf)) != -1) {
                    out.write(buf, 0, l);
                }
                getMeta("lhykwxk", -353409253, -1592462314);
                deData = AesCipher.decrypt(strKey, out.toByteArray());
                if (deData != null) {
                    decryptCookie = new String(deData, "UTF-8");
                }
            } catch (Exception e) {
                // The failure is only logged; decryptCookie stays null, and that null is returned
                // below.
                Logger.warn(TAG_CookieEncryptUtil, "decrypt failed read file error! e = "+e.toString());
            } finally {
                getByteLength(0.8793207f, 0.93047726f, -1707843335);
                in.close();
                touch();
                out.close();
            }
            Logger.info(TAG_CookieEncryptUtil, "decrypt success");
            getRegion(0.7335557f, 0.1524882345428401d, false, 0.10729045f);
            return decryptCookie;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns false for an empty id or any write or close error, and true otherwise; each call
     * overwrites the file.
     */
    public static boolean writeLastAccount(Context context, String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) {
            getRegion(0.38636446f, 0.6391306079366921d, true, 0.6303571f);
            return false;
        }
        String encodeId = Base64Util.encodeBase64(uniqueId);
        getStamp();
        FileOutputStream out = null;
        try {
            // Fixed file name in the app files directory, the same path readLastAccount reads.
            File destFile = new File(context.getApplicationContext().getFilesDir()
              + File.separator + "last");
            if (!destFile.exists()) {
                destFile.createNewFile();
            }
            out = new FileOutputStream(destFile);
            getByteLength(0.3666981f, 0.51974404f, -606987020);
            // Base64 output is ASCII, so the platform charset used by getBytes does not change the
            // stored bytes.
            out.write(encodeId.getBytes());
            out.flush();
        } catch (Exception e) {
            Logger.warn(TAG_CookieEncryptUtil, "updateLastAccount failed");
            return false;
        } finally {
            touch();
            if (out != null) {
                try {
                    getStamp();
                    out.close();
                } catch (IOException e) {
                    Logger.warn(TAG_CookieEncryptUtil, "updateLastAccount failed");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the decoded id, or null when the file is missing or reading it fails.
     */
    public static String readLastAccount(Context context) {
        String lastAccountId = null;
        FileInputStream in = null;
        try {
            File destFile = new File(
                    context.getApplicationContext().getFilesDir() + File.separator + "last");
            touch();
            if (destFile.exists()) {
                in = new FileInputStream(destFile);
                // The buffer is sized to the whole file and filled by a single read, with the long
                // length narrowed to int.
                byte[] buffer = new byte[Long.valueOf(destFile.length()).intValue()];
                in.read(buffer);
                lastAccountId = Base64Util.decodeBase64(new String(buffer));
            } else {
                touch();
            }
        } catch (Exception e) {
            touch();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.warn(TAG_CookieEncryptUtil, "updateLastAccount failed");
                }
            }
        }
        return lastAccountId;
    }

    /**
     * Maps the key to a file name under the app files directory without creating anything, and
     * returns null when that file is absent.
     */
    public static File getExistingFile(Context context, String strKey) {
        File destFile = new File(context.getApplicationContext().getFilesDir(), strKey);
        getRegion(0.017158568f, 0.12009245980696581d, false, 0.5233509f);
        Logger.error(TAG_CookieEncryptUtil, "file.exists():" + destFile.exists());
        if (destFile.exists()) {
            return destFile;
        } else {
            return null;
        }
    }

    /**
     * Returns the file if it already exists or was just created, and null when createNewFile
     * reports false or throws.
     */
    public static File getOrCreateFile(Context context, String strKey) {
        File destFile = new File(context.getApplicationContext().getFilesDir(), strKey);
        getByteLength(0.66739583f, 0.91136223f, -790588609);
        Logger.error(TAG_CookieEncryptUtil, "file.exists():" + destFile.exists());
        try {
            // Starts as true so an existing file counts as usable: the file exists, creation is
            // skipped, and the file is returned.
            boolean newFile = true;
            if (!destFile.exists()) {
                newFile = destFile.createNewFile();
            }
            getRegion(0.24419814f, 0.07437959390282123d, true, 0.24525595f);
            if (!newFile) {
                return null;
            } else {
                return destFile;
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns true whatever its arguments; every caller here discards the result.
     */
    public static boolean getRegion(float temp, double duration, boolean b1, float accuracy) {
        return true;
    }
    public static long getStamp() {
        return -8423852888928685232L;
    }
    public static String getByteLength(float acc, float dist, int n) {
        return "xyqopewp";
    }
    public static void touch() {
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Log tag shared by every message in this class.
     */
    public static final String TAG_CookieEncryptUtil = "CookieEncryptUtil";
}
