/*
 * Loads a single feed ad from the ad SDK and places it in a caller-supplied container, reporting
 * the outcome through an AdListener. showSplashAd picks one of two paths from the slot's render
 * type. Type 0 loads a self-rendered ad, inflates a layout that matches its image mode and wires
 * clicks through bindNativeAd. Type 1 loads a template ad, which ExpressLoadListener renders and
 * then adds to the container, optionally after a delay. The SDK client and the current ads are
 * kept in fields shared by both paths, and release destroys the template ad.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import host.app.main.R;
import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.SplashAdLoader;
import app.ads2.AdSdkManager;
import app.ad.model.AdConfig;
import ads.core.TaskScheduler;
import ads.qfq.util.DisplayUtils;
import app.usercenter.ImageLoader;

/**
 * 穿山甲原生模板信息流广告
 */
public class NativeFeedAd extends BaseRewardAd implements SplashAdLoader {

    /**
     * Used only to delay adding a rendered template ad when the container carries an AdConfig tag.
     */
    private TaskScheduler scheduler = new TaskScheduler();
    /**
     * Created lazily on the first showSplashAd and reused by every later load from this instance.
     */
    private TTAdNative adNative;
    /**
     * Holds the first ad of the latest self-rendered load; release does not clear it.
     */
    private TTFeedAd feedAd;
    /**
     * The current template ad. A new load destroys the previous one, and the delayed show compares
     * against it to skip ads that are no longer current.
     */
    private TTNativeExpressAd expressAd;

    public NativeFeedAd(AdSlotParams slot, AdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    @Override
    public void loadSplashAd(ViewGroup parent, @NonNull AdListener listener, boolean skip) {
        // The skip flag is ignored, so loading and showing are the same operation here.
        showSplashAd(parent, listener);
    }

    @Override
    public void showSplashAd(ViewGroup parent, @NonNull AdListener listener) {
        // Without the SDK manager nothing can load, so the listener gets error 2000 at once and no
        // report template is created.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            listener.onError(2000, "广告平台出错");
            return;
        }
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(getActivity());
        }

        // The report template is rebuilt on every call, before either load starts, so callbacks
        // from this load use the current slot.
        this.reportTemplate = AdActionReport.create(slotParams, 0, getSlot());
        // Only render types 0 and 1 are handled. Any other value starts no load, and the listener
        // is never called.
        if (getSlot().getRenderType() == 0) {
            loadFeedAd(parent, listener);
        } else if (getSlot().getRenderType() == 1) {
            loadExpressAd(parent, listener);
        }
    }

    @Override
    public void release() {
        // Only the template ad is destroyed and nulled. Nulling it also makes any pending delayed
        // show from ExpressLoadListener return without adding its view.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * 加载自渲染信息流广告
     */
    private void loadFeedAd(ViewGroup adContainer, AdListener listener) {
        // The SDK error code is passed to the listener unchanged here, unlike the template path,
        // which always reports 2000.
        adNative.loadFeedAd(buildAdSlot(slotParams, getSlot().getAdId()), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                reportEvent("QFQFeedAd", "onError", s);
                listener.onError(i, s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // The slot asks for one ad, and only the first entry is used. A null or empty list
                // is treated like a parse failure.
                if (list != null && list.size() > 0) {
                    feedAd = list.get(0);
                    View view;
                    switch (feedAd.getImageMode()) {
                        case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                        // Large and small image modes share one layout and fill only the first
                        // image. The image area is sized before the view is added to the
                        // container.
                        case TTAdConstant.IMAGE_MODE_SMALL_IMG:
                            //大图、小图模式
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_pic, null);
                            TextView listitemAdTitle = (TextView) view.findViewById(R.id.tv_listitem_ad_title);
                            TextView listitemAdDesc = (TextView) view.findViewById(R.id.tv_listitem_ad_desc);
                            ImageView listitemImage = (ImageView) view.findViewById(R.id.iv_listitem_image);
                            ImageView listitemImageLogo = (ImageView) view.findViewById(R.id.adDefaultIcon);
                            fitToAdWidth(listitemImage);
                            adContainer.addView(view);
                            listitemAdTitle.setText(feedAd.getTitle());
                            listitemAdDesc.setText(feedAd.getDescription());
                            listitemImageLogo.setImageBitmap(feedAd.getAdLogo());
                            // If the image list is empty or the first image is invalid, the image
                            // view stays blank and the ad is still bound and shown.
                            if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                                TTImage image = feedAd.getImageList().get(0);
                                if (image != null && image.isValid()) {
                                    ImageLoader.loadImage(getActivity(), image.getImageUrl(), listitemImage);
                                }
                            }
                            bindNativeAd(view, feedAd, listener);
                            break;
                        // In group mode the view is added to the container before it is filled.
                        // The image row is sized after the images are requested.
                        case TTAdConstant.IMAGE_MODE_GROUP_IMG:
                            //三图模式
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_group_pic, null);
                            adContainer.addView(view);
                            TextView listitemAdTitle1 = (TextView) view.findViewById(R.id.tv_listitem_ad_title);
                            TextView listitemAdDesc1 = (TextView) view.findViewById(R.id.tv_listitem_ad_desc);
                            ImageView listitemImage1 = (ImageView) view.findViewById(R.id.iv_listitem_image1);
                            ImageView listitemImage1_2 = (ImageView) view.findViewById(R.id.iv_listitem_image2);
                            ImageView listitemImage1_3 = (ImageView) view.findViewById(R.id.iv_listitem_image3);
                            ImageView listitemImageLogo1 = (ImageView) view.findViewById(R.id.adDefaultIcon);
                            LinearLayout imageLinner = (LinearLayout) view.findViewById(R.id.layout_image_group);
                            listitemAdTitle1.setText(feedAd.getTitle());
                            listitemAdDesc1.setText(feedAd.getDescription());
                            listitemImageLogo1.setImageBitmap(feedAd.getAdLogo());
                            // All three images load only when at least three are listed. With
                            // fewer, all three slots stay empty, and each listed image is still
                            // checked on its own.
                            if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                                TTImage image1 = feedAd.getImageList().get(0);
                                TTImage image2 = feedAd.getImageList().get(1);
                                TTImage image3 = feedAd.getImageList().get(2);
                                if (image1 != null && image1.isValid()) {
                                    ImageLoader.loadImage(getActivity(), image1.getImageUrl(), listitemImage1);
                                }
                                if (image2 != null && image2.isValid()) {
                                    ImageLoader.loadImage(getActivity(), image2.getImageUrl(), listitemImage1_2);
                                }
                                if (image3 != null && image3.isValid()) {
                                    ImageLoader.loadImage(getActivity(), image3.getImageUrl(), listitemImage1_3);
                                }
                            }
                            fitToAdWidth(imageLinner);
                            bindNativeAd(view, feedAd, listener);
                            break;
                        // In video mode the SDK supplies the playing view, which goes into the
                        // FrameLayout sized by fitToAdWidth.
                        case TTAdConstant.IMAGE_MODE_VIDEO:
                            //大视频模式
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_video, null);
                            TextView listitemAdTitle2 = (TextView) view.findViewById(R.id.tv_listitem_ad_title);
                            TextView listitemAdDesc2 = (TextView) view.findViewById(R.id.tv_listitem_ad_desc);
                            ImageView listitemImageLogo2 = (ImageView) view.findViewById(R.id.adDefaultIcon);
                            FrameLayout listitemVideo = (FrameLayout) view.findViewById(R.id.iv_listitem_video);
                            fitToAdWidth(listitemVideo);
                            adContainer.addView(view);
                            listitemAdTitle2.setText(feedAd.getTitle());
                            listitemAdDesc2.setText(feedAd.getDescription());
                            listitemImageLogo2.setImageBitmap(feedAd.getAdLogo());

                            // These video callbacks only send reports and never notify the
                            // listener. A video error is reported as "filled but not shown",
                            // without calling onError.
                            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                                @Override
                                public void onVideoLoad(TTFeedAd ad) {
                                    reportEvent("QFQFeedAd", "onVideoLoad", "");
                                }

                                @Override
                                public void onVideoError(int errorCode, int extraCode) {
                                    reportEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                                }

                                @Override
                                public void onVideoAdStartPlay(TTFeedAd ad) {
                                    reportEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                                }

                                @Override
                                public void onVideoAdContinuePlay(TTFeedAd ad) {
                                    reportEvent("QFQFeedAd", "onVideoAdContinuePlay", "");
                                }

                                @Override
                                public void onProgressUpdate(long current, long duration) {
                                }

                                @Override
                                public void onVideoAdComplete(TTFeedAd ad) {
                                    reportEvent("QFQFeedAd", "onVideoAdComplete", "");
                                }

                                @Override
                                public void onVideoAdPaused(TTFeedAd ad) {
                                    reportEvent("QFQFeedAd", "onVideoAdPaused", "");
                                }
                            });

                            if (view != null) {
                                View adView = feedAd.getAdView();
                                // The SDK view is attached only if it has no parent yet, because
                                // adding a view that already has a parent makes addView throw. The
                                // frame is cleared first so only one player view is inside.
                                if (adView != null && adView.getParent() == null) {
                                    listitemVideo.removeAllViews();
                                    listitemVideo.addView(adView);
                                }
                            }
                            bindNativeAd(view, feedAd, listener);
                            break;
                        // An unknown image mode gets the same report and error 2000 as an empty ad
                        // list.
                        default:
                            reportEvent("QFQFeedAd", "onError", "解析错误");
                            listener.onError(2000, "信息流异常");
                            break;
                    }
                } else {
                    reportEvent("QFQFeedAd", "onError", "解析错误");
                    listener.onError(2000, "信息流异常");
                }
            }
        });
    }

    /**
     * Sets the width to the slot's ad width in pixels and the height to width / 1.78, truncated.
     * For example, width 720 gives 720 / 1.78 ≈ 404.49, so height 404. The view must already have
     * layout params, which holds here because each target is a child of an inflated layout.
     */
    private void fitToAdWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = slotParams.getAdWidth();
        layoutParams.height = (int) (layoutParams.width / 1.78);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Registers the whole inflated layout for clicks and forwards show and click events to the
     * listener. The cast to ViewGroup relies on every layout's root being a ViewGroup.
     */
    private void bindNativeAd(View view, final TTNativeAd ad, final AdListener listener) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(view);

        // 同一列表同时作为点击和创意点击的视图
        ad.registerViewForInteraction((ViewGroup) view, clickViewList, clickViewList, new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdShow(TTNativeAd ad) {
                reportEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                // Show is reported, then the listener is told, then the step is recorded, matching
                // the order used by the template path.
                recordStep(getSlot().getChannel(), 0);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Creative clicks are only reported, while ordinary clicks also reach the
                // listener.
                reportEvent("QFQFeedAd", "onAdCreativeClick", "");
            }

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    reportEvent("QFQFeedAd", "onAdClicked", "");
                    listener.onAdClicked();
                }
            }
        });

        // Download-type ads get the activity, presumably so the SDK can start the app download
        // from it.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setActivityForDownloadApp(getActivity());
        }
    }

    /**
     * Inside this method slotParams is the parameter, which shadows the field of the same name.
     */
    private AdSlot buildAdSlot(AdSlotParams slotParams, String codeId) {
        // Requests one ad with an accepted image size of 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320);

        builder.setSupportDeepLink(true);
        // Template ads also get an accepted view size. The width is the slot width converted from
        // pixels to dp, and the height is passed as 0, so only the width comes from the slot.
        if (getSlot().getRenderType() == 1) {
            builder.setExpressViewAcceptedSize(DisplayUtils.pxToDp(getActivity(), slotParams.getAdWidth()), 0);
        }
        return builder.build();
    }

    /**
     * 加载模板渲染广告
     */
    private void loadExpressAd(ViewGroup adContainer, AdListener listener) {
        // A new listener object is created for each load, so each one keeps the listener and
        // container of its own call.
        adNative.loadNativeExpressAd(buildAdSlot(slotParams, getSlot().getAdId()), new ExpressLoadListener(listener, adContainer));

    }

    /**
     * 拿到广告对象后调用render渲染广告，结果通过监听返回
     */
    private class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

        /**
         * The listener from the showSplashAd call that started this load.
         */
        private final AdListener listener;
        /**
         * The container that receives the rendered view. Its tag is read as an AdConfig, and its
         * context is cast to Activity for the dislike dialog.
         */
        private final ViewGroup group;

        ExpressLoadListener(AdListener listener, ViewGroup group) {
            this.listener = listener;
            this.group = group;
        }

        @Override
        public void onError(int code, String message) {
            reportEvent("QFQFeedAd", "onError", message);
            // The SDK's code and message go only to the report. The listener always gets code
            // 2000.
            listener.onError(2000, "信息流异常");
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads != null && ads.size() > 0) {
                // The previous template ad is destroyed before it is replaced, so only one stays
                // alive per instance.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = ads.get(0);
                // The ad from this load is captured, so the delayed show can tell whether a later
                // load or release has since replaced expressAd.
                final TTNativeExpressAd loadedAd = expressAd;
                // Requires the container's context to be an Activity; any other context makes this
                // cast throw.
                expressAd.setDislikeCallback((Activity) group.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    // Any dislike choice clears the whole container, including the ad view,
                    // whatever position or value was picked.
                    @Override
                    public void onSelected(int position, String value, boolean isSelect) {
                        //移除广告视图
                        group.removeAllViews();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        reportEvent("QFQFeedAd", "onAdClicked", "");
                        listener.onAdClicked();
                    }

                    // Left empty because show is reported in onRenderSuccess, when the view is
                    // actually added.
                    @Override
                    public void onAdShow(View view, int i) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure after a successful load is reported as "filled but not
                        // shown", and the listener gets error 2000.
                        reportEvent("QFQFeedAd", "onRenderFail", "填充成功，展示失败");
                        listener.onError(2000, "信息流异常");
                    }

                    @Override
                    public void onRenderSuccess(final View view, float width, float height) {
                        // 模板广告渲染成功，展示给媒体
                        AdConfig config = (AdConfig) group.getTag();
                        // The tag must be an AdConfig or null; any other type makes the cast
                        // throw. Without a config, the view is shown at once.
                        if (config != null) {
                            // The delay is given in seconds in config.delay and converted to
                            // milliseconds. For example, delay 3 waits 3000 ms. A delay of 0 still
                            // goes through the scheduler.
                            scheduler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The view work is posted to the UI thread, so the container
                                    // is always changed on the main thread, whichever thread the
                                    // scheduler uses.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Skips the show if a newer load replaced expressAd or
                                            // release nulled it during the wait, so a stale view
                                            // never replaces a current one.
                                            if (expressAd != loadedAd) {
                                                return;
                                            }
                                            // The container is emptied before adding, so the
                                            // rendered view is the only child. The steps after it
                                            // match the no-delay branch.
                                            group.removeAllViews();
                                            group.addView(view);
                                            reportEvent("QFQFeedAd", "onAdShow", "");
                                            listener.onAdShow();
                                            recordStep(getSlot().getChannel(), 0);
                                        }
                                    });
                                }
                            }, config.delay * 1000);
                        } else {
                            // With no config, the view is added at once on the render callback,
                            // with the same report, listener and step calls as the delayed branch.
                            group.removeAllViews();
                            group.addView(view);
                            reportEvent("QFQFeedAd", "onAdShow", "");
                            listener.onAdShow();
                            recordStep(getSlot().getChannel(), 0);
                        }
                    }
                });
                //下载监听设置
                if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {

                    // Only download-type template ads get this listener. Progress and pause
                    // callbacks do nothing, and the failed, finished and installed events report
                    // the file and app name as "fileName,appName".
                    expressAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            reportEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            reportEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            reportEvent("QFQFeedAd", "onInstalled", String.format("%s,%s", fileName, appName));
                        }
                    });
                }
                //开始渲染广告
                expressAd.render();
            } else {
                // An empty or null list is reported and passed to the listener as error 2000, and
                // nothing is rendered.
                reportEvent("QFQFeedAd", "onError", "信息流异常");
                listener.onError(2000, "信息流异常");
            }
        }
    }
}
