package ads.qfq.util;

import com.tencent.mmkv.MMKV;

import java.util.List;

import ad.config.model2.AdConfigResponse;
import ad.config.model2.AdInfo;
import app.ads2.AdSdkManager;

/**
 * 广告位查询：从服务端下发的广告配置中按广告位 code 和广告类型取出渠道、广告 id 和渲染方式
 *
 * 广告类型：0 信息流，1 开屏，2 横幅，3 插屏，4 激励视频，5 全屏视频，7 插全屏
 */
public class AdCache {

    /**
     * 平台 id（渠道的 appId），没有配置时为 null
     */
    public static String getValue(String channel) {
        AdConfigResponse.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config == null || config.getPlatform() == null || JsonUtil.isBlank(channel)) {
            return null;
        }
        for (AdConfigResponse.PlatformBean platform : config.getPlatform()) {
            if (platform != null && channel.equals(platform.getChannel())) {
                return platform.getId();
            }
        }
        return null;
    }

    /**
     * 兜底渠道的平台 id：没给渠道时为聚合的默认渠道 csj（穿山甲）
     */
    public static String getCacheId(String channel) {
        return getValue(JsonUtil.isBlank(channel) ? "csj" : channel);
    }

    public static String getCachedValue(String channel) {
        return getValue(channel);
    }

    public static String getAppId(String channel) {
        return getValue(channel);
    }

    /**
     * 按广告位 code 查找广告位配置
     */
    public static AdConfigResponse.PositionBean getPosition(String code) {
        AdConfigResponse.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config == null || config.getPosition() == null || JsonUtil.isBlank(code)) {
            return null;
        }
        for (AdConfigResponse.PositionBean position : config.getPosition()) {
            if (position != null && code.equals(position.getCode())) {
                return position;
            }
        }
        return null;
    }

    /**
     * 广告位的广告信息：聚合渠道（csj_un、top_un）按类型开关优先，其余渠道按优先级取第一个有广告 id 的
     */
    public static AdInfo getAdInfo(String code, int type) {
        AdConfigResponse.PositionBean position = getPosition(code);
        if (position == null) {
            return null;
        }
        AdConfigResponse.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (position.getCsj_unEnable() == 1 || isUnitedEnabled(config.getCsj_unEnable(), type)) {
            AdInfo info = slotOf(position, "csj_un");
            if (info != null) {
                return info;
            }
        }
        if (position.getTop_unEnable() == 1 || isUnitedEnabled(config.getTop_unEnable(), type)) {
            AdInfo info = slotOf(position, "top_un");
            if (info != null) {
                return info;
            }
        }
        AdConfigResponse.PriorityBean priority = position.getPriority2020();
        if (priority == null && config.getPriority() != null) {
            for (AdConfigResponse.PriorityBean item : config.getPriority()) {
                if (item != null && item.getType() == type) {
                    priority = item;
                    break;
                }
            }
        }
        String[] channels = {"csj", "gdt", "ks", "dk", "ow", "official"};
        AdInfo best = null;
        int bestPriority = Integer.MIN_VALUE;
        for (String channel : channels) {
            AdInfo info = slotOf(position, channel);
            if (info == null) {
                continue;
            }
            int value = priorityOf(priority, channel);
            // 优先级相同时保留先出现的渠道
            if (best == null || value > bestPriority) {
                best = info;
                bestPriority = value;
            }
        }
        return best;
    }

    /**
     * 查不到时用同类型的缓存广告位兜底
     */
    public static AdInfo getAdInfoOrDefault(String code, int type) {
        AdInfo info = getAdInfo(code, type);
        if (info == null) {
            info = getCachedInfo(type);
        }
        return info;
    }

    /**
     * 配置里标了缓存（cache 为 1）的同类型广告位
     */
    public static AdInfo getCachedInfo(int type) {
        AdConfigResponse.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config == null || config.getPosition() == null) {
            return null;
        }
        for (AdConfigResponse.PositionBean position : config.getPosition()) {
            if (position != null && position.getType() == type && position.getCache() == 1) {
                return getAdInfo(position.getCode(), type);
            }
        }
        return null;
    }

    /**
     * 兜底广告位：取广告位里 source 渠道的广告
     */
    public static AdInfo getBackupInfo(String code, String source, int type) {
        AdConfigResponse.PositionBean position = getPosition(code);
        if (position == null || JsonUtil.isBlank(source)) {
            return null;
        }
        return slotOf(position, source);
    }

    public static String getSourceName(String channel) {
        if (JsonUtil.isBlank(channel)) {
            return null;
        }
        return channel;
    }

    /**
     * 渠道的创意样式（originalities 中的 xxxStyle）
     */
    public static int getAdPlatform(String code, String channel) {
        AdConfigResponse.PositionBean position = getPosition(code);
        if (position == null || position.getOriginalities() == null || channel == null) {
            return 0;
        }
        AdConfigResponse.Originalities o = position.getOriginalities();
        switch (channel) {
            case "csj":
                return o.getCsjStyle();
            case "gdt":
                return o.getGdtStyle();
            case "ks":
                return o.getKsStyle();
            case "dk":
                return o.getDkStyle();
            case "ow":
                return o.getOwStyle();
            case "to":
            case "top_un":
                return o.getToStyle();
            case "official":
                return o.getOfficialStyle();
            default:
                return 0;
        }
    }

    /**
     * 渠道的创意开关（originalities 中的渠道值），弹窗用它决定关闭按钮的行为
     */
    public static int getChannelFlag(String code, String channel) {
        AdConfigResponse.PositionBean position = getPosition(code);
        if (position == null || position.getOriginalities() == null || channel == null) {
            return 0;
        }
        AdConfigResponse.Originalities o = position.getOriginalities();
        switch (channel) {
            case "csj":
            case "csj_un":
                return o.getCsj();
            case "gdt":
                return o.getGdt();
            case "ks":
                return o.getKs();
            case "dk":
                return o.getDk();
            case "ow":
                return o.getOw();
            case "to":
            case "top_un":
                return o.getTo();
            case "official":
                return o.getOfficial();
            default:
                return 0;
        }
    }

    public static int getCachedLimit(String code, String channel) {
        return getChannelFlag(code, channel);
    }

    public static int getAdType(String code, String channel) {
        return getChannelFlag(code, channel);
    }

    /**
     * 今天已展示的该类型视频次数（AdIndexManager 每天清零）
     */
    public static int getAdTypeValue(int type) {
        return MMKV.defaultMMKV().decodeInt("video_count_" + type);
    }

    public static boolean isUnitedEnabled(AdConfigResponse.UnitedEnable enable, int type) {
        if (enable == null) {
            return false;
        }
        switch (type) {
            case 0:
                return enable.getFeedEnable() == 1;
            case 1:
                return enable.getSplashEnable() == 1;
            case 2:
                return enable.getBannerEnable() == 1;
            case 3:
                return enable.getInteractionEnable() == 1;
            case 4:
                return enable.getRewardEnable() == 1;
            case 5:
                return enable.getFullscreenEnable() == 1;
            case 7:
                return enable.getInteractionfullEnable() == 1;
            default:
                return false;
        }
    }

    public static AdInfo slotOf(AdConfigResponse.PositionBean position, String channel) {
        String adId;
        int renderType;
        switch (channel) {
            case "csj":
                adId = position.getCsj();
                renderType = position.getCsjRenderType();
                break;
            case "csj_un":
                adId = position.getCsj_un();
                renderType = 0;
                break;
            case "top_un":
                adId = position.getTop_un();
                renderType = 0;
                break;
            case "gdt":
                adId = position.getGdt();
                renderType = position.getGdtRenderType();
                break;
            case "ks":
                adId = position.getKs();
                renderType = position.getKsRenderType();
                break;
            case "dk":
                adId = position.getDk();
                renderType = 0;
                break;
            case "ow":
                adId = position.getOw();
                renderType = position.getOwRenderType();
                break;
            case "official":
                adId = position.getOfficial();
                renderType = position.getOfficialRenderType();
                break;
            default:
                return null;
        }
        if (JsonUtil.isBlank(adId)) {
            return null;
        }
        AdInfo info = new AdInfo(adId, channel, renderType);
        info.setDesc(position.getDesc());
        return info;
    }

    public static int priorityOf(AdConfigResponse.PriorityBean priority, String channel) {
        if (priority == null) {
            return 0;
        }
        switch (channel) {
            case "csj":
                return priority.getCsj();
            case "gdt":
                return priority.getGdt();
            case "ks":
                return priority.getKs();
            case "dk":
                return priority.getDk();
            case "ow":
                return priority.getOw();
            case "official":
                return priority.getOfficial();
            default:
                return 0;
        }
    }
}
