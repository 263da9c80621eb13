package app.sdk.core.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.usercenter.ImageLoader;

import vch.qqf.common.utils.IQfqImageLoader;

/**
 * The app's image loader for the SDK, on Glide. Size and corner radius apply only when positive;
 * the placeholder, when set, also shows on error.
 */
public class AppImageLoader implements IQfqImageLoader {

    @Override
    public void load(ImageView imageView, String url, int width, int height, int radius, int placeholderId) {
        // Glide rejects loads for a destroyed activity.
        if (ImageLoader.isContextDestroyed(imageView.getContext())) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholderId != 0) {
            options = options.placeholder(placeholderId).error(placeholderId);
        }
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
