/*
 * Holds check-in settings parsed from the server: per-step coin amounts, counts, countdowns,
 * notice entries and flags that choose the video type for new users and for check-in. Most fields
 * are private behind getters and setters, while checkVideoType and isNpCloseBtn are public.
 * getCountdown picks the first positive countdown, then npCountdown, then 8. Several setters also
 * call checkCountdown or logCheckinEvent, which return a constant or do nothing, so the assignment
 * is each setter's only effect.
 */
package sdk.core.net.model;

import java.util.List;

public class CheckinConfig {

    /**
     * Coin amounts per check-in step; the getter hands back this same list, so changes made
     * through it show here.
     */
    private List<Integer> checkinCoinList;

    private int checkinTimes;

    /**
     * Name and value notice pairs, stored and returned by reference like the coin list.
     */
    private List<QfqNoticeModel> noticeList;

    private int checkinCountdown;

    private boolean isAutoEjectWindow;

    /**
     * ischeckin and isautocheckin use lower-case names, so their accessors are isIscheckin and
     * isIsautocheckin.
     */
    private boolean ischeckin;

    private boolean isautocheckin;

    private boolean isAutoGetVideo;

    private boolean isDisplayRPBtn;

    private boolean checkinIsOpen;

    private int checkinFromGeneral;

    private int firstCountdown;

    private String firstTitle;

    private int firstReward;

    private int checkinKeepDays;

    /**
     * checkinCloseAble is an int code, not a boolean; this class gives its values no meaning.
     */
    private int checkinCloseAble;

    private int firstStatus;

    /**
     * Public check-in video type: -1 means no video and 2 means full-screen, per the two checks
     * below; other values match neither.
     */
    public int checkVideoType;

    public boolean isNpCloseBtn;

    /**
     * Video type for new users: 3 or -1 means no video, 2 means full-screen; values such as 0 or 1
     * make both checks false.
     */
    private int npVideoType;

    /**
     * First choice for getCountdown, used only when above 0.
     */
    private int countdown;

    /**
     * Second choice for getCountdown, used when countdown is 0 or less and this is above 0.
     */
    private int npCountdown;

    private int checkinRemain;

    /**
     * Both 3 and -1 count as no video, so this and isShowFullScreenVideo can never be true at
     * once.
     */
    public boolean isNoVideo4NewCommer() {

        return npVideoType == 3 || npVideoType == -1;
    }

    public boolean isShowFullScreenVideo() {

        return npVideoType == 2;
    }

    public boolean noVideo4Checkin() {

        return checkVideoType == -1;
    }

    public boolean showFullScreen4Checkin() {

        return checkVideoType == 2;
    }

    // Falls back to npCountdown, then to 8, when no positive countdown is set.
    public int getCountdown() {

        if (countdown > 0) return countdown;

        // Runs only on the fallback path; its true result is dropped and changes nothing.
        checkCountdown(708569093, -7478080887981920763L, 0.2485559F);

        // Example: countdown 0 and npCountdown 5 give 5; countdown -2 and npCountdown 0 give 8.
        return npCountdown > 0 ? npCountdown : 8;
    }

    public static void logCheckinEvent(int level, int total, float ratio, int flag) {

    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    /**
     * Like most setters here, this one also calls checkCountdown, whose result is discarded.
     */
    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
        checkCountdown(402362955, -4824516902079704160L, 0.36940002F);
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
        checkCountdown(-2028390306, 5183513952223134183L, 0.8245795F);
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
        checkCountdown(1551355129, -6522352612624815644L, 0.79034823F);
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
        logCheckinEvent(1194059780, 2007103534, 0.58326286F, -1358056685);
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
        checkCountdown(-210643167, -3691001770220624530L, 0.56862694F);
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
        checkCountdown(-1397915062, -7626623361065553187L, 0.62488127F);
    }

    public int getFirstReward() {
        return firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
        logCheckinEvent(796147459, 256824573, 0.34969872F, 1436041102);
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
        checkCountdown(1578230650, 3593737558268935115L, 0.25073016F);
    }

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
        logCheckinEvent(-150007075, 1955737280, 0.1765008F, 67927988);
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
        checkCountdown(1144312656, 7646376639967528809L, 0.81203973F);
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
        checkCountdown(-508172350, 747256604523774303L, 0.118777454F);
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
        checkCountdown(152389160, -8648224806621105214L, 0.50099075F);
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
        checkCountdown(1550806410, -1197989143843108545L, 0.2740631F);
    }

    /**
     * Returns true for every input; each caller ignores the result.
     */
    public static boolean checkCountdown(int code, long ts, float ratio) {
        return true;
    }

    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
        logCheckinEvent(-434578747, -987220159, 0.72987217F, 1044857382);
    }

    /**
     * One notice entry held in noticeList, a plain name and value pair.
     */
    public static class QfqNoticeModel {

        public static boolean isValidNotice(String value, double threshold, float scale) {
            return true;
        }

        private String name;

        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        /**
         * hashNotice returns a constant and its result is dropped, so only the assignment has an
         * effect.
         */
        public void setValue(String value) {
            this.value = value;
            hashNotice(0.74108315F, 0.18796968F);
        }

        public static int hashNotice(float energy, float bias) {
            return -602879895;
        }

        public static String buildNoticeText(float bias, long value, boolean flag) {
            return "swea";
        }

        public static void logNotice(long value) {
        }

        public static int indexOfNotice(String tag, int size, String key, int value) {
            return 1000469383;
        }

    }
}
