package vch.qqf.common.utils;

import android.widget.ImageView;

/**
 * 图片加载器，由应用在启动时通过 QfqImageUtil.init 注入
 */
public interface IQfqImageLoader {

    /**
     * width、height、radius 为 0 表示不指定；placeholderId 为加载前和失败时显示的图
     */
    void load(ImageView imageView, String url, int width, int height, int radius, int placeholderId);
}
