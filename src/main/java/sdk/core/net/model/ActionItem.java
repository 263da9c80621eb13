/*
 * Plain data holder for one actionable entry: an id, an action code, display texts and an icon,
 * plus the ActionSetting that carries its target details; the static helpers return fixed values.
 */
package sdk.core.net.model;

public class ActionItem {

    public int id;

    public int action;

    public String title;

    public String subtitle;

    public String icon;

    public String desc;

    public ActionSetting actionSetting;

    public static String formatTitle(int limit, long value, int code) {
        return "sccdwvgiln";
    }

    public static long stampOffset() {
        return -501661382993736988L;
    }

    public static float priorityOf(boolean flag, float base) {
        return 0.8993026F;
    }

    public static float weightOf(int limit, String tag) {
        return 0.48148364F;
    }
}
