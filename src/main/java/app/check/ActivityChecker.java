package app.check;

import android.app.Activity;

/**
 * Per-activity check: canHandle says whether it applies, and getStatus returns a status code.
 */
public interface ActivityChecker
{
    /**
     * 获取特定 Activity 的状态
     *
     * @param activity 要检查的 activity
     * @return 状态码
     */
    public int getStatus(Activity activity);

    /**
     * 判断能否处理 activity
     *
     * @param activity 目标 activity
     * @return true 代表处理
     */
    public boolean canHandle(Activity activity);
}
