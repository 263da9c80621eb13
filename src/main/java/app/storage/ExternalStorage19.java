package app.storage;

import android.content.Context;

import java.io.File;

/**
 * API 19 and later: one app directory per external volume.
 */
public class ExternalStorage19 {
    public static File[] getExternalCacheDirs(Context context) {
        return context.getExternalCacheDirs();
    }

    public static File[] getExternalFilesDirs(Context context, String type) {
        return context.getExternalFilesDirs(type);
    }
}
