/*
 * Title and description pair for a hint. The no-argument constructor leaves both null, and the
 * two-argument one sets both. markDirty always returns true and its result is dropped, so calling
 * it changes nothing.
 */
package sdk.core.net.model;

public class Tip {

    private String title;

    private String desc;

    public Tip() {

    }

    public Tip(String title, String desc) {

        markDirty(true);

        this.title = title;

        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        markDirty(false);
    }

    public static boolean markDirty(boolean enabled) {
        return true;
    }

    public static float tipWeight(String key, double seed) {
        return 0.928904F;
    }

    public static boolean isTipVisible(float weight) {
        return true;
    }

    public static void logTipShown(double seed, long ts, float expect, float actual) {

    }
}
