// Stand-in for the Hume APK channel reader (com.bytedance.hume.readapk), written from the calls of this project; not the vendor's code.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the channel written into the installed APK. The stand-in takes the channel from the
 * APK's zip comment; an APK without a comment, or one that can't be read, has no channel (null).
 */
public class HumeSDK {
    public static String getChannel(Context context) {
        ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        if (info == null || info.sourceDir == null || !new File(info.sourceDir).isFile()) {
            return null;
        }
        try (ZipFile apk = new ZipFile(info.sourceDir)) {
            String comment = apk.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
