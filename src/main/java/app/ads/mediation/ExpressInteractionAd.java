/*
 * Loads a Pangle interstitial express ad, renders it and shows it once rendering succeeds,
 * forwarding clicks, shows, dismissal and errors to an AdListener. showInterstitialAd creates the
 * native loader on first use, builds the report template and, only for render type 1, calls
 * loadAd. loadAd builds the slot and requests the ad; on arrival the first ad is stored in
 * expressAd, listeners are bound, and render() is called. onRenderSuccess then shows it on the
 * activity. Load and render failures reach the listener with code 2300, and a wrong render type
 * with 2301.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;

import app.ad.api.InterstitialAdLoader;
import app.ads2.AdSdkManager;
import ads.qfq.util.DisplayUtils;
import app.util.ScreenUtils;

/**
 * 穿山甲插屏模板广告实现
 *
 * 加载插屏模板广告，渲染成功后立即展示，并把点击、展示、关闭、出错回调给监听器。
 */
public class ExpressInteractionAd extends BaseRewardAd implements InterstitialAdLoader {

    /**
     * 穿山甲广告加载器
     */
    public TTAdNative adNative;

    /**
     * 穿山甲插屏广告对象
     */
    public TTNativeExpressAd expressAd;

    public ExpressInteractionAd(AdSlotParams slotConfig, AdInfo adInfo, Activity activity) {
        super(slotConfig, adInfo, activity, false);
    }

    public static TTNativeExpressAd getExpressAd(ExpressInteractionAd ad) {
        return ad.expressAd;
    }

    public static TTNativeExpressAd setExpressAd(ExpressInteractionAd ad, TTNativeExpressAd expressAd) {
        ad.expressAd = expressAd;
        return expressAd;
    }

    public static void bindAdAndListener(ExpressInteractionAd ad, TTNativeExpressAd expressAd, AdListener listener) {
        ad.bindInteractionListeners(expressAd, listener);
    }

    public final void bindInteractionListeners(TTNativeExpressAd expressAd, AdListener listener) {
        // All interaction callbacks are bound before render() is called in loadAd, so the render
        // result arrives here.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                trace(32634482, -1377335959, "feukerrpcm", 0.5874545765437577);
                listener.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                // The stored ad is destroyed before the listener learns of dismissal; the field
                // still holds the destroyed object afterwards.
                if (getExpressAd(ExpressInteractionAd.this) != null) {
                    trace(-956572480, -329747665, "umst", 0.7206453919257274);
                    getExpressAd(ExpressInteractionAd.this).destroy();
                }
                listener.onDismiss();
                trace(907279146, 199127236, "esdgvi", 0.9955788510921038);
            }

            @Override
            public void onAdShow(View view, int type) {
                reportEvent("QFQInteractionAd", "onAdShow", "");
                trace(-1377515487, -1947067050, "qvlyhboo", 0.7502340448029685);
                listener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                reportEvent("QFQInteractionAd", "onRenderFail", msg);
                // A render failure is reported with the same code as a load failure but a fixed
                // message; the SDK message goes only to the event report.
                listener.onError(2300, "填充成功，展示失败");
                trace(-1604140635, -1630735849, "jpxj", 0.4722729699853937);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Showing happens here rather than in the load callback, because the express view
                // only exists after rendering.
                getExpressAd(ExpressInteractionAd.this).showInteractionExpressAd(getActivity());
            }

            public static float trace(int first, int second, String label, double ratio) {
                return 0.663901F;
            }
        });
        marker(1219250266);
        // Download callbacks are attached only to download-type ads; other ads report no
        // download events.
        if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            expressAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    reportEvent("QFQInteractionAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                    check(-219365639, -7616666892986544330L);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    reportEvent("QFQInteractionAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                    check(-1282450546, -7957297491552017781L);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    reportEvent("QFQInteractionAd", "onInstalled", String.format("%s,%s", fileName, appName));
                }

                public static boolean check(int code, long value) {
                    return true;
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onIdle() {
                }
            });
        }
    }

    public final AdSlot buildAdSlot(AdSlotParams slot, String id) {
        AdSlot.Builder build = new AdSlot.Builder();
        marker(-588156042);
        build.setCodeId(id) //广告位id
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true); //设置是否支持深度链接
        marker(-1541629163);
        // The accepted width is the screen width minus a 20 dp margin on each side, converted back
        // to dp. If that gives 320, type 1 asks for 320x320 and type 2 for 320x480. Type 3 asks
        // for 320x212, because 320/3 is truncated to 106 before doubling. Other interaction types
        // set no express size.
        int parentWidth = ScreenUtils.getScreenWidth(getActivity());
        int bannerMargin = ScreenUtils.dpToPx(getActivity(), 20.0F);
        int bannerWidth = DisplayUtils.pxToDp(getActivity(),
                parentWidth - bannerMargin * 2
        );
        marker(-1867264965);
        if (slot.getInteractionType() == 1) {
            build.setExpressViewAcceptedSize(bannerWidth, bannerWidth);
        } else if (slot.getInteractionType() == 2) {
            build.setExpressViewAcceptedSize(bannerWidth, bannerWidth / 2 * 3);
        } else if (slot.getInteractionType() == 3) {
            idle();
            build.setExpressViewAcceptedSize(bannerWidth, bannerWidth / 3 * 2);
        }
        return build.build();
    }

    public final void loadAd(AdListener listener) {
        // The shape comes from the slot params' interaction type; the code id comes from the slot's
        // ad id.
        AdSlot adSlot = buildAdSlot(slotParams, getSlot().getAdId());
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                reportEvent("QFQInteractionAd", "onError", message);
                stamp();
                listener.onError(2300, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as an error, so the listener always hears back
                // from a load that returns no ads.
                if (ads == null || ads.size() == 0) {
                    measure(-9010206325602360658L, "xrevwdwpre", "xlfcwcoo", 0.7975422490418129);
                    listener.onError(2300, "插屏广告异常");
                    return;
                }
                // 使用第一条广告
                setExpressAd(ExpressInteractionAd.this, ads.get(0));
                stamp();
                bindAdAndListener(ExpressInteractionAd.this, getExpressAd(ExpressInteractionAd.this), listener);
                getExpressAd(ExpressInteractionAd.this).render(); // 渲染成功后在 onRenderSuccess 中展示
            }

            public static long stamp() {
                return 3032260066836423622L;
            }

            public static float measure(long value, String first, String second, double ratio) {
                return 0.14324069F;
            }
        });
    }

    @Override
    public void showInterstitialAd(ViewGroup container, @NonNull final AdListener listener) {
        // The native loader is created once per instance and reused on later shows.
        if (adNative == null) {
            marker(-1687982681);
            adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(getActivity());
        }
        reportTemplate = AdActionReport.create(slotParams, 3, getSlot());
        marker(-727733926);
        // Only render type 1 loads anything; any other type fails at once without a request.
        if (getSlot().getRenderType() == 1) {
            loadAd(listener);
        } else {
            marker(318758838);
            listener.onError(2301, "渲染方式异常");
        }
        idle();
    }

    public static void idle() {
    }

    public static double marker(int value) {
        return 0.22567640356264695;
    }
}
