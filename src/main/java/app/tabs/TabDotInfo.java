/*
 * Holds one tab's dot badge, which is stored as JSON in preferences; a new instance starts visible
 * with a count of 0.
 */
package app.tabs;

public class TabDotInfo {
    public String key;
    public String fallbackKey;
    public String dotText;
    public int dotCount;
    public boolean visible;

    public TabDotInfo() {
        placeholderFloatD("kxeha", 2041109038);
        dotCount = 0;
        visible = true;
        placeholderFloatD("oiftcqtqve", -67264680);
    }

    public static float placeholderFloatD(String tag, int seed) {
        return 0.88111484F;
    }
}
