/*
 * Loads and shows dialog-style reward and full-screen video ads for a DialogAdHost caller. show
 * keeps the listener, creates a Handler and calls launchAdDialog, which parses the ad JSON, opens
 * one of two dialog activities and posts dispatchAd after a delay taken from the parsed adConfig.
 * dispatchAd cancels pending posts, checks the global ad switch and routes ad type 4 to the reward
 * path and 5 to the full-screen path. Those paths report back through the shared callback field:
 * onDialogClose when download or playback starts, onDialogResult with a message on failure. Once
 * dismiss clears the field, later ad events report nothing.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.api.AdManager;
import app.ad.api.DialogAdHost;
import app.ad.api.DownloadAdLoader;
import app.ad.api.VideoAd;
import app.ads2.AdSdkManager;
import ads.core.AdFactory;
import ads.qfq.util.JsonUtil;
import ad.config.model2.AdSlotParams;
import app.report.parcel.AdBriefInfo;
import app.report.parcel.AdInfoDetail;
import app.ad.dialog.VideoDialog1Activity;
import app.ad.dialog.VideoDialog2Activity;

/**
 * 弹窗式激励视频、全屏视频广告的加载与展示
 */
public class RewardVideoPresenter implements DialogAdHost {
    /**
     * Shared by every ad listener created here; each report checks it for null, so dismiss may
     * clear it at any time.
     */
    public DialogAdHost.DialogHostListener callback;
    /**
     * Holds the delayed dispatch posted by launchAdDialog; it is null before show and after
     * dispatchAd or dismiss.
     */
    public Handler handler;

    @Override
    public void show(Activity activity, int dialogStyle, String adResult, DialogAdHost.DialogHostListener listener) {
        // Style 1 is accepted even with a blank adResult, while style 2 needs a non-blank one. A
        // blank or malformed style 1 result fails in parsing inside launchAdDialog and is reported
        // to the listener as a parameter error.
        if (dialogStyle == 1 || (dialogStyle == 2 && !JsonUtil.isBlank(adResult))) {
            callback = listener;
            // 创建Handler对象 用于延时分发广告
            handler = new Handler();
            launchAdDialog(activity, dialogStyle, adResult);
        } else {
            // On this path the new listener is not stored, but it is told about the error.
            if (listener != null) {
                // Stored state is left as it was, so an earlier callback and handler stay in
                // place.
                listener.onDialogResult("参数出错");
            }
        }
    }

    @Override
    public void dismiss() {
        // The listener is dropped and a delayed dispatch that is still posted is cancelled.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * 加载激励视频，加载失败时回调出错
     */
    public final void loadRewardVideo(final Activity activity,
                                      final AdSlotParams slotParams, final String slotCode, final String model) {

        // Builds the loader from slot parameters plus an explicit slot code and model, unlike
        // loadRewardVideoFromAction, which passes the slot parameters alone.
        final DownloadAdLoader downloadAdLoader = AdManager.getAdProvider().createDownloadAdByKey(slotParams, slotCode, model, activity);
        if (downloadAdLoader == null) {
            if (callback != null) {
                callback.onDialogResult("激励视频加载失败");
            }
            return;
        }
        // Only start and progress events reach the listener: start closes the dialog and each
        // progress event sends the reward-video load failure text.
        downloadAdLoader.setListener(new DownloadAdLoader.DownloadAdListener() {
            @Override
            public void onDownloadStart(String s) {
                if (callback != null) {
                    callback.onDialogClose();
                }
            }

            @Override
            public void onDownloadPause(String s) {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onDownloadProgress(int percent, String soFile, String videoId, String name) {
                if (callback != null) {
                    callback.onDialogResult("激励视频加载失败");
                }
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onDownloadError(int errorCode, String errorMessage) {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdVideoBarClick() {
            }
        });
    }

    /**
     * 展示弹窗式广告
     */
    public void launchAdDialog(Activity activity, int dialogStyle, String adResult) {
        // dialogStyle:  1: 弹窗1.0版   2: 弹窗2.0版
        if (dialogStyle == 1) {
            try {
                // Any exception while parsing, mapping or starting the activity is caught below
                // and reported as a parameter error, and in that case no dispatch is posted.
                JSONObject jsonAdInfo = new JSONObject(adResult);
                final AdInfoDetail model = new AdInfoDetail();
                model.jsonToObject(jsonAdInfo);
                Intent intent = new Intent();
                // The dialog activity receives the parsed model as an extra under this key.
                intent.putExtra("ext_pull_video_dialog_model", model);
                intent.setClass(activity, VideoDialog1Activity.class);
                activity.startActivity(intent);

                // The delay is in seconds: a configured time of 0 or less keeps the default 3,
                // giving 3000 ms, while a time of 5 gives 5000 ms.
                int delayTime = 3;
                if (model.adConfig.time > 0) {
                    delayTime = model.adConfig.time;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // adResult is null here, so the downstream loaders send empty actionId and
                        // taskId.
                        dispatchAd(activity, model.adConfig.adType, model.adConfig.adCode, null);
                    }
                }, delayTime*1000);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onDialogResult("参数出错");
                }
            }
        } else if (dialogStyle == 2) {
            // Same flow as style 1, but with the brief model, its own extra key and
            // VideoDialog2Activity.
            try {
                JSONObject jsonAdInfo = new JSONObject(adResult);
                final AdBriefInfo model = new AdBriefInfo();
                model.jsonToObject(jsonAdInfo);
                Intent intent = new Intent();
                intent.putExtra("ext_pull_video_dialog_2_model", model);
                intent.setClass(activity, VideoDialog2Activity.class);
                activity.startActivity(intent);
                int delayTime = 3;
                if (model.adConfig.time > 0) {
                    delayTime = model.adConfig.time;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchAd(activity, model.adConfig.adType, model.adConfig.adCode, null);
                    }
                }, delayTime*1000);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onDialogResult("参数出错");
                }
            }
        }

    }

    /**
     * dispatch to sdk to show
     * @param activity
     * @param adType         广告类型
     * @param adCode         广告位ID
     * @param adResult       含actionId、taskId的JSON
     */
    public final void dispatchAd(Activity activity, int adType, final String adCode, final String adResult) {
        // Cancels every post on the current handler and drops it, so a direct call also cancels a
        // dispatch still waiting from launchAdDialog.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // With ads switched off the dialog is just closed and no error text is sent; with ads on,
        // an adType other than 4 or 5 loads nothing and calls no listener.
        if (!AdFactory.isAdEnabled()) {
            if (callback != null) {
                callback.onDialogClose();
            }
            return;
        }
        // 4: 激励视频  5: 全屏视频
        if (adType == 4) {
            loadRewardVideoFromAction(activity, adCode, adResult);
        }else if(adType == 5){
            loadFullScreenVideo(activity, adCode, adResult);
        }

    }


    /**
     * 以rewardAction 展示视频的形式获取广告
     *
     * @param slotCode
     */
    public final void loadRewardVideoFromAction(final Activity activity, final String slotCode, final String adResult) {
        String actionId = "";
        String taskId = "";
        // A blank adResult, or one that fails to parse, leaves both ids as empty strings; parse
        // errors are only logged.
        if(!JsonUtil.isBlank(adResult)){
            try {
                JSONObject jsonObjectfullvideo = new JSONObject(adResult);
                actionId = jsonObjectfullvideo.optString("actionId");
                taskId = jsonObjectfullvideo.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Requests a 1080x1920 portrait slot and tags it with the SDK's model id as the user id.
        final AdSlotParams slotParams = new AdSlotParams.Builder().adCode(slotCode).adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getModelId())
                .actionId(actionId)
                .taskId(taskId)
                .build();
        DownloadAdLoader downloadAdLoader = AdManager.getAdProvider().createDownloadAd(slotParams, activity);
        if (downloadAdLoader == null) {
            if(callback != null){
                callback.onDialogResult("激励视频加载失败");
            }
            return;
        }
        downloadAdLoader.setListener(new DownloadAdLoader.DownloadAdListener() {
            @Override
            public void onDownloadStart(String model) {
                if (callback != null) {
                    callback.onDialogClose();
                }
            }

            @Override
            public void onDownloadProgress(int percent, String apkFile, String url, String model) {
                // Passes the third and fourth progress arguments on as slot code and model for a
                // second loader built from the same slot parameters, whose own events then drive
                // the callback.
                loadRewardVideo(activity, slotParams, url, model);
            }

            @Override
            public void onDownloadPause(String s) {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onDownloadError(int errorCode, String errorMessage) {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdVideoBarClick() {
            }
        });
    }

    /**
     * 展示全屏视频广告
     *
     * @param slotCode
     */
    public final void loadFullScreenVideo(final Activity activity, final String slotCode, String adResult) {
        String actionId = "";
        String taskId = "";
        // Same id extraction as in loadRewardVideoFromAction: blank or unparsable input keeps both
        // ids empty.
        if(!JsonUtil.isBlank(adResult)){
            try {
                JSONObject jsonObjectfullvideo = new JSONObject(adResult);
                actionId = jsonObjectfullvideo.optString("actionId");
                taskId = jsonObjectfullvideo.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdSlotParams slotParams = new AdSlotParams.Builder().adCode(slotCode).adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getModelId())
                .actionId(actionId)
                .taskId(taskId)
                .build();


        // A null ad sends the full-screen failure text and stops; otherwise loading starts at once
        // with the listener below.
        VideoAd videoAd = AdManager.getAdProvider().createFullscreenAd(slotParams, activity);
        if (videoAd == null) {
            if (callback != null) {
                callback.onDialogResult("全屏视频加载失败");
            }
            return;
        }
        // Playback start closes the dialog and onError sends the failure text, while onVideoFail,
        // skip and bar-click events are ignored.
        videoAd.loadVideo(new VideoAd.VideoAdListener() {
            @Override
            public void onVideoStart(String pullId) {
                if(callback != null){
                    callback.onDialogClose();
                }
            }

            @Override
            public void onVideoFail(String s) {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onError(int errorCode, String msg) {
                if (callback != null) {
                    callback.onDialogResult("全屏视频加载失败");
                }
            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

}
