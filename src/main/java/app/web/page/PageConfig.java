package app.web.page;

import android.app.Activity;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * 网页页面配置
 * <p>
 * 指定打开的页面地址、标题、背景色与是否显示标题栏；
 * activityClass 为空时交给 AdFacade 打开。toString 为 JSON，随页面一起传递。
 */
public class PageConfig {
    private String url;
    private String title;
    private String backgroundColor;
    private boolean showToolbar = true;
    private String bottomTabName;
    private transient Class<? extends Activity> activityClass;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public String getBottomTabName() {
        return bottomTabName;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    @Override
    public String toString() {
        return QfqStringUtil.toJson(this);
    }
}
