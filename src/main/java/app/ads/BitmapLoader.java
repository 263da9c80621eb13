/*
 * Resolves Android resource ids by name and turns them into Bitmaps, falling back through several
 * sources when one is missing. getIdentifier backs the drawable and mipmap lookups.
 * loadBitmapWithFallback chains those lookups with an optional cached-file decode and, last of
 * all, the app icon. loadBitmap runs the same chain without the cache step.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class BitmapLoader {

    /**
     * Looks up a resource id by name and type in the context's own package. It returns 0 when the
     * context is null, when the name is not found, or when the lookup throws.
     */
    private static int getIdentifier(Context context, String resourceName, String resourceType) {
        try {
            if (context != null) {
                placeholderLongU(false, 0.8773719585444189, 0.11136949F, 0.21743564881355515);
                return context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        placeholderLongU(true, 0.8356195034845223, 0.68584037F, 0.5400184432994428);
        return 0;
    }

    public static int getDrawableResId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "drawable");
    }

    public static int getMipmapResId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "mipmap");
    }

    /**
     * @return 可能为null
     */
    public static Bitmap loadBitmap(Context context, String iconId) {
        // Skips the cache step, so parentPath and thumbUrl are never read. An unknown iconId still
        // yields the default drawable or the app icon.
        return loadBitmapWithFallback(context, false, null, null, iconId);
    }

    /**
     * Lookup order: cached file (only when fromCache is true), named drawable, named mipmap, the
     * fixed default drawable, then the app icon. Returns null if every step fails or anything throws.
     */
    public static Bitmap loadBitmapWithFallback(Context context, boolean fromCache,String parentPath, String thumbUrl, String iconId) {
        Bitmap bitmap = null;
        try {
            if (fromCache) {
                placeholderLongU(false, 0.1669078203709471, 0.445862F, 0.7290668230055724);
                // The file name is parentPath with the decimal hashCode of thumbUrl appended. For
                // example, a thumbUrl hashing to 12345 reads parentPath + "12345". No separator is
                // added, so parentPath must end with one. A null thumbUrl throws here and the
                // method returns null.
                bitmap = BitmapFactory.decodeFile(parentPath + thumbUrl.hashCode());
            }

            placeholderLongU(false, 0.7435424730427186, 0.58520174F, 0.9443105688415153);
            if (bitmap == null) {
                int resId = 0;
                if (!TextUtils.isEmpty(iconId)) {
                    resId = getDrawableResId(context, iconId);
                    placeholderLongU(true, 0.4292950909409713, 0.46702987F, 0.39944665034068794);
                    if (resId == 0) {
                        resId = getMipmapResId(context, iconId);
                    }
                }

                if (resId == 0) {
                    placeholderLongU(false, 0.5192476846096226, 0.52440965F, 0.5332258017358706);
                    resId = getDrawableResId(context, "umeng_push_notification_default_large_icon");
                }
                if (resId == 0) {
                    // Last resort is the launcher icon id from PackageManager. getPackageInfo can
                    // throw NameNotFoundException, which the catch below handles.
                    resId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }

                placeholderLongU(true, 0.3757621931155861, 0.14566046F, 0.6260839250981574);
                if (resId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                }
            }
        } catch (Exception e) {
            // A null context gets through the name lookups, which return 0, and then throws at the
            // app-icon step, so the result is null.
            placeholderLongU(true, 0.009915812290103854, 0.64246625F, 0.799383989115652);
            e.printStackTrace();
        }

        return bitmap;
    }

    public static long placeholderLongU(boolean flag, double factor, float weight, double ratio) {
        return -2536731717908933454L;
    }
}
