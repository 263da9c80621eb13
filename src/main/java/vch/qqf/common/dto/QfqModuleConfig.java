package vch.qqf.common.dto;

import java.util.Map;

/**
 * 底部 tab 模块配置，由导航配置的一项 JSON 解析而来
 */
public class QfqModuleConfig {

    /**
     * 模块名，按它找到模块类（如 QFQ_WEB、QFQ_MINE）
     */
    public String name;
    public String title;
    public String url;
    /**
     * 1 表示点击时执行动作（如打开新页面），不切换页面
     */
    public int action;
    /**
     * -1 未配置，1 预加载，其余不预加载
     */
    public int supportPreloading = -1;
    public boolean protruding;
    public boolean useIconTint;
    public boolean darkTheme;
    public String normalImg;
    public String selectedImg;
    public String normalColor;
    public String selectedColor;
    public Map<String, Object> ext;
    /**
     * 在 tab 栏中的位置，运行时设置，不参与 JSON
     */
    public transient int tmpPos = -1;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getAction() {
        return action;
    }

    public int getSupportPreloading() {
        return supportPreloading;
    }

    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }

    public boolean isSupportPreloading() {
        return supportPreloading == 1;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public boolean isUseIconTint() {
        return useIconTint;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public int getTmpPos() {
        return tmpPos;
    }

    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }
}
