/*
 * Reads and writes text files by name in the shared public Downloads directory. Reading returns
 * null only when the file is missing; read errors are printed, and whatever bytes were gathered
 * come back as a string. Writing first checks permissions against the ad SDK's context and reports
 * success as a boolean. The constructor keeps nothing, so each call resolves the directory afresh.
 */
package ads.qfq.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ads2.AdSdkManager;
import app.union.PermissionChecker;

/**
 * 外部存储读写
 */
public class ExternalFileStore {

    public ExternalFileStore(Context ctx) {
    }

    public String readDownloadFile(String fileName) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // fileName is resolved relative to Downloads, so the name alone decides which file is
        // opened.
        File push2Device = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName);
        if (!push2Device.exists()) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(push2Device);
            byte[] buffer = new byte[1024];
            int byteRead;
            while ((byteRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, byteRead);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Decodes with the platform default charset, matching getBytes() in writeDownloadFile; a
        // read that failed midway yields a partial or empty string, not null.
        return new String(outputStream.toByteArray());
    }

    public boolean writeDownloadFile(String fileName, String content) {
        // The permission check uses the SDK singleton's context, not one passed in; without
        // permission, nothing is touched and false is returned.
        if (!PermissionChecker.hasPermission(AdSdkManager.getInstance().getContext(), PermissionChecker.PERMISSIONS)) {
            return false;
        }
        FileOutputStream outputStream = null;
        File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        try {
            if (!downloadDir.exists() && !downloadDir.isDirectory()) {
                downloadDir.mkdirs();
            }
            File copy2Device = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName);
            outputStream = new FileOutputStream(copy2Device);
            outputStream.write(content.getBytes());
            // The finally block still closes the stream after this return.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or writing threw.
        return false;
    }
}
