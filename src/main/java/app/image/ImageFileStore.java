/*
 * Stores bitmaps as files under the app's private files directory and reads them back. A single
 * lazily created instance holds the directory path, which init(context) fills in. saveBitmap
 * compresses on the TaskExecutor, while loadBitmap decodes on the calling thread. Both report
 * exceptions to ErrorReporter instead of throwing them.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import app.task.TaskExecutor;

import app.report.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageFileStore {

    public static ImageFileStore instance = null;

    /**
     * Empty until init runs, so calls made before init use the bare file name as a relative path.
     * After init the path ends in a slash, so file names are appended directly.
     */
    public String directory = "";

    public static ImageFileStore getInstance() {
        if (instance == null)
            instance = new ImageFileStore();
        return instance;
    }

    public ImageFileStore() {}

    public void init(Context context) {
        directory = context.getFilesDir().getAbsolutePath() + "/pddAdvert/";
    }

    /**
     * The directory is created on the caller's thread before the write is queued, and mkdir
     * creates only the last level, not missing parents. The format must be exactly "image/png" or
     * "image/jpeg"; any other value makes the task return without writing. A null bitmap still
     * creates an empty file, which loadBitmap later decodes to null.
     */
    public void saveBitmap(final Bitmap bitmap, final String fileName, final String format) {
        File dir = new File(directory);
        if(!dir.exists()) {
            dir.mkdir();
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CompressFormat compressFormat = null;
                switch (format) {
                    case "image/png":
                        compressFormat = CompressFormat.PNG;
                        break;
                    case "image/jpeg":
                        compressFormat = CompressFormat.JPEG;
                        break;
                }
                if (compressFormat == null) return;
                FileOutputStream outputStream = null;
                try {
                    File file = new File(directory + fileName);
                    outputStream = new FileOutputStream(file);
                    if (null != bitmap) {
                        // Quality 100 is the highest JPEG setting; PNG is lossless and ignores
                        // this value.
                        bitmap.compress(compressFormat, 100, outputStream);
                        outputStream.flush();
                    }
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(e);
                } finally {
                    try {
                        if (null != outputStream) {
                            outputStream.close();
                        }
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Runs on the calling thread and returns null when the file is missing, cannot be decoded, or
     * reading throws.
     */
    public Bitmap loadBitmap(String fileName) {
        File file = new File(directory + fileName);
        if (!file.exists()) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e);
                e.printStackTrace();
            }
        }
    }
}
