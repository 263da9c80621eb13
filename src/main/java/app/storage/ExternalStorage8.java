package app.storage;

import android.content.Context;

import java.io.File;

/**
 * API 8 to 18: the app directory on the primary external volume.
 */
public class ExternalStorage8 {
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    public static File getExternalFilesDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }
}
