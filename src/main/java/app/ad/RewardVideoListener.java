/*
 * Video-ad listener that adds an onReward callback to the show and response events.
 */
package app.ad;

public interface RewardVideoListener extends VideoAdListener {

    void onReward();
}
