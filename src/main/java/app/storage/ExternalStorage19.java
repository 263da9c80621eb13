package app.storage;

import android.content.Context;

import java.io.File;

/**
 * The per-volume external directories of API 19 and later.
 */
class ExternalStorage19 {

    static File[] getExternalCacheDirs(Context context) {
        return context.getExternalCacheDirs();
    }

    static File[] getExternalFilesDirs(Context context, String type) {
        return context.getExternalFilesDirs(type);
    }
}
