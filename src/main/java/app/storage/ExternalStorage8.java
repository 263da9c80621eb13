package app.storage;

import android.content.Context;

import java.io.File;

/**
 * The primary external directories of API 8 to 18.
 */
class ExternalStorage8 {

    static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    static File getExternalFilesDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }
}
