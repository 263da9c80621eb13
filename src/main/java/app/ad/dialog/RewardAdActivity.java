/*
 * Shows an interstitial ad from inside an activity that has no layout of its own, and closes the
 * activity once the ad ends. The slot values (type, code, actionId, taskId) come from the
 * launching intent on first start, or from the saved bundle after recreation. onSaveInstanceState
 * writes the same keys that onCreate reads back. showAd builds an ad slot from these fields and
 * asks the ad provider for a loader. A click, dismiss or error finishes the activity, and so does
 * a missing loader.
 */
package app.ad.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.ad.api.AdManager;
import app.ad.api.InterstitialAdLoader;

import app.ad.sdk.R;
import ad.config.model2.AdSlotParams;

public class RewardAdActivity extends Activity {

    public String code;
    public String actionId;
    public String taskId;
    public int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Sets the fade-in/fade-out pair for this activity's opening transition.
        this.overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Intent in = getIntent();
            // If the extra is absent, type defaults to 1; the three string fields become null when
            // their extras are missing.
            type = in.getIntExtra("type", 1);
            code = in.getStringExtra("code");
            actionId = in.getStringExtra("actionId");
            taskId = in.getStringExtra("taskId");
        } else {
            // The bundle was filled by onSaveInstanceState, so each key is present here.
            type = savedInstanceState.getInt("type");
            code = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            taskId = savedInstanceState.getString("taskId");
        }
        // Runs on every creation, including recreation from saved state, so the ad is requested
        // again after, for example, a rotation.
        showAd();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", type);
        outState.putString("code", code);
        outState.putString("actionId", actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
    }

    public final void showAd(){
        AdSlotParams slot = new AdSlotParams.Builder()
                .adCode(code)
                .interactionType(type)
                .actionId(actionId)
                .taskId(taskId)
                .build();
        InterstitialAdLoader adLoader = AdManager.getAdProvider().createInterstitialAd(slot, this);
        // Without a loader there is nothing to show, so the activity closes at once rather than
        // staying open empty.
        if(adLoader == null){
            finish();
            return;
        }
        adLoader.showInterstitialAd(null, new InterstitialAdLoader.AdListener() {

            // Showing the ad leaves the activity open; only the three callbacks below close it.
            @Override
            public void onAdShow() { }

            @Override
            public void onAdClicked() {
                finish();
            }

            @Override
            public void onDismiss() {
                finish();
            }

            @Override
            public void onError(int code, String message) {
                finish();
            }

        });
    }

}
