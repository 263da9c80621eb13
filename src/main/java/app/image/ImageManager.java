/*
 * Displays images from a URL in an ImageView through three tiers: an in-memory LRU cache, files in
 * ImageFileStore, then a network download. A memory hit is applied at once on the calling thread.
 * A miss queues a LoadTask on the TaskExecutor, which checks disk, then downloads, fills the tiers
 * it missed, and posts the result to the main thread. Cached bitmaps keep their original size, and
 * scaling to the requested width and height happens each time one is shown.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import app.task.TaskExecutor;

import app.url.Logger;
import app.util.UrlUtil;

import app.report.ErrorReporter;

import java.lang.ref.WeakReference;

public class ImageManager {

    public static ImageManager instance = null;

    public final ImageFileStore diskStore;
    public final LruCache<String, Bitmap> memoryCache;

    public static ImageManager getInstance() {
        if (instance == null)
            instance = new ImageManager();
        return instance;
    }

    public ImageManager() {
        // The cache budget is an eighth of the VM's maximum heap in kilobytes, and sizeOf also
        // counts kilobytes; a 256 MB heap gives 262144 / 8 = 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
        diskStore = ImageFileStore.getInstance();
    }

    public void display(String url, ImageView imageView, ImageLoadListener listener) {
        display(url, imageView, 0, 0, listener);
    }

    /**
     * A width or height of 0 shows the bitmap unscaled. A null or empty url fails without a
     * lookup, and any exception on this path is reported and turned into onFailure.
     */
    public void display(String url, ImageView imageView, int width, int height, ImageLoadListener listener) {
        try {
            if (TextUtils.isEmpty(url)) {
                if (listener != null) listener.onFailure();
                return;
            }
            // The same key serves as the memory cache key and as the disk file name, so both tiers
            // agree.
            String key = UrlUtil.toKey(url);
            Bitmap bitmap = getFromMemory(key);
            if (bitmap != null) {
                bitmap = scale(bitmap, width, height);
                Logger.e("ImageManager","load from memCache");
                imageView.setImageBitmap(bitmap);
                if (listener != null) listener.onSuccess(System.currentTimeMillis());
            } else {
                // Passes this manager, so the task uses the same caches as the caller.
                LoadTask loadTask = new LoadTask(imageView, url, key, this, width, height, listener);
                TaskExecutor.getInstance().execute(loadTask);
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            if (listener != null) listener.onFailure();
        }
    }


    /**
     * 从memory中加载图片
     */
    public final Bitmap getFromMemory(String key) {
        return memoryCache.get(key);
    }

    /**
     * 从disk中加载图片
     */
    public final Bitmap loadFromDisk(String key) {
        return diskStore.loadBitmap(key);
    }

    /**
     * 放入memory中
     */
    public final void putInMemory(String key, Bitmap bitmap) {
        // An existing entry for the key is kept rather than replaced.
        if (getFromMemory(key) == null) {
            memoryCache.put(key, bitmap);
        }
    }

    /**
     * 保存到disk
     */
    public final void saveToDisk(String key, Bitmap bitmap, String type) {
        diskStore.saveBitmap(bitmap, key, type);
    }

    //清除当前内存中的
    public void evict(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Only the memory entry is dropped; the disk file stays, so the next display of this
            // url reloads it from disk.
            String key = UrlUtil.toKey(url);
            removeFromMemory(key);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
    }
    public final void removeFromMemory(String key) {
        if (getFromMemory(key) != null) {
            memoryCache.remove(key);
        }
    }
    /**
     * Stretches to exactly width by height without keeping the aspect ratio: a 200x100 bitmap
     * asked for at 100x100 gets factors 0.5 and 1.0.
     */
    public final Bitmap scale(Bitmap bitmap, int width, int height) {
        if (width != 0 && height != 0) {
            final int oldWidth = bitmap.getWidth();
            final int oldHeight = bitmap.getHeight();

            final Matrix matrix = new Matrix();
            matrix.postScale((float) width / oldWidth, (float) height / oldHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
        } else
            return bitmap;
    }

    public static class LoadTask implements Runnable {

        /**
         * Held weakly so a queued load does not keep a discarded view alive; if the view is
         * collected before delivery, the result is dropped and the listener gets no call.
         */
        public final WeakReference<ImageView> imageViewRef;
        public final ImageManager manager;
        public final String url;
        public final String cacheKey;
        public final int width;
        public final int height;
        public final ImageLoadListener listener;

        public LoadTask(ImageView imageView, String url, String key, ImageManager imageManager, int width, int height, ImageLoadListener listener) {
            this.imageViewRef = new WeakReference<>(imageView);
            this.manager = imageManager;
            this.url = url;
            this.cacheKey = key;
            this.width = width;
            this.height = height;
            this.listener = listener;
        }

        /**
         * 加载
         */
        public Bitmap load() {
            // A disk hit is also put in memory, so the next display of this key takes the fast
            // path.
            Bitmap bitmap = manager.loadFromDisk(cacheKey);

            if (bitmap != null) {
                manager.putInMemory(cacheKey, bitmap);
                Logger.e("ImageManager","load from Disk");
                return bitmap;
            }

            DownloadResult downloadResult = Downloader.download(url);
            if (downloadResult != null && downloadResult.getBitmap() != null) {
                Logger.e("ImageManager","load from DownLoad");

                bitmap = downloadResult.getBitmap();
                manager.putInMemory(cacheKey, bitmap);
                // The download's MIME type selects the file format; types other than PNG or JPEG
                // are cached only in memory.
                manager.saveToDisk(cacheKey, bitmap, downloadResult.getMimeType());
                return bitmap;
            }
            Logger.e("ImageManager","load failed");

            return null;
        }

        /**
         * 投递
         */
        public void deliver(Bitmap bitmap) {
            if (null != bitmap) {
                bitmap = manager.scale(bitmap, width, height);
                final Bitmap finalBitmap = bitmap;
                final ImageView imageView = imageViewRef.get();
                if (null != imageView) {
                    // setImageBitmap and onSuccess are posted to the main thread, whereas
                    // onFailure below runs on the executor thread.
                    TaskExecutor.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(finalBitmap);
                            if (listener != null) listener.onSuccess(System.currentTimeMillis());
                        }
                    });
                }
            } else {
                if (listener != null) listener.onFailure();
            }
        }

        @Override
        public void run() {
            Bitmap bitmap = this.load();
            this.deliver(bitmap);
        }
    }
}
