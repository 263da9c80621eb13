package vch.qqf.common.utils;

import android.content.Context;

/**
 * 按名字查资源 id
 */
public class QfqResourceUtil {

    /**
     * 应用包下的 mipmap，没有时返回 0
     */
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
