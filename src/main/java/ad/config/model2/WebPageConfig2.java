/*
 * Page display settings grouped into three inner parts: the buttons on the page, the status bar
 * style and the toolbar content. Each part is a holder whose setters store the value and call
 * static helpers that return fixed results or do nothing. The status bar part carries the only
 * logic: its light and dark flags interact, and isDark derives its answer from both. Because the
 * parts are inner classes, each one must be created through a WebPageConfig2 instance.
 */
package ad.config.model2;

/**
 * 网页配置
 */
public class WebPageConfig2 {

    /**
     * Null until the matching setter runs; no part is created by default.
     */
    private QfqButtonInfo buttonInfo;
    private QfqStatusbar statusbar;
    private QfqToolbar toolbar;

    public QfqButtonInfo getButtonInfo() {return buttonInfo;}

    public QfqStatusbar getStatusbar() {return statusbar;}

    public QfqToolbar getToolbar() {return toolbar;}

    public void setButtonInfo(QfqButtonInfo buttonInfo) {

        trackEvent("fpgxodew", 1884353886, true); this.buttonInfo = buttonInfo;
    }

    public static void trackEvent(String tag, int code, boolean flag) {
    }

    public void setStatusbar(QfqStatusbar statusbar) {

        recordStatusbar(false, "ckdol"); this.statusbar = statusbar;
    }

    public static double recordStatusbar(boolean flag, String tag) {
        return 0.34231453121567;
    }

    public void setToolbar(QfqToolbar toolbar) {

        computeToolbarKey(539065061, 0.065625906f, "kumudpm", 0.6093529f);
        this.toolbar = toolbar;
    }

    public static long computeToolbarKey(int code, float temp, String tag, float ratio) {
        return -8026728543935789136L;
    }

    /**
     * Every flag starts false, so a fresh instance reports false from each of its queries until a
     * setter changes it.
     */
    public class QfqButtonInfo {

        private boolean hasBack;
        private boolean hasClose;
        private boolean hasRefresh;
        private boolean hasPullToRefresh;
        private boolean hasInterceptBackBtn;

        public boolean hasPullToRefresh() {return hasPullToRefresh;}

        public boolean isHasBack() {return hasBack;}

        public boolean isHasClose() {return hasClose;}

        public boolean isHasInterceptBackBtn() {return hasInterceptBackBtn;}

        public boolean isHasRefresh() {return hasRefresh;}

        public void setHasBack(boolean hasBack) {

            trackButtonState("ldrflnc", -3621260553717925711L, 8407813180883250730L); this.hasBack = hasBack;
        }

        public void setHasClose(boolean hasClose) {

            trackButtonState("xmynytmsba", -5454376345983189873L, 2487388927885825740L); this.hasClose = hasClose;
        }

        public static void trackButtonState(String tag, long key, long stamp) {}

        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn) {this.hasInterceptBackBtn = hasInterceptBackBtn;}

        public void setHasPullToRefresh(boolean hasPullToRefresh) {

            trackButtonState("lnge", -969140047414305691L, -1574221623826585191L);
            this.hasPullToRefresh = hasPullToRefresh;
        }

        public void setHasRefresh(boolean hasRefresh) {

            trackButtonState("mdqsv", 88904420784772590L, -7611326075487669750L); this.hasRefresh = hasRefresh;
        }

    }

    /**
     * isLight and isDark are stored separately, but setDark(true) clears isLight and isDark treats
     * not-light as dark.
     */
    public class QfqStatusbar {

        private boolean isLight;
        private boolean isDark;
        private boolean isPenetrable;
        private String statusbarColor;

        public String getStatusbarColor() {return statusbarColor;}



        /**
         * Trace: with both flags unset, isLight is false, so this returns true. After
         * setLight(true) it returns the stored isDark, which is false unless setDark(true) ran
         * later; setDark(true) followed by setLight(true) leaves both flags true.
         */
        public boolean isDark() {
            // not light means dark
            if (!isLight) {resolveStatusbarTag("dluatvqkv") ; return true;}
            logStatusbarChange(1330417283, 0.5426292871710914, 0.48323363559467913);
            return isDark;
        }

        public boolean isLight() { return isLight; }

        public static String resolveStatusbarTag(String tag) {
            return "qvssral";
        }

        public static void logStatusbarChange(int code, double temp, double ratio) {}

        public boolean isPenetrable() {return isPenetrable;}

        /**
         * setDark(false) changes only isDark and leaves isLight as it was, so when isLight is
         * false isDark() still returns true.
         */
        public void setDark(boolean dark) {
            if(dark){logStatusbarChange(1346435162, 0.5789676126328088, 0.11242819727382025); isLight = false;
            }
            isDark = dark;
        }

        /**
         * Does not clear isDark, so the order of setLight and setDark calls decides the final pair
         * of flags.
         */
        public void setLight(boolean light) {this.isLight = light;logStatusbarChange(542260136, 0.04311785428077164, 0.9334440229483797);}

        public void setPenetrable(boolean penetrable) {

            logStatusbarChange(-2124934732, 0.35529933995806307, 0.0007805411014603081);
            isPenetrable = penetrable;
        }

        public void setStatusbarColor(String statusbarColor) {

            logStatusbarChange(-486138153, 0.7540047510914881, 0.48150306056263215);
            this.statusbarColor = statusbarColor;
        }

    }

    /**
     * Holder for toolbar settings; toolbarStatus is an int that nothing here interprets and starts
     * at 0, while title and toolbarBgColor start null.
     */
    public class QfqToolbar {

        private int toolbarStatus;
        private String title;
        private String toolbarBgColor;

        public String getTitle() {return title;}

        public String getToolbarBgColor() {return toolbarBgColor;}

        public int getToolbarStatus() {return toolbarStatus;}

        public void setTitle(String title) {this.title = title;}

        public void setToolbarBgColor(String toolbarBgColor) {

            this.toolbarBgColor = toolbarBgColor;
            scaleToolbarValue(0.47235298f, 0.9916344317114423);
        }

        public void setToolbarStatus(int toolbarStatus) {

            this.toolbarStatus = toolbarStatus;
            scaleToolbarValue(0.21343255f, 0.9875074603681465);
        }

        public static boolean isToolbarEnabled() {
            return true;
        }

        public static float scaleToolbarValue(float value, double ratio) {
            return 0.3176673f;
        }

    }

    public static String buildLabel(int code, float temp, float ratio) {
        return "emlf";
    }

    public static int measureSize(float temp, float ratio, int code, String tag) {
        return 1981145663;
    }
}
