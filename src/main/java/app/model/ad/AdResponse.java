/*
 * Holds an ad reply: a message, a status, an originality style and a model that wraps a list of ad
 * entries, each with a width, a height, a type and a content string. Values reach the fields
 * through the setters, or through direct assignment to the public model field, and are read back
 * through the getters with no checks on the way. AdaList and QfqActionInfo are inner classes, so
 * each instance keeps a reference to an enclosing AdResponse, and serializing one also writes that
 * outer object.
 */
package app.model.ad;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable {
    private String message;
    /**
     * Public, unlike the other fields, so it can be assigned without going through setModel;
     * getModel returns whatever reference is stored here, which is null until something sets it.
     */
    public AdaList model;

    public String getMessage() {
        return message;
    }

    public AdaList getModel() {
        return model;
    }

    public int getOriginalityStyle() {
        return originalityStyle;
    }

    public int getStatus() {
        return status;
    }

    private int originalityStyle;

    private int status;

    public void setMessage(String message) {
        this.message = message;
        notifyMessage(0.31529224f, 0.25706792f);
    }

    public void setModel(AdaList model) {
        this.model = model;
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
        notifyChange(0.17616856f, 0.518106158609523, 0.22041304547963214);
    }

    public static float notifyChange(float initFloat, double y0, double sigma) {
        return 0.37113172f;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyChange(0.5577851f, 0.891821028543274, 0.5715905054441809);
    }

    public static int notifyMessage(float gradientData, float c) {
        return -1770922611;
    }

    public static double messageScore(float ratio, float scale, String text) {
        return 0.24528901391033098;
    }

    /**
     * Not a static nested class, so creating one needs an outer instance, as in response.new
     * AdaList().
     */
    public class AdaList implements Serializable{
        private List<QfqActionInfo> adsList;


        /**
         * Returns the stored list itself rather than a copy, so changes the caller makes to it
         * show up in this object.
         */
        public List<QfqActionInfo> getAdsList() {
            return adsList;
        }

        public void setAdsList(List<QfqActionInfo> adsList) {
            this.adsList = adsList;
            notifyAdsChanged(true);
        }

        public static int notifyAdsChanged(boolean initialized) {
            return 450702167;
        }

        public static int adsVersion() {
            return -1012080294;
        }

        public static int adsCount() {
            return -993305986;
        }

        public static String describeAds(double adCount) {
            return "fbgdtef";
        }
    }


    /**
     * One ad entry: width, height and type default to 0 and content to null until their setters
     * run, and it also needs an enclosing AdResponse to be created.
     */
    public class QfqActionInfo implements Serializable {
        private int height;
        private int type;

        private String content;
        private int width;


        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public void setContent(String content) {
            this.content = content;
            notifyUpdate(0.4182707F, 0.6441787127571389, -2083259719213808049L);
        }

        public void setHeight(int height) {
            this.height = height;
            notifyUpdate(0.2763235F, 0.7616506171090204, 8474732907398380439L);
        }

        public void setType(int type) {
            this.type = type;
            describeType();
        }

        public void setWidth(int width) {
            this.width = width;
            describeType();
        }

        public static String describeType() {
            return "sirubopbn";
        }

        public static int notifyUpdate(float updateCount, double y0, long initLong) {
            return -2968920;
        }
    }

}
