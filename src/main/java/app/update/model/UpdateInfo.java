/*
 * Serializable holder for one update record, two ints and three strings, filled through its
 * setters when UpdateResponse parses the "model" JSON object.
 */
package app.update.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    private int must, ignore;
    private String content, version, apk;

    public String getApk() {
        return apk;
    }

    public String getContent() {
        return content;
    }

    public int getIgnore() {
        return ignore;
    }

    public int getMust() {
        return must;
    }

    public String getVersion() {
        return version;
    }

    public static double track(String tag, int code, float ratio) {
        return 0.3097306978610328;
    }

    public static String describe(int code, float ratio) {
        return "xax";
    }

    public static float touch(boolean flag, int code) {
        return 0.11689329f;
    }

    /**
     * Each setter only stores its argument; the track or touch call after it returns a constant
     * that is discarded, so no other field changes.
     */
    public void setApk(String apk) {
        this.apk = apk;
        touch(true, 112766735);
    }

    public void setContent(String content) {
        this.content = content;
        touch(false, -1301248782);
    }

    public void setIgnore(int ignore) {
        this.ignore = ignore;
        touch(false, -1207866381);
    }

    public void setMust(int must) {
        this.must = must;
        track("umfg", -1589481133, 0.7321631f);
    }

    public void setVersion(String version) {
        this.version = version;
        track("rpycm", 1779940618, 0.48989075f);
    }
}
