package sdk.core.newcomer.listener;

import android.app.Activity;

import app.ad.callback.AdListener;

import com.solvavia.newcomer.ui.NewcomerRewardDialog;

import java.lang.ref.WeakReference;

/**
 * Listener of the interstitial shown when the newcomer gift is closed: once that ad is gone, or
 * failed to show, the gift dialog closes (a NewcomerRewardDialog through dismissWith, which re-arms
 * the gift and opens check-in; any other activity just finishes).
 */
public class AdFailedListener implements AdListener {

    public final WeakReference<Activity> activityRef;

    public AdFailedListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onDismiss() {
        close();
    }

    @Override
    public void onError(int error, String errorMsg) {
        close();
    }

    private void close() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof NewcomerRewardDialog) {
            ((NewcomerRewardDialog) activity).dismissWith(true);
        } else {
            activity.finish();
        }
    }
}
