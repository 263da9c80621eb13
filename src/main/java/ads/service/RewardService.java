/*
 * Service contract for showing a coin reward, reporting reward events and reading coin value and
 * count.
 */
package ads.service;

import ads.reward.CoinTaskInfo;

public interface RewardService extends ServiceBase {

    void showReward(CoinTaskInfo taskInfo);

    void reportEvent(String action, String from, String subFrom);

    double getCoinValue();

    /**
     * AdDialogConfig.toString writes this count when coinDesc is empty.
     */
    int getCoinCount();


}
