/*
 * Holds the settings of an ad dialog and turns them into a JSON string in toString. Fields are
 * public, and several have chainable setters. toString chooses which groups to write from
 * buttonType: 0 and 1 get the reward block, and any other value gets text1 to text3. The top
 * button and close button blocks are shared by both layouts. A field left null is absent from the
 * output, because putting a null value into a JSONObject removes the key.
 */
package ads.model;

import android.text.TextUtils;
import android.util.Log;

import ads.service.ServiceManager;

import org.json.JSONObject;

public class AdDialogConfig {

    public String title;
    public String adCode;
    /**
     * Countdown written as the close button's time; defaults to 3.
     */
    public int time = 3;
    /**
     * 是否无缓存
     */
    public boolean noCache;

    // ------------------------------------------------------------------------

    public int buttonType;
    public boolean visible;

    // ------------------------------------------------------------------------

    /**
     * 当 buttonType 为 0,1 时，以下属性生效
     * rewardCount 奖励金额
     * rewardUnit 奖励货币单位
     */
    public String rewardCount;
    public String rewardUnit;
    public String desc;
    public String noIntercept;
    public String channel;
    public String taskId;
    public String actionId;
    public int adType;
    public String coinDesc;
    public String iconUrl;
    public String extraButtonText;
    public String extraButtonData;
    public boolean hasBottomButton;
    public String bottomButtonText;
    /**
     * Bottom button countdown; any value above 0 also writes hasTimer as 1.
     */
    public int bottomTime = 3;
    public String bottomButtonData;


    /**
     * 当 buttonType 不为 0,1 时，以下属性生效
     */
    public String text1;
    public String text2;
    public String text3;

    /**
     * 公共属性
     */
    public String topText;
    public String topData = "click-double"; // 被点击数据
    /**
     * Written as multipleCount + 1, so the default 0 is sent as 1 whenever the top button block is
     * written.
     */
    public int multipleCount;
    public int ableCount;
    public boolean isVideo;

    public boolean topClose;
    public String data;

    public String closeButtonText;
    public String closeButtonSubText;

    public AdDialogConfig setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public AdDialogConfig setTime(int time) {
        this.time = time;
        return this;
    }

    public AdDialogConfig setNoCache(boolean noCache) {
        this.noCache = noCache;
        return this;
    }

    /**
     * Stores the number as text, so 0 becomes "0". That string is non-empty, so toString still
     * writes hasReward as 1.
     */
    public AdDialogConfig setRewardCount(int rewardCount) {
        this.rewardCount = String.valueOf(rewardCount);
        return this;
    }

    public AdDialogConfig setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    public AdDialogConfig setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        return this;
    }

    public AdDialogConfig setText1(String text1) {
        this.text1 = text1;
        return this;
    }

    public AdDialogConfig setText2(String text2) {
        this.text2 = text2;
        return this;
    }

    public AdDialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public AdDialogConfig setTopData(String topData) {
        this.topData = topData;
        return this;
    }

    public AdDialogConfig setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        return this;
    }

    public AdDialogConfig setTopText(String topText) {
        this.topText = topText;
        return this;
    }

    public AdDialogConfig setTopClose(boolean topClose) {
        this.topClose = topClose;
        return this;
    }

    @Override
    public String toString() {
        JSONObject configJSON = new JSONObject();
        try {
            configJSON.put("title", title == null ? "" : title);
            configJSON.put("adCode", adCode);
            configJSON.put("noCache", noCache ? 1 : 0);

            // An empty or null rewardUnit is replaced by "" in the field itself, so calling
            // toString also changes this object.
            if (TextUtils.isEmpty(rewardUnit)) {
                rewardUnit = "";
            }
            if (buttonType == 0 || buttonType == 1) {
                configJSON.put("hasReward", TextUtils.isEmpty(rewardCount) ? 0 : 1);
                configJSON.put("desc", desc);
                configJSON.put("rewardCount", rewardCount);
                configJSON.put("rewardUnit", rewardUnit);
                configJSON.put("noIntercept", noIntercept);
                configJSON.put("channel", channel);
                configJSON.put("taskId", taskId);
                configJSON.put("actionId", actionId);
                configJSON.put("adType", adType);
                // When coinDesc is empty, the coin count from the registered RewardService is
                // written instead. A RewardService must therefore be registered with
                // ServiceManager for this case.
                configJSON.put("coinDesc", TextUtils.isEmpty(coinDesc)
                        ? Integer.valueOf(ServiceManager.getRewardService().getCoinCount()) : coinDesc);
                configJSON.put("iconUrl", iconUrl);
                // The extra button is written when either its text or its data is set, and a null
                // part is left out of the nested object.
                if (!TextUtils.isEmpty(extraButtonText) || !TextUtils.isEmpty(extraButtonData)) {
                    JSONObject extraButtonJson = new JSONObject();
                    extraButtonJson.put("text", extraButtonText);
                    extraButtonJson.put("data", extraButtonData);
                    configJSON.put("extraButton", extraButtonJson);
                }
                // Only buttonType 1 can carry a bottom button. With the default bottomTime of 3
                // and no data set, it writes hasTimer 1, time 3 and data "inherit".
                if (buttonType == 1 && hasBottomButton) {
                    JSONObject bottomButtonJson = new JSONObject();
                    bottomButtonJson.put("text", TextUtils.isEmpty(bottomButtonText) ? "" : bottomButtonText);
                    bottomButtonJson.put("hasTimer", bottomTime > 0 ? 1 : 0);
                    bottomButtonJson.put("time", bottomTime);
                    bottomButtonJson.put("data", TextUtils.isEmpty(bottomButtonData) ? "inherit" : bottomButtonData);
                    configJSON.put("bottomButtonInfo", bottomButtonJson);
                }
            } else {
                if (!TextUtils.isEmpty(text1)) {
                    configJSON.put("text1", text1);
                }
                if (!TextUtils.isEmpty(text2)) {
                    configJSON.put("text2", text2);
                }
                if (!TextUtils.isEmpty(text3)) {
                    configJSON.put("text3", text3);
                }
            }
            // The top button block is written if topText is set or multipleCount is positive. For
            // example, multipleCount 2 with no topText writes multipleCount 3 and an empty text.
            if (!TextUtils.isEmpty(topText) || multipleCount > 0) {
                JSONObject topButtonJson = new JSONObject();
                topButtonJson.put("multipleCount", multipleCount + 1);
                topButtonJson.put("text", TextUtils.isEmpty(topText) ? "" : topText);
                topButtonJson.put("data", topData);
                // able is only sent for the text layout, not for button types 0 and 1.
                if (buttonType != 0 && buttonType != 1) {
                    topButtonJson.put("able", ableCount);
                }
                topButtonJson.put("isVideo", isVideo ? 1 : 0);
                configJSON.put("topButtonInfo", topButtonJson);
            }
            // The close button block is always written. topClose only decides whether it goes
            // under topCloseButton or under closeButton.
            JSONObject closeButtonJson = new JSONObject();
            closeButtonJson.put("visible", visible ? 1 : 0);
            closeButtonJson.put("time", time);
            closeButtonJson.put("data", TextUtils.isEmpty(data) ? "inherit" : data);
            closeButtonJson.put("text", TextUtils.isEmpty(closeButtonText) ? "" : closeButtonText);
            closeButtonJson.put("text2", TextUtils.isEmpty(closeButtonSubText) ? "" : closeButtonSubText);
            configJSON.put(topClose ? "topCloseButton" : "closeButton", closeButtonJson);
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
        return configJSON.toString();
    }
}
