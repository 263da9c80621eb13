/*
 * Base state and reporting for rewarded ads: it holds the slot parameters, slot info, placement
 * id, a weak reference to the activity and an optional countdown. Subclasses assign
 * reportTemplate, and trackEvent then clones it for each report, fills in action id, task id,
 * class, method, elapsed seconds and source, and sends it. Click methods also send an
 * adOriginalClick analytics event. getElapsedSeconds reads the template's begin time, so
 * reportTemplate must be set before it is called. startTimeout starts the countdown and stops it
 * ten seconds later through one main-looper Handler.
 */
package app.ads.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONObject;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import ads.api.Analytics;
import app.ads.util.AdCache;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import timer.core.AdTimerManager;

public class BaseRewardAd {
    /**
     * Created by the first startTimeout call and then shared by every instance, since it is
     * static.
     */
    public static Handler mainHandler;
    /**
     * Neither constructor sets this, so trackEvent reports nothing until a subclass assigns it.
     * Per-event fields go onto clones, but fields set on the template itself appear in every later
     * report.
     */
    public AdActionReport reportTemplate;
    public AdTimerManager.CountdownTimer countdown;
    public String cachedShowId;
    public WeakReference<Activity> activityRef;
    public AdSlotParams slotParams;
    public AdInfo slot;
    public String placementId;

    /**
     * Chains to the four-argument constructor first, so slot and activity are set before
     * placementId.
     */
    public BaseRewardAd(AdSlotParams slotParams, AdInfo slot, String placementId, Activity activity, boolean startTimer) {
        this(slotParams, slot, activity, startTimer);
        this.placementId = placementId;
        paddingCheck();
    }

    // Report the ad action event
    public void reportEvent(String className, String methodName, String statusMessage) {
        trackEvent(className, methodName, statusMessage, null);
        paddingValue();
    }

    // Reports the ad action built from reportTemplate; clicks are also sent to analytics.
    public void trackEvent(String className, String methodName, String payload, String requestId) {
        if (reportTemplate != null) {
            if (!JsonUtil.isBlank(methodName)) {
                // Click methods report paramValue "true" instead of the payload. They then send
                // analytics fields read from the template, so platform, code id and ecpm are
                // whatever was last written onto it.
                if (methodName.equals("onAdVideoBarClick") || methodName.equals("onAdClicked")) {
                    paddingValue();
                    AdActionReport baseActionInfo = reportTemplate.clone().actionId(this.slotParams.getActionId()).taskId(this.slotParams.getTaskId()).className(className)
                            .methodName(methodName);
                    paddingValue();
                    baseActionInfo.paramValue("true").loadSecond(getElapsedSeconds()).source(this.slot.getSource()).report();
                    try {
                        paddingValue();
                        JSONObject paramsJson = new JSONObject();
                        paramsJson.put("request_id", reportTemplate.getRequestId());
                        paramsJson.put("ad_platform", reportTemplate.getPlatform());
                        paramsJson.put("ad_id", reportTemplate.getCodeId());
                        paddingValue();
                        paramsJson.put("ad_type", DeviceUtils.getAdTypeName(reportTemplate.getType()));
                        paramsJson.put("ad_code", this.slotParams.getAdCode());
                        paramsJson.put("ad_bidding_ecpm", reportTemplate.getEcpm());
                        paramsJson.put("source", this.slot.getSource());
                        Analytics.track("adOriginalClick", paramsJson);
                    } catch (Exception ignore) {
                        return;
                    }
                    paddingValue();
                    return;
                }
                paddingCheck();
                // Show reports carry requestId and no paramValue; other methods take the generic
                // path below with payload as the parameter value.
                if (methodName.equals("onAdShow")) {
                    AdActionReport showReport = reportTemplate.clone().actionId(this.slotParams.getActionId()).taskId(this.slotParams.getTaskId());
                    paddingCheck();
                    AdActionReport showDetails = showReport.className(className).methodName(methodName).requestId(requestId).loadSecond(getElapsedSeconds());
                    paddingValue();
                    showDetails.source(this.slot.getSource()).report();
                    return;
                }
            }
            // OnAdRequest, spelled with a capital O, produces no report.
            if (methodName.equals("OnAdRequest")) {
                paddingCheck();
                return;
            }
            AdActionReport actionReport = reportTemplate.clone();
            paddingCheck();
            AdActionReport cacheTemplate = actionReport.actionId(this.slotParams.getActionId()).taskId(this.slotParams.getTaskId()).className(className)
                    .methodName(methodName);
            paddingCheck();
            cacheTemplate.paramValue(payload).loadSecond(getElapsedSeconds()).source(this.slot.getSource()).report();
        }
        paddingValue();
    }

    public Activity getActivity() {
        if (this.activityRef != null) {
            paddingValue();
            // Null once the activity has been garbage collected, since only a weak reference is
            // kept.
            return this.activityRef.get();
        }
        paddingValue();
        return null;
    }

    public AdInfo getSlot() {
        return this.slot;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public final int getElapsedSeconds() {
        // The cast applies to the difference, and the division then truncates: a begin time of
        // 1000 and an uptime of 6500 give 5500 / 1000 = 5. A begin time of zero or less gives 0.
        int elapsedSeconds = this.reportTemplate.getBeginTime() > 0L ? (int) (SystemClock.uptimeMillis() - this.reportTemplate.getBeginTime()) / 1000 : 0;
        paddingCheck();
        return elapsedSeconds;
    }

    /**
     * A non-empty id is returned as is. Otherwise platformName, "_" and a random UUID are joined
     * once, so "p" gives "p_" plus the UUID. Later calls return that cached value even when they
     * pass a different platformName.
     */
    public String resolveShowId(String platformName, String id) {
        if (!TextUtils.isEmpty(id)) {
            paddingCheck();
            return id;
        }
        if (TextUtils.isEmpty(this.cachedShowId)) {
            this.cachedShowId = platformName + "_" + UUID.randomUUID().toString();
        }
        paddingCheck();
        return this.cachedShowId;
    }

    /**
     * Does nothing without a countdown, which exists only when the constructor received startTimer
     * true.
     */
    public void startTimeout() {
        if (this.countdown != null) {
            this.countdown.start();
            paddingValue();
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // Stop the countdown again after ten seconds
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (countdown != null) {
                        tickCode(990378270);
                        countdown.stop();
                    }
                }

                public static int tickCode(int code) {
                    return 121407310;
                }
            }, 10000L);
        }
    }

    public void recordStep(String key, int value) {
        // Passes value to markShown in app.ads.util.AdCache.
        AdCache.markShown(value);
        paddingValue();
    }

    /**
     * The activity is held through a WeakReference, so this object does not keep it alive. The
     * countdown is created from that activity only when startTimer is true, and stays null
     * otherwise.
     */
    public BaseRewardAd(AdSlotParams slotParams, AdInfo slot, Activity activity, boolean startTimer) {
        this.slotParams = slotParams;
        paddingValue();
        this.activityRef = new WeakReference<>(activity);
        this.slot = slot;
        if (startTimer) {
            paddingValue();
            if (this.countdown == null) {
                this.countdown = AdTimerManager.getInstance().createCountdown(this.activityRef.get());
            }
        }
        paddingValue();
    }

    public static boolean paddingCheck() {
        return true;
    }

    public static double paddingValue() {
        return 0.23006698392375657;
    }
}
