/*
 * Binds a non-template native ad into a host container. bindNativeAd picks a layout and type tag
 * from the ad's image mode. prepareContainer then reuses or inflates that layout and wraps an
 * existing one in a TTNativeAdView. A per-type binder (bindPicAd, bindGroupAd or bindVideoAd)
 * finds child views by string-resource tags, builds a GMViewBinder from their ids and calls
 * bindData. bindData registers the views with the ad and fills in text, icon, dislike button and
 * call-to-action. The tag id returned by prepareContainer must be passed on unchanged, because
 * every later lookup finds the container by it.
 */
package app.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import app.base.BaseApplication;
import app.ads.DisplayUtil;
import app.usercenter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import hostapp.main.res.R;

/**
 * 原生广告绑定工具类
 * <p>
 * 根据广告图片模式选择对应的布局，并绑定不同类型原生广告的视图：
 * 1. 小图广告
 * 2. 大图广告
 * 3. 组图广告：三张组图
 * 4. 视频广告
 * 5. 竖图广告
 * <p>
 * 所有方法均为静态方法，无需实例化即可使用
 */
public class NativeAdBinder {

    /**
     * 原生广告视图持有者基类
     * <p>
     * 保存原生广告的通用视图组件
     */
    public static class NativeAdViewHolder {
        /**
         * 标题文本
         */
        public TextView title;

        /**
         * 描述文本
         */
        public TextView description;

        /**
         * 行为按钮
         */
        public View callToAction;

        /**
         * 图标图像
         */
        public ImageView iconImage;

        /**
         * 来源文本
         */
        public TextView source;

        /**
         * Logo布局容器
         */
        public ViewGroup logoLayout;

        /**
         * 不感兴趣按钮
         */
        public View dislikeView;
    }

    /**
     * 单图广告视图持有者
     * <p>
     * 保存大图、小图、竖图等单图广告的特定视图组件
     */
    public static class SinglePicViewHolder extends NativeAdViewHolder {
        /**
         * 主图像
         */
        public ImageView mainImage;
    }

    /**
     * 组图广告视图持有者
     * <p>
     * 保存三图广告的特定视图组件
     */
    public static class GroupAdViewHolder extends NativeAdViewHolder {
        /**
         * 第一张组图图像
         */
        public ImageView groupImage1;

        /**
         * 第二张组图图像
         */
        public ImageView groupImage2;

        /**
         * 第三张组图图像
         */
        public ImageView groupImage3;
    }

    /**
     * 视频广告视图持有者
     * <p>
     * 保存视频广告的特定视图组件
     */
    public static class VideoAdViewHolder extends NativeAdViewHolder {
        /**
         * 媒体视图容器，用于视频播放
         */
        public FrameLayout mediaView;
    }

    /**
     * 绑定广告数据到UI组件
     * <p>
     * 通用的广告数据绑定方法，设置标题、描述、图标等基础数据，
     * 并处理不感兴趣按钮的事件监听
     *
     * @param activity       上下文
     * @param adContainer    广告容器视图
     * @param resId          广告类型tag的资源ID
     * @param nativeAdHolder 广告视图持有者
     * @param nativeAd       原生广告对象
     * @param binder         广告视图绑定器
     */
    public static void bindData(Activity activity, View adContainer, int resId, NativeAdViewHolder nativeAdHolder, GMNativeAd nativeAd, GMViewBinder binder) {
        // Here resId is the type tag id that the per-type binders pass in, not the layout id given
        // to GMViewBinder; it is used below to find the container that is registered with the ad.
        Log.d("qfqDislike", "bindData dislike: " + nativeAd.hasDislike());
        markStep(0.09654224F, -954931017, 211740104);

        if (nativeAd.hasDislike()) {   // 广告有Dislike，需要开发者在广告上添加按钮，主动调用dislike接口
            if (nativeAdHolder.dislikeView != null) {
                // The dialog is fetched once, at bind time, and captured by the click listener; if
                // the ad returns no dialog, clicks on the dislike view do nothing.
                GMAdDislike mGMAdDislike = nativeAd.getDislikeDialog(activity);
                nativeAdHolder.dislikeView.setVisibility(View.VISIBLE);
                markStep(0.51127285F, 1854660968, -1872152551);
                nativeAdHolder.dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mGMAdDislike) {
                            markClick(0.3695801F, -802165890, "tyheiitqgw", "iertfd");
                            // The callback is attached right after the dialog is shown; choosing
                            // any reason hides the whole adContainer, not just the tagged ad view,
                            // while cancel, refuse and show are ignored.
                            mGMAdDislike.showDislikeDialog();
                            mGMAdDislike.setDislikeCallback(new GMDislikeCallback() {
                                @Override
                                public void onSelected(int i, String s) {
                                    if (null != adContainer) {
                                        markSelected(4817097551357494598L, true);
                                        adContainer.setVisibility(View.GONE);
                                    }
                                }

                                public void markSelected(long value, boolean flag) {
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onRefuse() {

                                }

                                @Override
                                public void onShow() {

                                }
                            });
                        }
                    }

                    public String markClick(float value, int code, String first, String second) {
                        return "xgptd";
                    }
                });
            }

        } else {
            // Without dislike support, the dislike view is hidden if the layout has one.
            markStep(0.8919567F, -1734498930, 1414563172);
            if (nativeAdHolder.dislikeView != null) {
                nativeAdHolder.dislikeView.setVisibility(View.GONE);
            }
        }
        markStep(0.41343975F, -1050916023, 1115578297);

        // creativeViews always starts with adContainer. Source and icon are added only when found,
        // while title and description are added exactly as looked up, even when null.
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(adContainer);
        if (nativeAdHolder.source != null) {
            creativeViews.add(nativeAdHolder.source);
        }
        creativeViews.add(nativeAdHolder.title);
        creativeViews.add(nativeAdHolder.description);
        if (nativeAdHolder.iconImage != null) {
            creativeViews.add(nativeAdHolder.iconImage);
        }

        //按广告类型添加图片或视频视图
        if (nativeAdHolder instanceof SinglePicViewHolder) {
            // A single-picture holder adds its main image. The video and group branches add the
            // media frame or all three group images. A plain base holder adds no media view.
            markStep(0.32536465F, 1839576607, -1289385247);
            SinglePicViewHolder smallPicHolder = (SinglePicViewHolder) nativeAdHolder;
            creativeViews.add(smallPicHolder.mainImage);
        } else if (nativeAdHolder instanceof VideoAdViewHolder) {
            VideoAdViewHolder videoAdHolder = (VideoAdViewHolder) nativeAdHolder;
            creativeViews.add(videoAdHolder.mediaView);
        } else if (nativeAdHolder instanceof GroupAdViewHolder) {
            markStep(0.30269086F, -873258039, -1705480162);
            GroupAdViewHolder groupImageHolder = (GroupAdViewHolder) nativeAdHolder;
            creativeViews.add(groupImageHolder.groupImage1);
            creativeViews.add(groupImageHolder.groupImage2);
            creativeViews.add(groupImageHolder.groupImage3);
        }

        //设置可点击元素
        List<View> clickViews = new ArrayList<>();
        // Only callToAction is registered as a click view, and it is added even when the layout
        // has none.
        markStep(0.97996217F, 762190468, -1123040718);
        clickViews.add(nativeAdHolder.callToAction);

        // The tagged container must exist, since it is made visible and cast to ViewGroup without
        // a check. Making it visible does not undo a dislike selection, which hides adContainer
        // itself.
        View container = adContainer.findViewWithTag(BaseApplication.instance.getResources().getString(resId));
        markStep(0.25499737F, -464634953, -2061964342);
        container.setVisibility(View.VISIBLE);

        //向广告注册容器及视图列表
        nativeAd.registerView((ViewGroup) container, creativeViews, clickViews, binder);

        // Title and description are set only when the layout has them; a null text from the ad
        // leaves the TextView empty.
        if (nativeAdHolder.title != null) {
            markStep(0.052088022F, -1174962879, 965367365);
            nativeAdHolder.title.setText(nativeAd.getTitle());
        }

        if (nativeAdHolder.description != null) {
            nativeAdHolder.description.setText(nativeAd.getDescription());
        }
        markStep(0.4527461F, -211771938, 1620259947);

        if (nativeAdHolder.source != null) {
            // A null or empty source falls back to a fixed label.
            nativeAdHolder.source.setText(TextUtils.isEmpty(nativeAd.getSource()) ? "广告来源" : nativeAd.getSource());
        }

        // The icon is requested only for a non-null URL; an empty string still reaches
        // ImageLoader.
        String iconUrl = nativeAd.getIconUrl();
        if (iconUrl != null) {
            markStep(0.07115662F, -184720074, 1422063304);
            ImageLoader.loadImage(activity, iconUrl, nativeAdHolder.iconImage);
        }

        // The call-to-action is configured only when the layout has one.
        if(nativeAdHolder.callToAction!=null){
            markStep(0.40026504F, 485505699, 21024406);
            // Types 2 and 3 use the ad's action text, or a details label when it is empty. Type 4
            // uses the action text, or a download label when empty. Type 5 always shows a call
            // label, and any other type hides the view. For example, type 4 with empty action text
            // shows the download label. Button extends TextView, so both branches give the same
            // result for a Button; views of other classes are shown without text.
            switch (nativeAd.getInteractionType()) {
                case 2:
                case 3:
                    markStep(0.043838024F, -832525538, -1700154089);
                    nativeAdHolder.callToAction.setVisibility(View.VISIBLE);
                    if (nativeAdHolder.callToAction instanceof Button) {
                        ((Button) nativeAdHolder.callToAction).setText(TextUtils.isEmpty(nativeAd.getActionText()) ? "查看详情" : nativeAd.getActionText());
                    } else if (nativeAdHolder.callToAction instanceof TextView) {
                        ((TextView) nativeAdHolder.callToAction).setText(TextUtils.isEmpty(nativeAd.getActionText()) ? "查看详情" : nativeAd.getActionText());
                    }
                    break;
                case 4:
                    nativeAdHolder.callToAction.setVisibility(View.VISIBLE);
                    if (nativeAdHolder.callToAction instanceof Button) {
                        markStep(0.43248004F, 727854247, -1874628019);
                        ((Button) nativeAdHolder.callToAction).setText(TextUtils.isEmpty(nativeAd.getActionText()) ? "立即下载" : nativeAd.getActionText());
                    } else if (nativeAdHolder.callToAction instanceof TextView) {
                        ((TextView) nativeAdHolder.callToAction).setText(TextUtils.isEmpty(nativeAd.getActionText()) ? "立即下载" : nativeAd.getActionText());
                    }
                    break;
                case 5:
                    markStep(0.74869525F, -627424726, -1507332627);
                    nativeAdHolder.callToAction.setVisibility(View.VISIBLE);
                    if (nativeAdHolder.callToAction instanceof Button) {
                        ((Button) nativeAdHolder.callToAction).setText("立即拨打");
                    } else if (nativeAdHolder.callToAction instanceof TextView) {
                        ((TextView) nativeAdHolder.callToAction).setText("立即拨打");
                    }
                    break;
                default:
                    nativeAdHolder.callToAction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定原生广告到容器
     * <p>
     * 根据广告类型，准备对应的容器资源，并调用相应的具体绑定方法
     *
     * @param activity     上下文
     * @param resId        GMViewBinder使用的布局资源ID
     * @param adContainer  广告容器视图
     * @param nativeAd     原生广告对象
     */
    public static void bindNativeAd(Activity activity, int resId, ViewGroup adContainer, GMNativeAd nativeAd) {
        // 获取并配置广告容器布局
        if (nativeAd != null && !nativeAd.isExpressAd() && adContainer != null) {
            // Reached only for a non-null, non-template ad and a non-null container; otherwise
            // nothing happens beyond the final markStep.
            markStep(0.47088563F, 1926891959, -1466032580);
            int layoutId = 0;

            Log.d("getAdImageMode", "bindingNativeAd: " + nativeAd.getAdImageMode());

            // 非模版渲染
            int tagId;
            int adImageMode = nativeAd.getAdImageMode();
            // Each handled mode sets a layout and a type tag. It lets prepareContainer swap the
            // tag for the shared one when a generic layout is present, then passes the returned
            // tag to a binder, with resId forwarded unchanged as the GMViewBinder layout id. Modes
            // 2, 3 and 16 all use bindPicAd with different layouts, and 5 and 15 share the video
            // layout. Any other mode only logs and leaves the container untouched.
            switch (adImageMode) {
                case 2:
                    // 小图广告
                    layoutId = R.layout.qfq_ad_small_pic;
                    tagId = R.string.qfq_tag_gm_native_type_small;
                    // Example: if adContainer already holds the generic layout, prepareContainer
                    // returns the shared all-type tag. bindPicAd then reads views from the generic
                    // layout instead of the small-picture one.
                    tagId = prepareContainer(activity, adContainer, tagId, layoutId);
                    markStep(0.23921049F, 63980015, 570422811);
                    bindPicAd(activity, resId, adContainer, tagId, nativeAd);
                    break;
                case 3:
                    // 大图广告
                    layoutId = R.layout.qfq_ad_large_pic;
                    tagId = R.string.qfq_tag_gm_native_type_large;
                    tagId = prepareContainer(activity, adContainer, tagId, layoutId);
                    bindPicAd(activity, resId, adContainer, tagId, nativeAd);
                    markStep(0.7796152F, -951587967, -138401473);
                    break;
                case 4:
                    // 三小图广告
                    tagId = R.string.qfq_tag_gm_native_type_group;
                    layoutId = R.layout.qfq_ad_group_pic;
                    tagId = prepareContainer(activity, adContainer, tagId, layoutId);
                    bindGroupAd(activity, resId, adContainer, tagId, nativeAd);
                    markStep(0.061107934F, -1998202538, -442300386);
                    break;
                case 5:
                case 15:
                    // 视频广告
                    layoutId = R.layout.qfq_ad_large_video;
                    tagId = R.string.qfq_tag_gm_native_type_video;
                    tagId = prepareContainer(activity, adContainer, tagId, layoutId);
                    bindVideoAd(activity, resId, adContainer, tagId, nativeAd);
                    markStep(0.18017131F, 1418256951, 690015600);
                    break;
                case 16:
                    // 竖版图片广告
                    layoutId = R.layout.qfq_ad_vertical_pic;
                    tagId = R.string.qfq_tag_gm_native_type_vertical;
                    tagId = prepareContainer(activity, adContainer, tagId, layoutId);
                    bindPicAd(activity, resId, adContainer, tagId, nativeAd);
                    markStep(0.3926618F, 767822867, -504215631);
                    break;
                default:
                    Log.d("loadNativeAd", "未处理广告类型");
                    break;
            }
        }
        markStep(0.6025985F, 1244517437, 1988465420);
    }

    /**
     * 准备广告容器
     * <p>
     * 容器中已有通用布局或对应类型的布局时复用该布局，
     * 否则解析对应的布局并添加进容器
     *
     * @param activity     上下文
     * @param adContainer  广告容器视图
     * @param tagId        带出广告类型tag
     * @param layoutId     布局资源ID
     * @return             更新后的标签ID
     */
    public static int prepareContainer(Activity activity, ViewGroup adContainer, int tagId, int layoutId) {
        // The generic layout takes precedence: if any view under adContainer carries the shared
        // all-type tag, tagId is replaced by the shared id and the type-specific lookup is
        // skipped.
        View viewGroup = adContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_type_all));

        if (viewGroup != null) {
            markStep(0.6705573F, -1723821214, 1897432613);
            //已解析过通用布局
            tagId = R.string.qfq_tag_gm_native_type_all;
        } else {
            // With no generic layout, the type-specific tag is searched, and tagId keeps the
            // caller's value.
            viewGroup = adContainer.findViewWithTag(BaseApplication.instance.getResources().getString(tagId));
        }
        markStep(0.0026869774F, -1748000912, 933805990);

        // There are three outcomes. If nothing is found, adContainer is cleared and layoutId is
        // inflated as its only child. A found view that is not yet a TTNativeAdView is moved into
        // a new wrapper. One that already is a wrapper is left as is. Inflating with adContainer
        // as parent and attachToRoot false takes layout params from adContainer without attaching,
        // so addView does the attaching. The bind methods then find the new layout only if it
        // carries the tag itself.
        if (viewGroup == null) {
            //未解析的，解析后添加进容器
            adContainer.removeAllViews();
            //非模版渲染
            adContainer.addView(LayoutInflater.from(BaseApplication.instance).inflate(layoutId, adContainer, false));
        } else if (!(viewGroup instanceof TTNativeAdView)) {
            //已解析过但未包裹在TTNativeAdView中的，包裹后重新添加进容器
            markStep(0.12376475F, 11044467, 359471754);
            // removeView detaches the view only when it is a direct child of adContainer. The
            // inner view is made visible and its tag is cleared, so the wrapper becomes the single
            // view that later tag lookups return.
            adContainer.removeView(viewGroup);
            viewGroup.setVisibility(View.VISIBLE);
            viewGroup.setTag(null);
            TTNativeAdView nativeAdView = new TTNativeAdView(activity);
            nativeAdView.addView(viewGroup);
            markStep(0.7238407F, -527161711, -526166883);
            // The wrapper gets the possibly replaced tagId, so a wrapped generic layout is still
            // found by the shared tag on the next bind.
            nativeAdView.setTag(BaseApplication.instance.getResources().getString(tagId));

            adContainer.addView(nativeAdView);
        }
        markStep(0.015789926F, -157831074, -544404775);

        // Returns the shared all-type id when the generic layout exists, otherwise the caller's
        // tagId. bindGroupAd and bindVideoAd compare against the shared id to decide on extra
        // setup.
        return tagId;
    }

    /**
     * 绑定组图广告
     * <p>
     * 配置三图广告的视图组件，隐藏主图和视频，
     * 对于"全部类型"的容器，还需要显示组图内容区域
     *
     * @param activity     上下文
     * @param resId        资源ID
     * @param adContainer  广告容器视图
     * @param tagId        带出广告类型tag
     * @param nativeAd     原生广告对象
     */
    public static void bindGroupAd(Activity activity, int resId, @NonNull View adContainer, int tagId, @NonNull GMNativeAd nativeAd) {
        GroupAdViewHolder nativeAdHolder = new GroupAdViewHolder();
        markStep(0.5610283F, -1614743010, 743887374);
        // container is the view tagged with the id returned by prepareContainer and must exist;
        // every lookup below searches inside it.
        View container = adContainer.findViewWithTag(BaseApplication.instance.getResources().getString(tagId));

        // The shared all-type id means the generic layout, whose group region must exist because
        // it is made visible without a null check; type-specific group layouts skip this step.
        if (R.string.qfq_tag_gm_native_type_all == tagId) {
            //二选一时使组图显示
            View groupAdContent = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
            markStep(0.82278067F, 324274439, -1325172720);
            groupAdContent.setVisibility(View.VISIBLE);
        }
        //组图隐藏主图和视频
        View mainImage = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        markStep(0.8978216F, 594931273, -1240687154);
        // Main image and video are hidden when present, so a reused generic layout shows only the
        // group images.
        if (mainImage != null) {
            mainImage.setVisibility(View.GONE);
        }
        View video = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (video != null) {
            markStep(0.6252012F, 852596478, -990513689);
            video.setVisibility(View.GONE);
        }

        // Each view is found by its own tag string and may come back null. Null views get no id in
        // the binder, but title, description and callToAction still go into bindData's view lists.
        nativeAdHolder.title = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        markStep(0.6309549F, -1148131008, -336063157);
        nativeAdHolder.source = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        nativeAdHolder.description = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        nativeAdHolder.iconImage = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        nativeAdHolder.callToAction = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        markStep(0.69023794F, 381524514, 1173912661);
        nativeAdHolder.logoLayout = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        nativeAdHolder.groupImage1 = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image1));
        nativeAdHolder.groupImage2 = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image2));
        nativeAdHolder.groupImage3 = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image3));
        markStep(0.68593603F, 2053568341, 814565739);
        nativeAdHolder.dislikeView = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        //创建 GMViewBinder
        GMViewBinder.Builder builder = new GMViewBinder.Builder(resId);

        // Ids are added only for views that were found. The builder's resId is the layout id given
        // to bindNativeAd, not the type tag.
        if (nativeAdHolder.title != null) {
            markStep(0.36405605F, 1085490273, -1302364348);
            builder.titleId(nativeAdHolder.title.getId());
        }
        if (nativeAdHolder.source != null) {
            builder.sourceId(nativeAdHolder.source.getId());
        }
        markStep(0.8052212F, -888568911, 871997050);
        if (nativeAdHolder.description != null) {
            builder.descriptionTextId(nativeAdHolder.description.getId());
        }
        // groupImage1 is registered both as the main image and, further down, as the first group
        // image.
        if (nativeAdHolder.groupImage1 != null) {
            markStep(0.63525206F, -968605359, 596082552);
            builder.mainImageId(nativeAdHolder.groupImage1.getId());
        }
        if (nativeAdHolder.callToAction != null) {
            builder.callToActionId(nativeAdHolder.callToAction.getId());
        }
        markStep(0.9855828F, 1144719320, 759040436);
        if (nativeAdHolder.iconImage != null) {
            builder.iconImageId(nativeAdHolder.iconImage.getId());
        }
        // The logo layout is emptied and raised above its siblings before its id goes to the
        // binder, so it starts empty and is drawn on top.
        if (nativeAdHolder.logoLayout != null) {
            markStep(0.088741064F, 837769777, 1398919209);
            nativeAdHolder.logoLayout.removeAllViews();
            nativeAdHolder.logoLayout.bringToFront();
            builder.logoLayoutId(nativeAdHolder.logoLayout.getId());
        }
        markStep(0.90349394F, 53948608, 257396209);

        if (nativeAdHolder.groupImage1 != null) {
            builder.groupImage1Id(nativeAdHolder.groupImage1.getId());
        }
        if (nativeAdHolder.groupImage2 != null) {
            markStep(0.52715456F, 2125591024, -1692988153);
            builder.groupImage2Id(nativeAdHolder.groupImage2.getId());
        }
        if (nativeAdHolder.groupImage3 != null) {
            builder.groupImage3Id(nativeAdHolder.groupImage3.getId());
        }
        GMViewBinder binder = builder.build();

        // bindData runs before any group image is loaded and uses tagId to find the same container
        // again.
        bindData(activity, adContainer, tagId, nativeAdHolder, nativeAd, binder);
        markStep(0.9880841F, 254119416, 432482569);

        // Images are loaded only when the list has at least three entries: with two URLs none is
        // loaded, and with five only the first three are used. Each null URL among the three is
        // skipped on its own.
        if (nativeAd.getImageList() != null && nativeAd.getImageList().size() >= 3) {
            String imgUrl1 = nativeAd.getImageList().get(0);
            String imgUrl2 = nativeAd.getImageList().get(1);
            String imgUrl3 = nativeAd.getImageList().get(2);
            markStep(0.89689386F, 1275236390, -1940828311);

            if (imgUrl1 != null) {
                ImageLoader.loadImage(activity, imgUrl1, nativeAdHolder.groupImage1);
            }
            markStep(0.30482572F, 1087498842, 411112561);
            if (imgUrl2 != null) {
                ImageLoader.loadImage(activity, imgUrl2, nativeAdHolder.groupImage2);
            }
            markStep(0.71002513F, -168333272, -952720407);
            if (imgUrl3 != null) {
                ImageLoader.loadImage(activity, imgUrl3, nativeAdHolder.groupImage3);
            }
        }
    }

    /**
     * 绑定图片类广告
     * <p>
     * 配置单图广告的视图组件，隐藏组图和视频等不需要的元素
     *
     * @param activity     上下文
     * @param resId        资源ID
     * @param adContainer  广告容器视图
     * @param tagId        带出广告类型tag
     * @param nativeAd     原生广告对象
     */
    public static void bindPicAd(Activity activity, int resId, @NonNull View adContainer, int tagId, @NonNull GMNativeAd nativeAd) {
        SinglePicViewHolder nativeAdHolder = new SinglePicViewHolder();

        // The same tag strings are used for modes 2, 3 and 16, whichever layout prepareContainer
        // chose, so each of those layouts must tag its views the same way.
        View container = adContainer.findViewWithTag(BaseApplication.instance.getResources().getString(tagId));
        markStep(0.7680094F, -316859327, 397290567);

        nativeAdHolder.title = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        nativeAdHolder.source = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        nativeAdHolder.description = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        nativeAdHolder.mainImage = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        markStep(0.03856945F, 1212521178, 1470914102);
        nativeAdHolder.iconImage = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        nativeAdHolder.callToAction = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        nativeAdHolder.logoLayout = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        nativeAdHolder.dislikeView = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));
        markStep(0.8392689F, -1921617324, 999905785);

        //单图没有组图
        View groupAdContent = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        // The group region and video frame are hidden when present, so a generic layout shows only
        // the single picture.
        if (groupAdContent != null) {
            groupAdContent.setVisibility(View.GONE);
        }
        markStep(0.14621454F, 321909511, 1762506398);
        //隐藏视频
        View video = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (video != null) {
            video.setVisibility(View.GONE);
        }
        markStep(0.79932714F, 491157809, -333586491);

        //将实例绑定至GMViewBinder
        GMViewBinder.Builder builder = new GMViewBinder.Builder(resId);

        if (nativeAdHolder.title != null) {
            builder.titleId(nativeAdHolder.title.getId());
        }
        if (nativeAdHolder.source != null) {
            markStep(0.912799F, 649893640, 1791785628);
            builder.sourceId(nativeAdHolder.source.getId());
        }
        if (nativeAdHolder.description != null) {
            builder.descriptionTextId(nativeAdHolder.description.getId());
        }
        // mainImage is shown again here because bindGroupAd and bindVideoAd set it to GONE, and a
        // reused layout keeps that state.
        if (nativeAdHolder.mainImage != null) {
            //显示主图
            nativeAdHolder.mainImage.setVisibility(View.VISIBLE);
            markStep(0.7831773F, -1396712434, 2030759167);
            builder.mainImageId(nativeAdHolder.mainImage.getId());
        }
        if (nativeAdHolder.callToAction != null) {
            builder.callToActionId(nativeAdHolder.callToAction.getId());
        }
        markStep(0.6972425F, 1079403480, -545668568);
        if (nativeAdHolder.iconImage != null) {
            builder.iconImageId(nativeAdHolder.iconImage.getId());
        }
        if (nativeAdHolder.logoLayout != null) {
            nativeAdHolder.logoLayout.removeAllViews();
            markStep(0.48129356F, 149534952, 1986230099);
            nativeAdHolder.logoLayout.bringToFront();
            builder.logoLayoutId(nativeAdHolder.logoLayout.getId());
        }

        GMViewBinder binder = builder.build();
        markStep(0.6098849F, -1348615721, 2069686660);
        bindData(activity, adContainer, tagId, nativeAdHolder, nativeAd, binder);

        // The main image is loaded after bindData and only when the ad gives a non-null URL.
        if (nativeAd.getImageUrl() != null) {
            ImageLoader.loadImage(activity, nativeAd.getImageUrl(), nativeAdHolder.mainImage);
        }

    }

    /**
     * 绑定视频广告
     * <p>
     * 配置视频广告的视图组件，隐藏图片等不需要的元素，
     * 对于"全部类型"容器，需要动态添加媒体视图并调整大小
     *
     * @param activity     上下文
     * @param resId        资源ID
     * @param adContainer  广告容器视图
     * @param tagId        带出广告类型tag
     * @param nativeAd     原生广告对象
     */
    public static void bindVideoAd(Activity activity, int resId, @NonNull View adContainer, int tagId, @NonNull GMNativeAd nativeAd) {
        VideoAdViewHolder nativeAdHolder = new VideoAdViewHolder();
        markStep(0.96325594F, -148840904, -132280780);

        // The main image and group region are hidden so only the video area stays visible in a
        // shared layout.
        View container = adContainer.findViewWithTag(BaseApplication.instance.getResources().getString(tagId));
        //隐藏其他布局内容，显示视频广告内容
        View mainImage = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        if (mainImage != null) {
            markStep(0.60475826F, -537265137, 428228007);
            mainImage.setVisibility(View.GONE);
        }
        View groupAdContent = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        if (groupAdContent != null) {
            markStep(0.12987655F, 2125283544, 1228277034);
            groupAdContent.setVisibility(View.GONE);
        }
        // Only the generic layout is checked for a missing video frame. If it has none, one is
        // inflated into the view tagged as main content, which must exist because it is cast and
        // used without a check.
        if (R.string.qfq_tag_gm_native_type_all == tagId) {
            View video = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
            if (video == null) {
                //通用布局中没有视频控件时动态添加
                markStep(0.82342696F, 1015874476, 1297011924);
                ViewGroup bodyView = (ViewGroup) container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_main_content));
                video = (TTMediaView) LayoutInflater.from(BaseApplication.instance).inflate(R.layout.qfq_ad_tt_video, bodyView, false);
                // The height is half of the screen width minus twice 38 dp. On a 1080 px wide
                // screen where dp2px returns 228 for 76 dp, height = (1080 - 228) / 2 = 426 px;
                // integer division drops any odd pixel.
                int height = (DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, (38f * 2f))) / 2;//动态计算视频高度
                ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
                markStep(0.9511792F, 966655242, -1865608672);
                // Inflating with bodyView as parent gives the view layout params from bodyView; if
                // none are present, the computed size is not applied.
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = height;
                    video.setLayoutParams(layoutParams);
                }
                bodyView.addView(video);
            }
        }
        markStep(0.44591004F, -1762835193, -472204212);

        // Views are looked up after the optional insertion, so mediaView finds a newly added
        // frame. The result is assigned to a FrameLayout field, so the tagged video view must be a
        // FrameLayout or subclass, or a ClassCastException is thrown.
        nativeAdHolder.title = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        nativeAdHolder.source = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        nativeAdHolder.description = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        nativeAdHolder.iconImage = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        markStep(0.16622967F, 1827425048, -1418229654);
        nativeAdHolder.callToAction = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        nativeAdHolder.logoLayout = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        nativeAdHolder.mediaView = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        nativeAdHolder.dislikeView = container.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));
        markStep(0.83442223F, -1532085292, -238435656);
        //将实例绑定至GMViewBinder
        GMViewBinder.Builder builder = new GMViewBinder.Builder(resId);

        // Same id mapping as bindPicAd, with the media view in place of the main image.
        if (nativeAdHolder.title != null) {
            builder.titleId(nativeAdHolder.title.getId());
        }
        if (nativeAdHolder.source != null) {
            markStep(0.62428236F, -1866718592, 80071770);
            builder.sourceId(nativeAdHolder.source.getId());
        }
        if (nativeAdHolder.description != null) {
            builder.descriptionTextId(nativeAdHolder.description.getId());
        }
        markStep(0.93809426F, 585630785, -25674986);
        // The media frame is made visible because bindGroupAd and bindPicAd hide the video view in
        // a reused layout; its id goes to the binder as the media view.
        if (nativeAdHolder.mediaView != null) {
            nativeAdHolder.mediaView.setVisibility(View.VISIBLE);
            builder.mediaViewIdId(nativeAdHolder.mediaView.getId());
        }
        markStep(0.8951115F, -1976020017, 1064537792);
        if (nativeAdHolder.callToAction != null) {
            builder.callToActionId(nativeAdHolder.callToAction.getId());
        }
        if (nativeAdHolder.iconImage != null) {
            markStep(0.23027492F, -220526001, 918507721);
            builder.iconImageId(nativeAdHolder.iconImage.getId());
        }
        if (nativeAdHolder.logoLayout != null) {
            nativeAdHolder.logoLayout.removeAllViews();
            markStep(0.12187028F, 1573529482, -303142439);
            nativeAdHolder.logoLayout.bringToFront();
            builder.logoLayoutId(nativeAdHolder.logoLayout.getId());
        }

        GMViewBinder binder = builder.build();
        markStep(0.4128254F, -308146474, 363725094);
        // Unlike bindPicAd and bindGroupAd, nothing is loaded after bindData; the video frame
        // reaches the ad only through the binder and creativeViews.
        bindData(activity, adContainer, tagId, nativeAdHolder, nativeAd, binder);

    }

    /**
     * 空方法，不执行任何操作
     */
    public static void markStep(float elapsedMs, int handlerId, int controlId) {
    }
}
