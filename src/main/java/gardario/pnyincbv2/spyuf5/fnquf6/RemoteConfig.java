package gardario.pnyincbv2.spyuf5.fnquf6;

/**
 * Plain holder of config values with built-in defaults. Setters store whatever they are given,
 * with no range or null checks and no synchronization.
 */
public class RemoteConfig {
    /**
     * Stays 0 until set. Nothing here compares it with the current time.
     */
    private long expiredAt;

    private String newcomerAdCode;

    /**
     * Default of 10 applies until a setter overrides it.
     */
    private int pullUpNumber = 10;

    /**
     * Default is 30 * 60 = 1800, in whatever unit callers apply.
     */
    private int pullUpInterval = 30 * 60;

    private boolean supportWriteCalendar;
    private String calendarDeeplink;

    /**
     * Because the field starts with "is", the bean property is showReceivePacketTips. Tools that
     * map by field name and tools that map by accessor see different keys.
     */
    private boolean isShowReceivePacketTips = true;
    private int receivePacketTipsInterval = 120;

    private int maxPacketTimes = 3;
    private boolean onSwitch;//活动开关

    private String floatEntrance;
    private int tabClickInterval;
    private boolean hasWalkNotice;

    private boolean openSplash2;//开启双开机页

    private int intervalUploadBatteryStatus;

    private boolean showFullScreenInstead = true;

    private boolean autoShowWithdrawDialog = true;

    private boolean autoPlayVideoTheNextDay;

    /**
     * Default "10,5" is kept as raw comma-separated text. Callers must parse it and cope with a
     * malformed or null value passed to the setter.
     */
    private String occurrenceOfVideoInterval = "10,5";

    /**
     * Default ad code "reward" applies until a setter overrides it.
     */
    private String fragmentPackAdCode = "reward";

    private boolean isGuide;

    private boolean resNotice;

    /**
     * Defaults to true. The bean property is supportAutoSign, not the field name.
     */
    private boolean isSupportAutoSign = true;

    private boolean hideInteractionAfterSigning; //签到完后是否隐藏插屏广告

    private boolean gdtHideInteractionAfterSigning; //签到完后是否隐藏插屏广告(gdt)

    private boolean closeMissionCompleted;

    private boolean showInteractionAfterSplash;

    /**
     * Independent of hideInteractionAfterSigning, which defaults to false. Neither setter touches
     * the other flag.
     */
    private boolean hideInteractionAfterSigningNew = true;

    private boolean showInteractionAfterDialogClose = false;

    /**
     * Defaults to true. The bean property is nativeWithdraw, not the field name.
     */
    private boolean isNativeWithdraw = true;

    private boolean openModuleSplash = true;

    private int splash2Time = 30;

    private int speedUpInterval = 240;

    private String userLabelAnchor;

    private boolean carouseEndsShowingAd;

    private boolean showFloatPacket;

    /**
     * notifyChanged has no side effects, so these calls leave every field at its initializer
     * value.
     */
    public RemoteConfig() {
        notifyChanged("mgq", 0.64770544F, 0.83015126F, "wdfctrh");
        notifyChanged("qol", 0.006446719F, 0.068853736F, "juel");
        notifyChanged("wduqk", 0.9142222F, 0.6947571F, "fleh");
        notifyChanged("owtmo", 0.3726024F, 0.575535F, "spfw");
        notifyChanged("eejeaupn", 0.70813626F, 0.7147733F, "xgtyjhork");
        notifyChanged("vspsd", 0.96040475F, 0.43344873F, "yyhnolim");
        notifyChanged("ufjxkvyt", 0.6299964F, 0.12251514F, "wumqjipbvn");
        notifyChanged("bimqs", 0.42167085F, 0.68609476F, "yfosvggl");
        notifyChanged("jcimtrbeg", 0.725285F, 0.80907756F, "ncxljxnkmj");
        notifyChanged("vlyy", 0.2948472F, 0.045357704F, "xja");
        notifyChanged("yktswev", 0.6957834F, 0.75574255F, "iwtmri");
        notifyChanged("taelyn", 0.5385954F, 0.82052356F, "foavmvogmy");
        notifyChanged("xrnsek", 0.32146424F, 0.37748897F, "qrckvmfee");
        notifyChanged("yqowexefbj", 0.54439867F, 0.9230756F, "iscf");
        notifyChanged("mpskvur", 0.89762247F, 0.63200563F, "igpvmxwk");
        notifyChanged("tgyrkaofil", 0.9044215F, 0.66551006F, "gbxdqnabdh");
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public void setShowFloatPacket(boolean showFloatPacket) {
        this.showFloatPacket = showFloatPacket;
    }

    public boolean isCarouseEndsShowingAd() {
        return carouseEndsShowingAd;
    }

    public void setCarouseEndsShowingAd(boolean carouseEndsShowingAd) {
        this.carouseEndsShowingAd = carouseEndsShowingAd;
        // Only some setters call notifyChanged. It has no effect, so adding or removing such a
        // call changes no behaviour.
        notifyChanged("ncpdvstb", 0.45483178F, 0.08764267F, "pjmecbkd");
    }

    public boolean isResNotice() {
        return resNotice;
    }

    public void setResNotice(boolean resNotice) {
        this.resNotice = resNotice;
    }

    public int getIntervalUploadBatteryStatus() {
        return intervalUploadBatteryStatus;
    }

    public void setIntervalUploadBatteryStatus(int intervalUploadBatteryStatus) {
        this.intervalUploadBatteryStatus = intervalUploadBatteryStatus;
        notifyChanged("hsyoic", 0.05276668F, 0.105410635F, "hdayemi");
    }

    public boolean isOpenSplash2() {
        return openSplash2;
    }

    public void setOpenSplash2(boolean openSplash2) {
        this.openSplash2 = openSplash2;
        notifyChanged("xdpupgobx", 0.38121456F, 0.9814351F, "cqeshc");
    }

    public boolean isGdtHideInteractionAfterSigning() {
        return gdtHideInteractionAfterSigning;
    }

    public void setGdtHideInteractionAfterSigning(boolean gdtHideInteractionAfterSigning) {
        this.gdtHideInteractionAfterSigning = gdtHideInteractionAfterSigning;
        notifyChanged("irqnjyou", 0.09823334F, 0.53631026F, "xjbbt");
    }

    public String getFragmentPackAdCode() {
        return fragmentPackAdCode;
    }

    public void setFragmentPackAdCode(String fragmentPackAdCode) {
        this.fragmentPackAdCode = fragmentPackAdCode;
    }

    public boolean isGuide() {
        return isGuide;
    }

    /**
     * The field is isGuide, but this accessor pair exposes it as the bean property guide.
     */
    public void setGuide(boolean guide) {
        isGuide = guide;
        notifyChanged("ycrhxflk", 0.70926213F, 0.5314821F, "edwg");
    }

    public boolean isCloseMissionCompleted() {
        return closeMissionCompleted;
    }

    public void setCloseMissionCompleted(boolean closeMissionCompleted) {
        this.closeMissionCompleted = closeMissionCompleted;
        notifyChanged("quqxufltxe", 0.36759448F, 0.23615688F, "raeoqrc");
    }

    public String getOccurrenceOfVideoInterval() {
        return occurrenceOfVideoInterval;
    }

    public void setOccurrenceOfVideoInterval(String occurrenceOfVideoInterval) {
        this.occurrenceOfVideoInterval = occurrenceOfVideoInterval;
    }

    /**
     * No setter exists, so outside this class the value stays null unless written by direct field
     * access.
     */
    public String getUserLabelAnchor() {
        return userLabelAnchor;
    }

    public void setHasWalkNotice(boolean hasWalkNotice) {
        this.hasWalkNotice = hasWalkNotice;
        notifyChanged("mfrno", 0.7173801F, 0.7605816F, "vctvn");
    }

    public boolean isAutoShowWithdrawDialog() {
        return autoShowWithdrawDialog;
    }

    public void setAutoShowWithdrawDialog(boolean autoShowWithdrawDialog) {
        this.autoShowWithdrawDialog = autoShowWithdrawDialog;
        notifyChanged("uuuan", 0.7932708F, 0.72860855F, "gpglw");
    }

    public boolean isAutoPlayVideoTheNextDay() {
        return autoPlayVideoTheNextDay;
    }

    public void setAutoPlayVideoTheNextDay(boolean autoPlayVideoTheNextDay) {
        this.autoPlayVideoTheNextDay = autoPlayVideoTheNextDay;
        notifyChanged("jxchyl", 0.26269287F, 0.5078624F, "ixfnkinssw");
    }

    public boolean isHasWalkNotice() {
        return hasWalkNotice;
    }

    public String getCalendarDeeplink() {
        return calendarDeeplink;
    }

    public void setCalendarDeeplink(String calendarDeeplink) {
        this.calendarDeeplink = calendarDeeplink;
        notifyChanged("tkxuoi", 0.9648482F, 0.5058138F, "uamtnirag");
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        // Accepts any long, including 0 or negative values, without adjusting them.
        this.expiredAt = expiredAt;
    }

    public String getNewcomerAdCode() {
        return newcomerAdCode;
    }

    public void setNewcomerAdCode(String newcomerAdCode) {
        this.newcomerAdCode = newcomerAdCode;
        notifyChanged("xbysudd", 0.6545143F, 0.6576268F, "tkqepxn");
    }

    public boolean isShowReceivePacketTips() {
        return isShowReceivePacketTips;
    }

    public void setShowReceivePacketTips(boolean showReceivePacketTips) {
        isShowReceivePacketTips = showReceivePacketTips;
    }

    public int getReceivePacketTipsInterval() {
        return receivePacketTipsInterval;
    }

    public void setReceivePacketTipsInterval(int receivePacketTipsInterval) {
        this.receivePacketTipsInterval = receivePacketTipsInterval;
        notifyChanged("kdlf", 0.57447827F, 0.7386682F, "xkomyhtp");
    }

    public boolean isHideInteractionAfterSigning() {
        return hideInteractionAfterSigning;
    }

    public void setHideInteractionAfterSigning(boolean hideInteractionAfterSigning) {
        this.hideInteractionAfterSigning = hideInteractionAfterSigning;
        notifyChanged("jduujwtl", 0.45882726F, 0.70321715F, "cicur");
    }

    public boolean isSupportWriteCalendar() {
        return supportWriteCalendar;
    }

    public void setSupportWriteCalendar(boolean supportWriteCalendar) {
        this.supportWriteCalendar = supportWriteCalendar;
        notifyChanged("gwummfcfc", 0.51628155F, 0.21388221F, "uwshul");
    }

    public int getPullUpNumber() {
        return pullUpNumber;
    }

    public void setPullUpNumber(int pullUpNumber) {
        this.pullUpNumber = pullUpNumber;
    }

    public int getPullUpInterval() {
        return pullUpInterval;
    }

    public void setPullUpInterval(int pullUpInterval) {
        this.pullUpInterval = pullUpInterval;
        notifyChanged("rqsmok", 0.38586247F, 0.67823905F, "dnarvuwppj");
    }

    public boolean isSupportAutoSign() {
        return isSupportAutoSign;
    }

    public void setSupportAutoSign(boolean supportAutoSign) {
        isSupportAutoSign = supportAutoSign;
    }

    public boolean isOnSwitch() {
        return onSwitch;
    }

    public void setOnSwitch(boolean onSwitch) {
        this.onSwitch = onSwitch;
        notifyChanged("mnqt", 0.4747749F, 0.5501206F, "emsx");
    }

    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    public void setMaxPacketTimes(int maxPacketTimes) {
        this.maxPacketTimes = maxPacketTimes;
        notifyChanged("wnbduneey", 0.054446995F, 0.9491647F, "houcgswam");
    }

    public String getFloatEntrance() {
        return floatEntrance;
    }

    public void setFloatEntrance(String floatEntrance) {
        this.floatEntrance = floatEntrance;
        notifyChanged("vjiuay", 0.28798687F, 0.8741482F, "indkl");
    }

    public int getTabClickInterval() {
        return tabClickInterval;
    }

    public void setTabClickInterval(int tabClickInterval) {
        this.tabClickInterval = tabClickInterval;
        notifyChanged("rbvvgtlm", 0.22078872F, 0.21545124F, "ttvym");
    }

    public boolean isNativeWithdraw() {
        return isNativeWithdraw;
    }

    public void setNativeWithdraw(boolean nativeWithdraw) {
        isNativeWithdraw = nativeWithdraw;
    }

    public boolean isHideInteractionAfterSigningNew() {
        return hideInteractionAfterSigningNew;
    }

    public void setHideInteractionAfterSigningNew(boolean hideInteractionAfterSigningNew) {
        this.hideInteractionAfterSigningNew = hideInteractionAfterSigningNew;
        notifyChanged("semivhitv", 0.3706661F, 0.8799506F, "fxpmro");
    }

    public boolean isShowFullScreenInstead() {
        return showFullScreenInstead;
    }

    public void setShowFullScreenInstead(boolean showFullScreenInstead) {
        this.showFullScreenInstead = showFullScreenInstead;
        notifyChanged("phygmkk", 0.5533791F, 0.69216955F, "teohugf");
    }

    public int getSpeedUpInterval() {
        return speedUpInterval;
    }

    public boolean isOpenModuleSplash() {
        return openModuleSplash;
    }

    public void setOpenModuleSplash(boolean openModuleSplash) {
        this.openModuleSplash = openModuleSplash;
    }

    public boolean isShowInteractionAfterDialogClose() {
        return showInteractionAfterDialogClose;
    }

    public void setShowInteractionAfterDialogClose(boolean showInteractionAfterDialogClose) {
        this.showInteractionAfterDialogClose = showInteractionAfterDialogClose;
    }

    public boolean isShowInteractionAfterSplash() {
        return showInteractionAfterSplash;
    }

    public void setShowInteractionAfterSplash(boolean showInteractionAfterSplash) {
        this.showInteractionAfterSplash = showInteractionAfterSplash;
        notifyChanged("fukvnembjm", 0.30737174F, 0.653319F, "djbuljavw");
    }

    public int getSplash2Time() {
        return splash2Time;
    }

    public void setSplash2Time(int splash2Time) {
        this.splash2Time = splash2Time;
        notifyChanged("feeqpb", 0.50312924F, 0.7180158F, "khhajjpo");
    }

    public void setSpeedUpInterval(int speedUpInterval) {
        this.speedUpInterval = speedUpInterval;
    }

    // Does nothing; always returns true.
    public static boolean notifyChanged(String s, float f, float f1, String s1) {
        return true;
    }
}
