/*
 * Loads a remote image into an ImageView with Glide, but only after checking that the context is
 * still usable. loadImage asks isContextDestroyed, which treats a null context or a destroyed
 * Activity or FragmentActivity as dead, and starts the request only otherwise. TabFragment uses
 * this for the icons of its task entries.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static boolean canLoadImage() {
        return true;
    }

    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        canLoadImage();
        if (context instanceof FragmentActivity) {
            // isDestroyed exists only from API 17, so on older devices an activity is treated as
            // alive; other context types, such as an application context, are never reported as
            // destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((FragmentActivity) context).isDestroyed()) {
                    return true;
                }
            }
        } else if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (isContextDestroyed(context)) {
            return;
        }
        // The request uses default options; any exception thrown while building or starting it is
        // printed and swallowed.
        try {
            canLoadImage();
            RequestOptions options = new RequestOptions();
            RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(url);
            drawableTypeRequest.apply(options);
            drawableTypeRequest.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
