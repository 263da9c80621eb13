package app.image;

import android.graphics.Bitmap;

/**
 * 下载结果：解码后的图片和它的 MIME 类型（"image/png"、"image/jpeg"...，未知时为空串）。
 */
public class DownloadResult {

    public final Bitmap bitmap;
    public final String mimeType;

    public DownloadResult(Bitmap bitmap, String mimeType) {
        this.bitmap = bitmap;
        this.mimeType = mimeType == null ? "" : mimeType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getMimeType() {
        return mimeType;
    }
}
