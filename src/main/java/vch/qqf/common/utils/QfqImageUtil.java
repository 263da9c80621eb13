package vch.qqf.common.utils;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * 图片加载入口，真正的加载交给应用注入的 IQfqImageLoader
 */
public class QfqImageUtil {

    public static IQfqImageLoader imageLoader;

    public static void init(IQfqImageLoader loader) {
        imageLoader = loader;
    }

    /**
     * 没有注入加载器或地址为空时只显示占位图
     */
    public static void load(ImageView imageView, String url, int width, int height, int radius, int placeholderId) {
        if (imageView == null) {
            return;
        }
        if (imageLoader == null || TextUtils.isEmpty(url)) {
            if (placeholderId != 0) {
                imageView.setImageResource(placeholderId);
            }
            return;
        }
        imageLoader.load(imageView, url, width, height, radius, placeholderId);
    }
}
