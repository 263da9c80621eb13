package ads.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The check-in and newcomer settings of Home/GetCheckinSetting, as NewcomerManager keeps them and
 * the newcomer, check-in and withdraw screens read them. The payload is the one CheckinConfig
 * parses, so the fields that it names carry its keys.
 */
public class CheckinSetting {

    /** 签到是否打开 */
    @SerializedName("checkinIsOpen")
    public boolean checkInEnabled;
    /** 自动弹出签到 */
    @SerializedName("isautocheckin")
    public boolean autoCheckIn;
    /** 今日剩余签到次数 */
    @SerializedName("checkinRemain")
    public int remainingTimes;
    /** 累计签到次数 */
    @SerializedName("checkinTimes")
    public int checkinTimes;
    /** 连续签到天数 */
    @SerializedName("checkinKeepDays")
    public int continuousDays;
    /** 距离下次签到的秒数 */
    @SerializedName("checkinCountdown")
    public long cooldownSeconds;
    /** 七天的签到奖励 */
    @SerializedName("checkinCoinList")
    public List<Integer> dayRewards;
    /** 红包（翻倍）按钮 */
    @SerializedName("isDisplayRPBtn")
    public boolean displayRedPacketBtn;
    @SerializedName("checkinCloseAble")
    public int closeAble;
    /** -1 不看视频（信息流奖励），2 全屏视频，其它激励视频 */
    @SerializedName("checkVideoType")
    public int checkVideoType;

    /** 新人奖励：1 可领取 */
    @SerializedName("firstStatus")
    public int firstStatus;
    @SerializedName("firstReward")
    public int coins;
    @SerializedName("isNpCloseBtn")
    public boolean closeEnabled;
    /** 3 或 -1 不看视频，2 全屏视频，其它激励视频 */
    @SerializedName("npVideoType")
    public int npVideoType;
    @SerializedName("countdown")
    public int countdown;
    @SerializedName("npCountdown")
    public int npCountdown;

    public boolean countdownEnabled;
    /** 今天是七天中的第几天（从 1 起） */
    public int currentDay;
    public List<Integer> dayMaxCoins;
    /** 普通签到的金币 */
    @SerializedName("checkinFromGeneral")
    public int normalCoin;
    /** 显示普通签到按钮 */
    @SerializedName("ischeckin")
    public boolean showNormalButton;
    public boolean adEnabled;
    public boolean closeAdEnabled;
    public boolean delayCheckIn;
    public boolean dayWithdrawEnabled;
    public boolean newcomer;
    /** 每日提现状态：-1 无资格，2 已完成 */
    public int status;

    /** 可签到：签到打开、不在冷却中且今日还有次数 */
    public boolean canCheckIn() {
        return checkInEnabled && cooldownSeconds <= 0 && remainingTimes > 0;
    }

    public boolean hasCloseButton() {
        return closeAble == 1;
    }

    public boolean skipVideo() {
        return checkVideoType == -1;
    }

    public boolean isFullscreen() {
        return checkVideoType == 2;
    }

    public boolean isNewcomerAvailable() {
        return firstStatus == 1;
    }

    public boolean isNoVideo() {
        return npVideoType == 3 || npVideoType == -1;
    }

    public boolean isFullScreen() {
        return npVideoType == 2;
    }

    /**
     * The newcomer countdown: countdown, else npCountdown, else 8 seconds.
     */
    public int getCountdownSeconds() {
        if (countdown > 0) return countdown;
        return npCountdown > 0 ? npCountdown : 8;
    }
}
