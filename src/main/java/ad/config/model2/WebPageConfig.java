/*
 * Describes how a web page screen should look: URL, title, orientation, which toolbar buttons
 * show, whether the back key is intercepted, toolbar status and status bar color. Outside code
 * gets instances only from Builder.build or from a Parcel, because the no-argument constructor is
 * private. To cross component boundaries, writeToParcel writes the nine fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package ad.config.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Web page parameter configuration class
 * <p>
 * Web page Activity attribute control entity
 */
public class WebPageConfig implements Parcelable {

    // Page URL
    private String url;

    // Page title
    private String title;

    // Page orientation
    private int orientation;

    // Display refresh button
    private boolean hasRefresh = false;

    // Whether the page displays the back button
    private boolean hasBack = false;

    // Whether the page displays the close button
    private boolean hasClose = false;

    // Whether to intercept the back key
    private boolean hasInterceptBackBtn = false;

    // Toolbar display status
    private int toolbarStatus = 0;

    // Top status bar background color
    private String statusBarColor;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public boolean isHasClose() {
        return hasClose;
    }

    public boolean isHasInterceptBackBtn() {
        return hasInterceptBackBtn;
    }

    public int getToolbarStatus() {
        return toolbarStatus;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * builder
     */
    public static class Builder {
        // Page URL
        private String url;
        // Page title
        private String title;
        // Page orientation
        private int orientation;
        // Display refresh button
        private boolean hasRefresh = false;
        // Whether the page displays the back button
        private boolean hasBack = false;
        // Whether the page displays the close button
        private boolean hasClose = false;
        // Whether to intercept the back key
        private boolean hasInterceptBackBtn = false;
        // Toolbar display status
        private int toolbarStatus = 0;
        // Top status bar background color
        private String statusBarColor;

        public Builder() {
            alwaysFalse(5779483325919098311L);
            alwaysFalse(-12926215034475297L);
        }

        /**
         * The URL is kept exactly as given. No null or format check happens here.
         */
        public Builder url(String url) {
            this.url = url;
            constantTag(0.633011269320645);
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            constantDouble(true, 0.8545136F, 0.5502426470524927, 0.7979716480120761);
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            alwaysFalse(8889344363899798018L);
            return this;
        }

        public Builder hasBack(boolean hasBack) {
            this.hasBack = hasBack;
            return this;
        }

        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            constantTag(0.49003098769248576);
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            return this;
        }

        /**
         * Unless this is called, build() passes on the default 0.
         */
        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            return this;
        }

        public Builder statusBarColor(final String statusBarColor) {
            this.statusBarColor = statusBarColor;
            constantDouble(true, 0.87999606F, 0.6174155129311594, 0.052600191911388205);
            return this;
        }

        /**
         * Every call returns a new instance holding copies of all nine builder fields. Values
         * never set fall back to the builder defaults: false for the four flags, 0 for orientation
         * and toolbarStatus, and null for url, title and statusBarColor.
         */
        public WebPageConfig build() {
            WebPageConfig webPageConfig = new WebPageConfig();
            webPageConfig.url = url;
            constantTag(0.47217900719390804);
            webPageConfig.hasBack = hasBack;
            webPageConfig.hasClose = hasClose;
            webPageConfig.hasInterceptBackBtn = hasInterceptBackBtn;
            webPageConfig.hasRefresh = hasRefresh;
            alwaysFalse(-715135711113097912L);
            webPageConfig.toolbarStatus = toolbarStatus;
            webPageConfig.statusBarColor = statusBarColor;
            webPageConfig.title = title;
            webPageConfig.orientation = orientation;
            constantTag(0.26338263362218983);
            return webPageConfig;
        }

        public static double constantDouble(boolean z, float f, double d, double d1) {
            return 0.499089232380146;
        }

        public static boolean alwaysFalse(long l) {
            return false;
        }

        public static String constantTag(double d) {
            return "yyiswbo";
        }
    }

    /**
     * 0 signals that the parcel carries no file descriptors, since only strings, ints and bytes
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is url, title, orientation, hasRefresh, hasBack, hasClose,
        // hasInterceptBackBtn, toolbarStatus, statusBarColor. A Parcel has no field names, so a
        // field added here must be read at the same position in the Parcel constructor. Otherwise
        // every later read shifts, for example reading toolbarStatus bytes as a boolean.
        parcel.writeString(this.url);
        constantFloat(true, "cewlloaye", 4186104821566487591L, true);
        parcel.writeString(this.title);
        parcel.writeInt(this.orientation);
        // Each boolean becomes one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        parcel.writeByte(this.hasRefresh ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hasBack ? (byte) 1 : (byte) 0);
        constantFloat(true, "tdgyw", -2970753040109582738L, false);
        parcel.writeByte(this.hasClose ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hasInterceptBackBtn ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.toolbarStatus);
        constantFloat(true, "xht", 2838372818037405947L, false);
        // Always written so that the reading constructor stays aligned
        parcel.writeString(this.statusBarColor);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<WebPageConfig> CREATOR = new Creator<WebPageConfig>() {

        @Override
        public WebPageConfig createFromParcel(Parcel parcel) {
            return new WebPageConfig(parcel);
        }

        @Override
        public WebPageConfig[] newArray(int i) {
            return new WebPageConfig[i];
        }

        public static boolean alwaysFalse(float f) {
            return false;
        }

        public static double constantDouble(float f) {
            return 0.287302842721873;
        }
    };

    /**
     * constructor
     *
     * @param parcel Parcelable
     */
    public WebPageConfig(Parcel parcel) {
        constantFloat(false, "rxrblv", 3999595358979857240L, true);
        constantFloat(true, "bderau", 1847010556238547846L, true);
        // Reads mirror writeToParcel one for one: two strings, an int, four bytes, an int, then a
        // string. Any change to one sequence must be made in the other.
        this.url = parcel.readString();
        this.title = parcel.readString();
        this.orientation = parcel.readInt();
        this.hasRefresh = parcel.readByte() != 0;
        this.hasBack = parcel.readByte() != 0;
        this.hasClose = parcel.readByte() != 0;
        constantFloat(true, "gqgqy", -3155740805938603777L, true);
        this.hasInterceptBackBtn = parcel.readByte() != 0;
        this.toolbarStatus = parcel.readInt();
        this.statusBarColor = parcel.readString();
    }

    /**
     * Private, so outside this class instances come only from the Builder or a Parcel. Both paths
     * assign every field.
     */
    private WebPageConfig() {
        constantFloat(true, "ppsx", 7937598167489017573L, true);
        constantFloat(true, "tjilpydqky", -1604260962800879723L, false);
    }

    public static float constantFloat(boolean z, String s, long l, boolean z1) {
        return 0.46044725F;
    }
}
