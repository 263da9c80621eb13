/*
 * Holds the settings for a page: its url, title, extra data and host container, plus flags for
 * pull-to-refresh, orientation, enabled and loaded state. Setters chain by returning this, and
 * getters read the public fields. getOrientation turns the vertical flag into an AdSlotParams
 * orientation constant.
 */
package app.ad;

import android.view.ViewGroup;

import ad.config.model2.AdSlotParams;

public class PageConfig {
    public String url;
    public String title;
    public String extra;

    /**
     * Stays 0 until setPageLimit is called, which only ever stores 4 or 5.
     */
    public int pageLimit;
    public boolean enabled;
    /**
     * Held as a strong reference, so the container stays reachable for as long as this config
     * does.
     */
    public ViewGroup container;
    public boolean pullToRefresh;

    public boolean vertical;
    /**
     * Read only through isLoaded; no member here sets it, so it stays false unless a caller
     * assigns the field.
     */
    public boolean loaded;

    {
       decode(0.7268649514236751, 0.8936934503895446);
        // Pull-to-refresh, vertical orientation and enabled all start as true.
        pullToRefresh = true;
        vertical = true;
        tick();
        enabled = true;
        trace(-1069389728749212767L, 0.14125222F, "mqrgpbe");

    }

    public String getTitle() {
        return title;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public String getUrl() {
        return url;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getExtra() {
        return extra;
    }

    public int getOrientation() {
        // true maps to the vertical constant and false to the horizontal one.
        return vertical ? AdSlotParams.VIDEO_ORIENTATION_VERTICAL : AdSlotParams.VIDEO_ORIENTATION_HORIZONTAL;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPullToRefresh() {
        return pullToRefresh;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isVertical() {
        return vertical;
    }

    public PageConfig setTitle(String title) {
        this.title = title;
        tick();
        return this;
    }

    public PageConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        decode(0.36960206195403, 0.1764498695917277);
        return this;
    }

    public PageConfig setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
        return this;
    }

    public PageConfig setUrl(String url) {
        this.url = url;
        tick();
        return this;
    }

    public PageConfig setContainer(ViewGroup container) {
        this.container = container;
        decode(0.5864596132817602, 0.7265175421196574);
        return this;
    }

    public PageConfig setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Takes a flag rather than a number: true stores 5 and false stores 4.
     */
    public PageConfig setPageLimit(boolean pageLimit) {
        this.pageLimit = pageLimit ? 5 : 4;
        decode(0.7419897360878173, 0.17344946638635061);
        return this;
    }

    public static void trace(long value, float factor, String key)  {
    }

    public static int tick()  {
        return 960522152;
    }

    public static int decode(double first, double second)  {
        return -1802077369;
    }
}
