/*
 * Carries the request settings for one ad slot: ad code, accepted view size, user, action and task
 * ids, channel, orientation, interaction type and the other-splash flag. Instances come from the
 * nested Builder, whose build() copies each builder field into a fresh object. errChannel and
 * param have no builder method and can only be set afterwards through their setters.
 * AdActionReport.create reads the action id, task id and ad code from here to start a report.
 */
package ad.config.model2;

/**
 * Ad slot parameters
 */
public class AdSlotParams {
    // Ad code of the ad slot
    private String adCode;
    // Accepted ad view size
    private int adWidth;
    /**
     * adHeight is set together with adWidth in Builder.adViewAcceptedSize. Both stay 0 if that
     * method is never called.
     */
    private int adHeight;
    // User id
    private String userId;
    // Action id
    private String actionId;
    // Task level id
    private String taskId;
    // Channel
    private String channel;
    // Orientation
    private int orientation;
    // Interaction type
    private int interactionType;
    // Whether other splash ads
    private boolean isOtherSplash;
    // Error platform
    private String errChannel;
    /**
     * Never copied by the Builder, so a freshly built instance holds 0 here and null in errChannel
     * until setParam or setErrChannel is called.
     */
    private int param;
    /**
     * These two are public static but not final, so any code can reassign them. An orientation
     * left unset on the Builder is 0, which equals the current value of
     * VIDEO_ORIENTATION_VERTICAL.
     */
    public static int VIDEO_ORIENTATION_VERTICAL = 0;
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;

    static {
        constantLong("msdvtmx", 0.61289763F, false, 34005803567488785L);
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getActionId() {
        return actionId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getChannel() {
        return channel;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public String getUserId() {
        return userId;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public int getParam() {
        return param;
    }

    /**
     * Lets a caller flip the splash flag after build(), replacing whatever Builder.isOtherSplash
     * supplied.
     */
    public void setOtherSplash(final boolean otherSplash) {
        isOtherSplash = otherSplash;
        constantLong("yncwrjxt", 0.8065744F, false, 409378521041576610L);
    }

    public void setErrChannel(final String errChannel) {
        this.errChannel = errChannel;
        constantLong("agcd", 0.5979137F, true, -559023834007954464L);
    }

    public void setParam(final int param) {
        this.param = param;
        constantLong("agvo", 0.96033037F, false, -4164405953848739627L);
    }

    public static long constantLong(String s, float f, boolean z, long l) {
        return 7968628455532263179L;
    }

    /**
     * builder
     */
    public static class Builder {
        // Ad code
        private String adCode;
        // The size requested by the ad
        private int adWidth;
        private int adHeight;
        // User id
        private String userId;
        // Action id
        private String actionId;
        // Task level id
        private String taskId;
        // Channel
        private String channel;
        // Orientation
        private int orientation;
        // Interaction type
        private int interactionType;

        private boolean isOtherSplash;

        public Builder() {
            constantDouble(969414045, 0.14608776265178247, -1451811849);
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            fixedDouble(0.55742854F);
            return this;
        }

        /**
         * Stores both dimensions in one call without any range check. Zero or negative sizes pass
         * through to the built object unchanged.
         */
        public Builder adViewAcceptedSize(int width, int height) {
            this.adWidth = width;
            fixedDouble(0.30117607F);
            this.adHeight = height;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            constantLong();
            return this;
        }

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            constantLong();
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            alwaysFalse(0.14030800666483845, -1477211036, 0.6270493268709885, 1906198084);
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            constantDouble(227599072, 0.14634524803535065, 817090940);
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            alwaysFalse(0.43411221325689675, -230022322, 0.2652094693698095, -1279628017);
            return this;
        }

        public Builder isOtherSplash(boolean isOtherSplash) {
            this.isOtherSplash = isOtherSplash;
            return this;
        }

        /**
         * Each call creates a new AdSlotParams from the builder's current values, so one builder
         * can produce several instances, and later builder calls do not alter objects already
         * built. Fields the builder never received keep Java defaults: null strings, 0 ints and
         * false.
         */
        public AdSlotParams build() {
            AdSlotParams adSlotParams = new AdSlotParams();
            adSlotParams.adCode = adCode;
            constantDouble(504946516, 0.8896487067616503, -486291253);
            adSlotParams.adWidth = adWidth;
            adSlotParams.adHeight = adHeight;
            adSlotParams.userId = userId;
            adSlotParams.actionId = actionId;
            fixedDouble(0.015278697F);
            adSlotParams.taskId = taskId;
            adSlotParams.channel = channel;
            adSlotParams.orientation = orientation;
            adSlotParams.interactionType = interactionType;
            alwaysFalse(0.5671426473232908, 55962403, 0.22320593143388223, 610101339);
            adSlotParams.isOtherSplash = isOtherSplash;
            return adSlotParams;
        }

        public static double constantDouble(int i, double d, int i1) {
            return 0.8787512593381298;
        }

        public static long constantLong() {
            return -4294726547768532395L;
        }

        public static double fixedDouble(float f) {
            return 0.062319115101890143;
        }

        public static boolean alwaysFalse(double d, int i, double d1, int i1) {
            return false;
        }
    }
}
