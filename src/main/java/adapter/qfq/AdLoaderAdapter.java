/*
 * Bridges ad-service requests to loaders from the ad provider and to the host's feed loader. Each
 * entry point reads an AdLoadParams, checks that the activity (and sometimes the container) can
 * still take an ad, builds an AdSlotParams, creates a loader and relays its callbacks to the
 * caller's AdListener or ResponseListener. Failed loads can be retried in place: when
 * params.isUseBackup() is set, the handler calls params.setBackup and reruns the same method,
 * which then rechecks the backup source and code to pick a different factory. onAdLoaded
 * dispatches to either onAdRequested or loadRewardVideo, and onAdClosed ties its loader's release
 * to the activity lifecycle.
 */
package adapter.qfq;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads.DisplayUtil;

import ads.service.ServiceManager;
import ads.service.AdEventService;
import ads.service.AdEventServiceKt;
import app.ad.callback.ResponseListener;
import app.ad.callback.AdListener;
import app.ad.FeedAdListener;
import ads.model.AdLoadParams;
import ad.adapter.VideoAdAdapter;
import ad.adapter.AdEventAdapter;

import app.ad.api.FeedAdLoader;
import app.ad.api.SplashAdLoader;
import app.ad.api.DownloadAdLoader;
import app.ad.api.VideoAd;
import ads.api.AdFacade;

import host.ads.loader.manager.AdManager;

import ad.config.model2.AdSlotParams;

import vch.qqf.common.loader.QfqAdLoader;

/**
 * Holds no per-request state: everything a request needs travels in AdLoadParams and in the
 * listeners captured by the anonymous callbacks, so the same instance serves every call.
 */
public class AdLoaderAdapter implements AdEventService {
    /**
     * Log tag shared by every message this class writes.
     */
    public final String tag = AdLoaderAdapter.class.getSimpleName();

    @Override
    public String getName() {
        // The service name comes from AdEventServiceKt.className applied to this instance.
        return AdEventServiceKt.className(this);
    }


    @Override
    public void onAdShown(AdLoadParams params, AdListener listener) {
        Log.i(tag,"loadNativeFeed:" + params.getAdCode());
        Activity activity = params.getActivity();
        ViewGroup container = params.getContainer();

        // A destroyed activity or a missing container ends the request before any load, with error
        // 404. Every listener call in this class is guarded because listener may be null.
        if (params.isActivityDestroyed() || container == null) {
            if (listener != null) {
                listener.onError(404,"Activity is destroyed OR container is null");
            }
            return;
        }
        AdManager.loadFeedAdInternal(activity, params.getRetryCount(),
                container,
                params.isAllowClose(),
                params.getWidth(),
                params.getHeight(),params.getAdCode(),
                new FeedAdListener(){
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdError(int code, String error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
            }
        });

    }

    @Override
    public void onAdClosed(AdLoadParams params, AdListener listener) {
        Activity activity = params.getActivity();
        ViewGroup container = params.getContainer();
        if (params.isActivityDestroyed() || container == null) {
            if (listener != null) {
                listener.onError(404,"Activity is destroyed OR container is null");
            }
            return;
        }

        String slot = params.getAdCode();
        // An empty ad code falls back to the activity's simple class name, so a request from
        // MainActivity is logged and loaded under the slot "MainActivity".
        if (TextUtils.isEmpty(slot)) {
            slot = activity.getClass().getSimpleName();
        }
        Log.i(tag,"loadFeed:" + slot);

        // The accepted width is the screen width minus a 76dp margin, and the height is passed as
        // 0. For example, if the screen is 1080px wide and dp2px returns 228 for 76dp, adW is 852.
        int adW = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 76.0F);
        AdSlotParams adSlotParams = new AdSlotParams.Builder()
                .adCode(slot)
                .adViewAcceptedSize(adW, 0)
                .userId(AdFacade.getDeviceId())
                .build();
        SplashAdLoader adLoader;
        // The banner factory is used only when both the backup source and the backup code are
        // non-empty; otherwise the splash factory is used. The retry path in onError calls
        // setBackup before rerunning this method.
        if (!TextUtils.isEmpty(params.getBackupSource()) && !TextUtils.isEmpty(params.getBackupCode())) {
            adLoader = app.ad.api.AdManager.getAdProvider().createBannerAd(adSlotParams, activity);
        } else {
            adLoader = app.ad.api.AdManager.getAdProvider().createSplashAd(adSlotParams, activity);
        }
        // With no loader there is nothing to release, so the error is reported and no lifecycle
        // observer is registered.
        if (adLoader == null) {
            if (listener != null) {
                listener.onError(404,"AppCompatFeedAdLoader is null");
            }
            return;
        }

        adLoader.loadSplashAd(container, new SplashAdLoader.AdListener() {
            @Override
            public void onError(int code, String message) {
                // With backup enabled, the failure is not reported. Instead setBackup("backup",
                // "backup") runs and onAdClosed starts again with the same params and listener,
                // repeating the guard, building a new loader and registering another observer for
                // it.
                if (params.isUseBackup()) {
                    params.setBackup("backup", "backup");
                    AdLoaderAdapter.this.onAdClosed(params, listener);
                } else {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            }

            @Override
            public void onAdClicked() {
                // When the ad may be closed, a click empties the container before the click is
                // forwarded.
                if (params.isAllowClose()) {
                    // 点击归零
                    container.removeAllViews();
                }

                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        }, params.getLoadOption());
        attachContainer(params.getContainer());

        // Activity销毁时释放adLoader
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself first so that the destroy event is handled
                        // once and the lifecycle stops referencing this callback and the captured
                        // loader.
                        source.getLifecycle().removeObserver(this);
                        adLoader.release();
                    }
                }
            });
        }

    }


    @Override
    public void onAdLoaded(AdLoadParams params, ResponseListener responseListener) {
        // Fullscreen requests go to the fullscreen video path; all others go to the reward-video
        // path with the same listener.
        if (params.isFullscreen()) {
            //如果变身了，返回视频
            onAdRequested(params, responseListener);
            return;
        }
        loadRewardVideo(params, responseListener);

    }

    @Override
    public void onAdFailed(AdLoadParams params, AdListener listener) {

        // On a destroyed activity, the listener gets the error and then onVisibilityChanged with
        // the debug-ignore flag, the same pair used by every failure path in this method.
        if (params.isActivityDestroyed()) {
            if (listener != null) {
                listener.onError(404,"Activity is destroyed");
                listener.onVisibilityChanged(ServiceManager.getInstance().isIgnoreAdOnDebug());
            }
            return;
        }

        String slotId = params.getAdCode();

        Log.i(tag,"loadFullInteraction:" + slotId);

        // The interstitial is requested at a fixed 1080x1920. Unlike the other entry points, this
        // one has no backup branch and always uses createFeedAd.
        AdSlotParams adSlotParams = new AdSlotParams.Builder()
                .adCode(slotId)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getDeviceId())
                .build();
        FeedAdLoader interactionFullAdLoader = app.ad.api.AdManager.getAdProvider().createFeedAd(adSlotParams, params.getActivity());

        if (interactionFullAdLoader == null) {
            Log.d(tag,"无法获取InteractionFullAdLoader");
            if (listener != null) {
                listener.onError(404,"InteractionFullAdLoader is null");
                listener.onVisibilityChanged(ServiceManager.getInstance().isIgnoreAdOnDebug());
            }
            return;
        }

        interactionFullAdLoader.loadFeedAd(params.getContainer(), new FeedAdLoader.FeedAdListener() {
            @Override
            public void onAdFail(int code, String message, String reqId, String adName) {
                if (listener != null) {
                    listener.onError(code, message);
                    listener.onVisibilityChanged(ServiceManager.getInstance().isIgnoreAdOnDebug());
                }
            }

            @Override
            public void onAdShow() {
                Log.i(tag,"loadFullInteraction onAdShow:" + slotId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onDismiss() {
                // A dismissal always reports visibility as true, regardless of the debug flag used
                // on failures.
                if (listener != null) {
                    listener.onDismiss();
                    listener.onVisibilityChanged(true);
                }
            }
        });
    }





    /**
     * Loads a reward video through a DownloadAdLoader. A start yields onResponse(true, reqId), a
     * pause yields onMessage, a skip yields onComplete, and every failure yields
     * onResponse(debug-ignore flag, null).
     */
    public void loadRewardVideo(AdLoadParams params, ResponseListener responseListener) {
        Activity activity = params.getActivity();

        // Both this method and onAdRequested check finishing as well as destroyed, and both treat
        // a null activity as unusable.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.d(tag, "Activity is destroyed");
            if (responseListener != null) {
                responseListener.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
            }
            return;
        }
        String slot = params.getAdCode();
        Log.i(tag, "loadRewardVideo:" + params.getAdCode());
        // Orientation follows params.isLoaded(): true requests vertical video and false requests
        // horizontal video.
        AdSlotParams adSlotParams = new AdSlotParams.Builder()
                .adCode(slot)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getDeviceId())
                .orientation(params.isLoaded() ? AdSlotParams.VIDEO_ORIENTATION_VERTICAL : AdSlotParams.VIDEO_ORIENTATION_HORIZONTAL)
                .build();


        DownloadAdLoader videoAdLoader;

        // When both backup values are set, they are passed into createDownloadAdByKey; otherwise
        // the default download factory is used.
        if (!TextUtils.isEmpty(params.getBackupSource()) && !TextUtils.isEmpty(params.getBackupCode())) {
            videoAdLoader = app.ad.api.AdManager.getAdProvider().createDownloadAdByKey(adSlotParams, params.getBackupSource(), params.getBackupCode(), activity);
        } else {
            videoAdLoader = app.ad.api.AdManager.getAdProvider().createDownloadAd(adSlotParams, activity);
        }
        if (videoAdLoader == null) {
            Log.w(tag, "videoAdLoader is null");
            if (responseListener != null) {
                responseListener.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
            }
            return;
        }
        videoAdLoader.loadDownloadAd(new AdEventAdapter(){
                @Override
                public void onDownloadStart(String reqId) {
                    super.onDownloadStart(reqId);
                    if (responseListener != null) {
                        responseListener.onResponse(true,reqId);
                    }
                }

                @Override
                public void onDownloadPause(String reqId) {
                    super.onDownloadPause(reqId);
                    if (responseListener != null) {
                        responseListener.onMessage(reqId);
                    }
                }

                @Override
                public void onDownloadProgress(int code, String message, String reqId, String adName) {
                    super.onDownloadProgress(code, message, reqId, adName);
                    // With backup enabled and both reqId and adName non-empty, they are handed to
                    // setBackup and the whole load reruns, which takes the createDownloadAdByKey
                    // branch if the backup getters are then non-empty. The early return keeps this
                    // progress event from being reported.
                    if (params.isUseBackup()) {
                        if (!TextUtils.isEmpty(reqId) && !TextUtils.isEmpty(adName)) {
                            params.setBackup(reqId, adName);
                            AdLoaderAdapter.this.loadRewardVideo(params, responseListener);
                            return;
                        }
                    }
                    // Without a retry, progress is reported like a failure: onResponse with the
                    // debug-ignore flag and a null id.
                    if (responseListener != null) {
                        responseListener.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
                    }
                }

                @Override
                public void onDownloadError(int code, String message) {
                    super.onDownloadError(code, message);
                    if (responseListener != null) {
                        responseListener.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
                    }


                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                    if (responseListener != null) {
                        responseListener.onComplete();
                    }
                }
            },params.getLoadOption()
        );
    }


    /**
     * @param params         请求广告时需要广传递的参数
     * @param responseListener 请求广告和关闭广告的回调
     */
    @Override
    public void onAdRequested(AdLoadParams params, ResponseListener responseListener) {
        // Plays a fullscreen or custom video ad and maps its events onto the ResponseListener in
        // the same shape as loadRewardVideo.
        Activity activity = params.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.d(tag, "Activity is destroyed");
            if (responseListener != null) {
                responseListener.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
            }
            return;
        }
        String slot = params.getAdCode();

        Log.i(tag, "loadFullscreenVideo:" + params.getAdCode());

        AdSlotParams adSlotParams = new AdSlotParams.Builder()
                .adCode(slot)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getDeviceId())
                .orientation(params.isLoaded() ? AdSlotParams.VIDEO_ORIENTATION_VERTICAL : AdSlotParams.VIDEO_ORIENTATION_HORIZONTAL)
                .build();


        VideoAd videoAd;
        if (!TextUtils.isEmpty(params.getBackupSource()) && !TextUtils.isEmpty(params.getBackupCode())) {
            // Both backup values set selects createCustomAd; otherwise createFullscreenAd is used.
            // The retry in onError calls setBackup before rerunning.
            videoAd = app.ad.api.AdManager.getAdProvider().createCustomAd(adSlotParams, activity);
        } else {
            videoAd = app.ad.api.AdManager.getAdProvider().createFullscreenAd(adSlotParams, activity);
        }


        if (videoAd == null) {
            Log.e(tag, "无法获取QfqFullScreenAdLoader");
            if (responseListener != null) {
                responseListener.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
            }
            return;
        }

        videoAd.playVideo(new VideoAdAdapter() {
            @Override
            public void onVideoFail(String reqId) {
                super.onVideoFail(reqId);
                if (responseListener != null) {
                    responseListener.onMessage(reqId);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);

                // With backup enabled, the error is swallowed, setBackup("backup", "backup") runs
                // and onAdRequested restarts with the same params and listener.
                if (params.isUseBackup()) {
                    params.setBackup("backup", "backup");
                    AdLoaderAdapter.this.onAdRequested(params, responseListener);
                } else {
                    if (responseListener != null) {
                        responseListener.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if (responseListener != null) {
                    responseListener.onComplete();
                }
            }

            @Override
            public void onVideoStart(String reqId) {
                super.onVideoStart(reqId);
                if (responseListener != null) {
                    responseListener.onResponse(true, reqId);
                }
            }
        }, params.getLoadOption());
    }


    public void attachContainer(View hostView){

    }

}
