/*
 * Describes the look and buttons of a web page screen and turns them into JSON in toString.
 * AppInfoService.openWebPage takes one of these. By default the refresh, back and pull-to-refresh
 * flags are on, hasClose and hasInterceptBackBtn are off, and the status bar is penetrable.
 */
package ads.webconfig;

import org.json.JSONObject;

/**
 * webPage content
 */
public class WebPageConfig {

    public String url;
    public String title;
    public String toolbarBgColor;
    public String statusbarColor;
    public boolean hasRefresh = true;
    public boolean hasBack = true;
    public boolean hasClose = false;
    public boolean hasInterceptBackBtn = false;
    public boolean hasPullToRefresh = true;
    public boolean isPenetrable = true;
    public Class targetClass = null;

    public Class getTargetClass() {
        return targetClass;
    }

    public String getUrl() {
        return url;
    }

    public WebPageConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        return this;
    }

    public WebPageConfig setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public WebPageConfig setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
        return this;
    }

    public WebPageConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        JSONObject configJson = new JSONObject();
        try {
            JSONObject statusbarJson = new JSONObject();
            statusbarJson.put("isPenetrable", isPenetrable);
            // A null color leaves the statusbarColor key out.
            statusbarJson.put("statusbarColor", statusbarColor);
            // The toolbar block, with title and background color, is written only when the status
            // bar is not penetrable. With the default isPenetrable of true, the JSON holds just
            // statusbar and buttonInfo.
            if (!isPenetrable) {
                JSONObject toolbarJson = new JSONObject();
                toolbarJson.put("title", title);
                toolbarJson.put("toolbarBgColor", toolbarBgColor);
                configJson.put("toolbar", toolbarJson);
            }
            JSONObject buttonInfoJson = new JSONObject();
            buttonInfoJson.put("hasRefresh", hasRefresh);
            buttonInfoJson.put("hasBack", hasBack);
            buttonInfoJson.put("hasClose", hasClose);
            buttonInfoJson.put("hasInterceptBackBtn", hasInterceptBackBtn);
            buttonInfoJson.put("hasPullToRefresh", hasPullToRefresh);
            configJson.put("statusbar", statusbarJson);
            configJson.put("buttonInfo", buttonInfoJson);
        } catch (Exception ignored) {
        }
        return configJson.toString();
    }
}
