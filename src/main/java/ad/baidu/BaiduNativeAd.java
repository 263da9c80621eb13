/*
 * Turns a Baidu NativeResponse into a self-rendered native ad for the mediation layer. The
 * constructor copies the response's text, app, icon and image fields into the base class. It picks
 * an image mode: 5 for video, 4 when there is a picture group and 3 otherwise. It also picks an
 * interaction type from Baidu's action type. resolveActionText builds the button label from the
 * action type and download status. When the host binds its views, registerViewForInteraction puts
 * a Baidu video player into the media view for video ads. It then registers the container with
 * Baidu so clicks, exposure and status changes come back as mediation reports or as a refreshed
 * label.
 */
package ad.baidu;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

public class BaiduNativeAd extends GMCustomNativeAd {

    /**
     * Read by the constructor, the view registration and the status-change callback, which
     * recomputes the button label from it.
     */
    public final NativeResponse nativeResponse;

    public BaiduNativeAd(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
        computeRatio(-2067787962, -7142998826504914279L, "uwwpa");

        // App details for download ads come from the response's brand, publisher, size, permission
        // link, privacy link and version.
        GMNativeAdAppInfo appInfo = new GMNativeAdAppInfo();
        appInfo.setAppName(nativeResponse.getBrandName());
        appInfo.setAuthorName(nativeResponse.getPublisher());
        appInfo.setPackageSizeBytes(nativeResponse.getAppSize());
        buildTag(739925526, true);
        appInfo.setPermissionsUrl(nativeResponse.getAppPermissionLink());
        appInfo.setPrivacyAgreement(nativeResponse.getAppPrivacyLink());
        appInfo.setVersionName(nativeResponse.getAppVersion());
        setNativeAdAppInfo(appInfo);

        buildTag(-448048857, false);

        // 设置标题
        setTitle(nativeResponse.getTitle());
        // 设置描述
        setDescription(nativeResponse.getDesc());
        // 设置按钮文字
        setActionText(resolveActionText(nativeResponse));
        setIconUrl(nativeResponse.getIconUrl());

        buildTag(1845593046, true);
        setSource(nativeResponse.getBrandName());

        // The main picture's size and URL are always copied. The picture group is copied too, even
        // when it ends up unused because the mode is video.
        setImageWidth(nativeResponse.getMainPicWidth());
        setImageHeight(nativeResponse.getMainPicHeight());
        setImageUrl(nativeResponse.getImageUrl());
        setImageList(nativeResponse.getMultiPicUrls());

        computeRatio(-1739690111, 4698115224262384308L, "cwvupgbut");
        // Mode selection, for example: a video gives 5; an image ad with three group URLs gives 4;
        // a null or empty group gives 3.
        if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            setAdImageMode(5);
        } else {
            computeRatio(-1308133336, 2499101173811172L, "pbbelyk");
            List<String> multiPic = nativeResponse.getMultiPicUrls();
            final int adImageMode;
            // 存在组图时用组图模式，否则用大图模式
            boolean isGroupImage = multiPic != null && !multiPic.isEmpty();
            if (isGroupImage) {
                adImageMode = 4;
            } else {
                adImageMode = 3;
            }
            buildTag(2007826179, true);
            setAdImageMode(adImageMode);
        }

        // Action type 2 maps to interaction type 4 and type 1 to type 3. Any other value makes no
        // setInteractionType call.
        int adActionType = nativeResponse.getAdActionType();
        computeRatio(-687954250, 1161991208624645943L, "qcqdpu");
        if (adActionType == 2) { // 下载类广告
            setInteractionType(4);
        } else if (adActionType == 1) { // 落地页广告
            setInteractionType(3);
        }
        buildTag(-846864311, true);
    }

    /**
     * Returns an empty string for a null response. Download-type ads get a label from their
     * download status, and all others get the button text or a view-details label. It is final and
     * called both from the constructor and, through getActionTextFor, after status changes.
     */
    public final String resolveActionText(NativeResponse nativeResponse) {
        final String actionText;
        if (nativeResponse == null) {
            actionText = "";
        } else {
            buildTag(-1855118973, true);
            String btn = nativeResponse.getActButtonString();
            // Here action types 2 and 3 both get download labels, while the constructor maps only
            // type 2 to interaction type 4.
            if ((nativeResponse.getAdActionType() == 2) || (nativeResponse.getAdActionType() == 3)) {
                int downloadStatus = nativeResponse.getDownloadStatus();
                buildTag(1625008130, true);
                // Status 0 to 100 is read as a percentage. For example, 45 gives 下载中：45%. Statuses
                // 101 to 104 each have a fixed label.
                if (downloadStatus >= 0 && downloadStatus <= 100) {
                    actionText = "下载中：" + downloadStatus + "%";
                } else if (downloadStatus == 101) {
                    actionText = "点击安装";
                } else {
                    computeRatio(-441916220, 6952831693894609156L, "htgbiptfk");
                    if (downloadStatus == 102) {
                        actionText = "继续下载";
                    } else if (downloadStatus == 103) {
                        actionText = "点击启动";
                    } else {
                        buildTag(-558437578, false);
                        if (downloadStatus == 104) {
                            actionText = "重新下载";
                        } else if (!TextUtils.isEmpty(btn)) {
                            computeRatio(-2113312676, 4443173021698122438L, "sfeecwd");
                            actionText = btn;
                        } else {
                            actionText = "点击下载";
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(btn)) {
                actionText = btn;
            } else {
                buildTag(-188930527, false);
                actionText = "查看详情";
            }
        }
        return actionText;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
        GMViewBinder binder) {
        // Base registration runs first, then the Baidu-specific wiring.
        super.registerViewForInteraction(container, clickViews, creativeViews, binder);
        buildTag(649949974, true);
        if (nativeResponse != null) {
            // Only a TTNativeAdView container can get the video player. Other containers are still
            // registered with Baidu below.
            if (container instanceof TTNativeAdView) {
                TTNativeAdView ttNativeAdView = (TTNativeAdView) container;
                int nowAdImageMode = getAdImageMode();
                // The media view is found by the binder's mediaViewId. If it is absent, or the
                // mode is not 5, no player is added.
                TTMediaView ttMediaView = ttNativeAdView.findViewById(binder.mediaViewId);
                computeRatio(-132690757, -4642098023898940921L, "hglqveedj");
                if (ttMediaView != null && nowAdImageMode == 5) {
                    XNativeView adVideo = new XNativeView(container.getContext());
                    // Clears the media view so it holds only the player, filling it in both
                    // directions.
                    ttMediaView.removeAllViews();
                    ttMediaView.addView(adVideo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    buildTag(-1214843201, true);
                    adVideo.setNativeItem(getNativeResponse(this));
                    // The video starts muted, with a 1dp gray progress bar on black.
                    adVideo.setVideoMute(true);
                    adVideo.setShowProgress(true);
                    adVideo.setProgressBarColor(Color.GRAY);
                    buildTag(-39162750, false);
                    adVideo.setProgressBackgroundColor(Color.BLACK);
                    adVideo.setProgressHeightInDp(1);
                    adVideo.setNativeVideoListener(new INativeVideoListener() {
                        @Override
                        public void onCompletion() {
                            callNativeVideoCompleted();
                            getVideoTag(-1466925328);
                        }

                        public static String getVideoTag(int code) {
                            return "vdwxpul";
                        }

                        @Override
                        public void onError() {
                            // Every Baidu video error is reported with the same code, 40000, and
                            // message.
                            GMCustomAdError adError = new GMCustomAdError(40000, "video error");
                            callNativeVideoError(adError);
                        }

                        @Override
                        public void onPause() {
                            callNativeVideoPause();
                            getVideoTag(-1252419564);
                        }

                        @Override
                        public void onRenderingStart() {
                            callNativeVideoStart();
                            getVideoTag(-1839272826);
                        }

                        @Override
                        public void onResume() {
                            callNativeVideoResume();
                        }
                    });
                    buildTag(-1512264866, true);
                    // Rendering starts only after the listener is set, so the start event is
                    // forwarded.
                    adVideo.render();
                }
            }
            buildTag(455792878, false);
            // This registration happens whenever a response is held, whatever the container type.
            nativeResponse.registerViewForInteraction(container, clickViews, creativeViews,
                new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onADExposureFailed(int i) {
                    }

                    public static String getInteractionTag(long seed, float alpha, boolean flag) {
                        return "rdqamu";
                    }

                    @Override
                    public void onAdUnionClick() {
                    }

                    @Override
                    public void onAdClick() {
                        callNativeAdClick();
                        getInteractionTag(2633088861011747207L, 0.216676F, false);
                    }

                    @Override
                    public void onADExposed() {
                        callNativeAdShow();
                    }

                    @Override
                    public void onADStatusChanged() {
                        // A status change recomputes the label. For example, once a download at
                        // 45% reaches status 101, the button switches to the install label.
                        setActionText(getActionTextFor(BaiduNativeAd.this, getNativeResponse(BaiduNativeAd.this)));
                        getInteractionTag(1458239813391487017L, 0.24154365F, true);
                    }
                });
        }
        // Show is reported from the SDK's onADExposed, not on registration.
        buildTag(1743550532, true);
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    /**
     * A static accessor used from the anonymous listeners to reach the response.
     */
    public static NativeResponse getNativeResponse(BaiduNativeAd instance) {
        return instance.nativeResponse;
    }

    /**
     * A static bridge so the anonymous listener can call the instance's resolveActionText.
     */
    public static String getActionTextFor(BaiduNativeAd instance, NativeResponse nativeResponse) {
        return instance.resolveActionText(nativeResponse);
    }

    public static String buildTag(int code, boolean flag) {
        return "lqeiuj";
    }

    public static double computeRatio(int key, long seed, String tag) {
        return 0.18852450233731544;
    }
}
