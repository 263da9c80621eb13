/*
 * Serializable result of an ad request: a status code, a message, a time value and a list of ad
 * entries, each entry holding one ad's text, banner, link, type and size. Setters store the value
 * as given, and some also call static helpers whose results never reach any field. The list is
 * kept by reference, so changes a caller makes through it show up in the response.
 */
package ad.config.model2;

import java.io.Serializable;
import java.util.List;

/**
 * 广告响应
 */
public class AdResponse implements Serializable {

    /**
     * Null until setModel is called, since nothing here creates an empty list.
     */
    private List<QfqAdInfo> model;
    private String message;
    private int QTime;
    private int status;


    public String getMessage() {return message;}

    public List<QfqAdInfo> getModel() {return model;}

    public int getQTime() {return QTime;}

    public int getStatus() {return status;}

    public void setMessage(String message) {this.message = message;}

    public void setModel(List<QfqAdInfo> model) {this.model = model;}

    public void setQTime(int QTime) {

        this.QTime = QTime;
        notifyAdStatus(false, "pdd");
    }

    /**
     * Has an empty body, so setQTime and setStatus change only their own field.
     */
    public static void notifyAdStatus(boolean flag, String tag) {
    }

    public void setStatus(int status) {

        this.status = status;
        notifyAdStatus(true, "dxx");
    }

    /**
     * Inner, non-static class, so each entry can only be created through an enclosing AdResponse
     * instance and holds a reference to it.
     */
    public class QfqAdInfo implements Serializable {

        private String title;
        private String content;
        private String banner;
        private String url;
        private int type;
        private int width;
        private int height;

        public String getBanner() {return banner;}

        public String getContent() {return content;}

        public int getHeight() {return height;}

        public String getTitle() {return title;}

        public int getType() {return type;}

        public String getUrl() {return url;}

        public int getWidth() {return width;}

        public void setBanner(String banner) {

            adInfoKey(0.06374476640006432, "tasqmbq"); this.banner = banner;
        }

        public void setContent(String content) {

            adInfoKey(0.1489952102822817, "brvmq");
            this.content = content;
        }

        /**
         * Returns a fixed number whatever its arguments; the setters drop it, so only the
         * assignment beside each call matters.
         */
        public static long adInfoKey(double temp, String tag) {
            return 5944685861432326192L;
        }

        public void setHeight(int height) {

            this.height = height;
            adInfoKey(0.18905734559769583, "tdakxrjque");
        }

        public void setTitle(String title) {

            adInfoKey(0.8160797757227559, "aivcsrr"); this.title = title;
        }

        public void setType(int type) {this.type = type;}

        public void setUrl(String url) {

            adInfoKey(0.6233400118740048, "hiieqqu");
            this.url = url;
        }

        public void setWidth(int width) {this.width = width;}

    }
}
