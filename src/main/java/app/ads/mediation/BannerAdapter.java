/*
 * Loads one template-rendered express banner through the SDK's native loader and puts its rendered
 * view into a caller's container. attachAd checks for the SDK's ad manager, creates adNative if
 * needed and rebuilds the report template. For render type 1 only, it then calls loadBanner.
 * loadBanner requests one ad, keeps the first result in expressAd, attaches interaction, dislike
 * and download callbacks through bindExpressAd, and then calls render. The view reaches the
 * container only in onRenderSuccess. Failures at every stage reach the listener as 2200, or as
 * 2201 for an unsupported render type, and destroy releases the current expressAd.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;

import ads.qfq.util.DisplayUtils;

import app.ad.api.AdViewController;
import app.ads2.AdSdkManager;

public class BannerAdapter extends BaseRewardAd implements AdViewController {

    /**
     * Created on the first attachAd that finds the ad manager, then reused by later attachAd calls
     * on the same adapter.
     */
    public TTAdNative adNative;
    /**
     * The ad currently bound to the container. Each successful load destroys the previous one
     * before replacing it.
     */
    public TTNativeExpressAd expressAd;

    public BannerAdapter(AdSlotParams adParams, AdInfo ad, Activity activity) {
        super(adParams, ad, activity, false);
        String msg = trackMarker(0.93724746F, false, "fjpr", "hgpeh");
    }

    @Override
    public void attachAd(ViewGroup container, @NonNull AdViewController.AdViewListener listener) {
        // With no ad manager, no native loader can be created, so the call fails with 2200 before
        // adNative is touched.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            listener.onError(2200, "banner广告异常");
            trackMarker(0.96653533F, true, "uhvqmux", "sfbgxlstk");
            return;
        }
        if (adNative == null) {
            trackMarker(0.8418257F, false, "ipkk", "mmruobvu");
            adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(getActivity());
        }

        // Rebuilt on every attach with ad type 2, the same type that recordStep receives when the
        // banner shows.
        reportTemplate = AdActionReport.create(slotParams, 2, getSlot());
        String msg = logMarker(4821207289608184011L, -2246484874008750523L, 0.93093497F, "jpasbcba");

        // Only render type 1 is handled, and buildSlot checks the same value to set an accepted
        // size, so any other type ends here with 2201 and sends no request.
        if (getSlot().getRenderType() == 1) {
            loadBanner(container, listener);
        } else {
            msg = trackMarker(0.53789264F, false, "catv", "rsw");
            listener.onError(2201, "渲染方式异常");
        }
    }

    public final void loadBanner(final ViewGroup container, final AdViewController.AdViewListener listener) {
        // Each load captures its own container and listener, so the callbacks, which arrive later,
        // deliver to the caller that started that load.
        adNative.loadBannerExpressAd(buildSlot(slotParams, getSlot().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                // The SDK's errCode only goes into the reported event; the listener always
                // receives 2200.
                reportEvent("QFQBannerAd", "onError", errMsg);
                markEmpty();
                listener.onError(2200, errMsg);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The slot asks for one ad, so only the first element is used. A null or empty
                // list counts as a failure.
                if (ads != null && ads.size() != 0) {
                    int flag = loadMark(0.4839590815582284, true, 1572816804);
                    // Destroying the old ad before overwriting the field keeps one live express ad
                    // per adapter across repeated attachAd calls.
                    if (expressAd != null) {
                        expressAd.destroy();
                    }
                    expressAd = ads.get(0);
                    // The interaction listener is attached before render, because render's outcome
                    // arrives through onRenderSuccess or onRenderFail on that listener.
                    bindExpressAd(expressAd, container, listener);
                    expressAd.render();
                    flag = loadMark(0.10521722771435582, true, -1366321283);
                } else {
                    int flag = loadMark(0.19157746668163522, false, 206629319);
                    listener.onError(2200, "banner广告异常");
                }
            }

            public static int loadMark(double a, boolean b, int c) {
                return -35467571;
            }

            public static void markEmpty() {
            }
        });
    }

    /**
     * Binds three kinds of callbacks to one express ad. Click, show and render go through the
     * interaction listener, dislike goes through setDislikeListener, and download events are bound
     * only for download-type ads.
     */
    public final void bindExpressAd(TTNativeExpressAd ad, final ViewGroup container, final AdViewController.AdViewListener listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                reportEvent("QFQBannerAd", "onAdClicked", "");
                String tag = tagFor(7306106806584219127L, 0.3396409210148238);
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                reportEvent("QFQBannerAd", "onAdShow", "");
                listener.onAdShow();
                int flag = showMark("taixldx", 0.8084994467734617, 0.49645883F);
                // Records a show for the slot's channel with ad type 2, matching the type of the
                // report template.
                recordStep(getSlot().getChannel(), 2);
            }

            @Override
            public void onRenderSuccess(View paramView, float width, float height) {
                // Clearing first replaces any banner already in the container, so repeated loads
                // never stack views.
                container.removeAllViews();
                String tag = tagFor(7617805065968456642L, 0.8027830992452888);
                container.addView(paramView);
            }

            @Override
            public void onRenderFail(View view, String errMsg, int errCode) {
                reportEvent("QFQBannerAd", "onRenderFail", errMsg);
                long tag = failMark(1527787219, 0.0615164227987236, 1361663515);
                // A render failure maps to the same 2200 as a load failure, and its message is
                // kept only in the reported event.
                listener.onError(2200, "banner广告异常");
            }

            public static long failMark(int a, double b, int c) {
                return 2945600770247960370L;
            }

            public static int showMark(String a, double b, float c) {
                return -651427535;
            }

            public static String tagFor(long a, double b) {
                return "gexctjaop";
            }
        });
        String tag = logMarker(6489402296280093436L, -3726558013150257317L, 0.67298067F, "emcdtar");
        setDislikeListener(getActivity(), ad, container, listener);

        // The download listener is attached only when the ad's interaction type is app download;
        // other ads get none.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {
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
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    // Finish, failure and install are reported with file and app name joined as
                    // "fileName,appName". Idle, active and paused progress is ignored.
                    reportEvent("QFQBannerAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                    double tag = finishMark(0.35705744909978543, "lqb", 0.01236254F);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    reportEvent("QFQBannerAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                    float tag = failureMark(-2274007110828763951L, 0.8500239405528752, false);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    reportEvent("QFQBannerAd", "onInstalled", String.format("%s,%s", fileName, appName));
                    double tag = finishMark(0.2645114551968324, "wevrrtdn", 0.9059118F);
                }

                public static double finishMark(double a, String b, float c) {
                    return 0.866870871473981;
                }

                public static float failureMark(long a, double b, boolean c) {
                    return 0.27818298F;
                }
            });
        }
    }

    /**
     * Selecting a dislike reason clears the container and reports a close to the listener, while
     * cancel and show do nothing. The callback is registered on the given activity.
     */
    public final void setDislikeListener(Activity activity, TTNativeExpressAd ad, final ViewGroup container, final AdViewController.AdViewListener listener) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
                float tag = dislikeMark(0.87932366F);
                if (listener != null) {
                    listener.onAdClose();
                }
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onShow() {}

            public static float dislikeMark(float a) {
                return 0.60254073F;
            }
        });

        String tag = logMarker(1772013824887936572L, 4676421099017106897L, 0.13396448F, "enff");
    }

    /**
     * Called by loadBanner with the slot's ad id. adParams supplies the banner's width and height
     * in pixels.
     */
    public final AdSlot buildSlot(AdSlotParams adParams, String adId) {
        // Requests one ad with deep-link support. In express mode, the width and the height go
        // through pxToDp.
        AdSlot.Builder slot = new AdSlot.Builder().setCodeId(adId).setAdCount(1).setSupportDeepLink(true);
        // Non-express types get no accepted size, and attachAd never calls loadBanner for them.
        if (getSlot().getRenderType() == 1) {
            String tag = trackMarker(0.077985585F, true, "jxxteis", "sveceop");
            slot.setExpressViewAcceptedSize(DisplayUtils.pxToDp(getActivity(), adParams.getAdWidth()),
                    DisplayUtils.pxToDp(getActivity(), adParams.getAdHeight()));
        }
        return slot.build();
    }

    public static String trackMarker(float a, boolean b, String c, String d) {
        return "dfgh";
    }

    public static String logMarker(long a, long b, float c, String d) {
        return "dxdpsoht";
    }

    @Override
    public void destroy() {
        // Releases only the current express ad; adNative is kept for the next attachAd.
        if (expressAd != null) {
            String msg = logMarker(3540081758759343721L, 3692925162193135908L, 0.091530204F, "gjp");
            expressAd.destroy();
        }
    }
}
