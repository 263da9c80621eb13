/*
 * Display result callback; ImageManager passes System.currentTimeMillis() as cost.
 */
package app.image;

/**
 * 图片加载回调
 */
public interface ImageLoadListener {
    void onSuccess(long cost);
    void onFailure();
}
