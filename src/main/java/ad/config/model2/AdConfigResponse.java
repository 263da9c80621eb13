/*
 * Holds an ad configuration response as a tree of plain beans: getModel exposes an AdConfigModel,
 * which carries lists of PlatformBean, PositionBean and PriorityBean, two UnitedEnable switch
 * sets, a string map and scalar settings, and each PositionBean nests an Originalities and a
 * PriorityBean. Every setter stores its argument, and many then call a static helper of their own
 * class whose result is discarded; each of those helpers either has an empty body or returns a
 * fixed literal whatever its arguments, so no setter changes anything but its own field. All
 * nested beans except PlatformBean are inner classes, so creating one needs an enclosing
 * AdConfigResponse instance, as in response.new PositionBean(). The beans impose no call order:
 * any setter may run in any order, and unset fields keep Java defaults (0, null).
 */
package ad.config.model2;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Response type built on BaseResponse whose only own instance state is the model reference; the
 * nested classes describe the shape of that model.
 */
public class AdConfigResponse extends BaseResponse {

    /**
     * model
     */
    private AdConfigModel model;

    /**
     * Returns the stored model reference itself, not a copy, so changes made through it are seen
     * by every holder of this response; it is null until a model has been assigned.
     */
    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Takes no input and returns the same long literal on every call, so callers may treat it as a
     * constant.
     */
    public static long baseId() { return -2954176227064179402L; }

    /**
     * None of the three arguments affects the result: the method returns one fixed int for any
     * name, ratio or id, including a null name.
     */
    public static int fetchCode(String name, float ratio, long id) { return -803538078; }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * 联运上下游配置
     */
    public class UnitedEnable {
        /**
         * Each enable switch is an int rather than a boolean, so callers decide which values count
         * as on; a fresh instance reads 0 for every switch until its setter runs.
         */
        private int bannerEnable;
        private int feedEnable;
        private int fullscreenEnable;
        private int interactionEnable;
        private int interactionfullEnable;
        private int rewardEnable;
        /**
         * The only non-int member of UnitedEnable; it stays null until setSplashBottomCode is
         * called, and the setter accepts null or empty strings without checks.
         */
        private String splashBottomCode;
        private int splashEnable;

        public int getBannerEnable() {
            return bannerEnable;
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public int getInteractionfullEnable() {
            return interactionfullEnable;
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public int getSplashEnable() {
            return splashEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
            // The helper call returns false for every input and the result is dropped, so storing
            // feedEnable is the whole effect; the fullscreen, interactionfull and splash setters
            // follow the same pattern with other arguments.
            applyEnableFlag(-518322718, false, 0.4022441F, 2107023172);
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
            applyEnableFlag(-183032658, true, 0.28763908F, 1065085417);
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
        }

        public void setInteractionfullEnable(int interactionfullEnable) {
            this.interactionfullEnable = interactionfullEnable;
            applyEnableFlag(-2007322225, true, 0.9340703F, 334994938);
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
            applyEnableFlag(-1485965429, true, 0.71640086F, 1166011290);
        }

        /**
         * Ignores all four parameters and returns false in every case; being static inside an
         * inner class, it needs a language level that permits static members in inner classes.
         */
        public static boolean applyEnableFlag(int code, boolean enabled, float ratio, int mask) {

            return false;
        }
    }

    /**
     * Per-network creative settings for one position: each network has a value and a matching
     * Style value, all ints that default to 0 and carry no range checks.
     */
    public class Originalities {

        private int csj;
        private int csjStyle;
        private int dk;
        private int dkStyle;
        private int gdt;
        private int gdtStyle;
        private int ks;
        private int ksStyle;
        private int official;
        private int officialStyle;
        private int ow;
        private int owStyle;
        private int to;
        private int toStyle;

        public int getCsj() {
            return csj;
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public int getDk() {
            return dk;
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public int getGdt() {
            return gdt;
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public int getKs() {
            return ks;
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public int getOfficial() {
            return official;
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public int getOw() {
            return ow;
        }

        public int getOwStyle() {
            return owStyle;
        }

        public int getTo() {
            return to;
        }

        public int getToStyle() {
            return toStyle;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            // logTrackEvent has an empty body, so after csj is stored this call leaves every field
            // as it was; setGdtStyle, setKsStyle and setTo make the same kind of call.
            logTrackEvent("utm", 0.23400557F, -1570037009);
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
            // buildKey returns one fixed string literal for any arguments and the result is
            // discarded, so only csjStyle changes here; setDk and setOw do the same.
            buildKey(0.2825117F, 0.943322F, 1306852396091209085L);
        }

        public void setDk(int dk) {
            this.dk = dk;
            buildKey(0.88695055F, 0.252303F, -9193288879645387601L);
        }

        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            // markDirty returns a fixed long whatever strings it gets and that value is dropped,
            // so no dirty state is kept anywhere in this class.
            markDirty("cvlwfwt", "vhtjf");
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
            logTrackEvent("vghjjijjdw", 0.504928F, 424628913);
        }

        public void setKs(int ks) {
            this.ks = ks;
            markDirty("gawg", "hyfrlkve");
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
            logTrackEvent("nwrko", 0.5023518F, -948021060);
        }

        public void setOfficial(int official) {
            this.official = official;
            // resolveWeight returns one fixed int regardless of the flag, both ints and the ratio;
            // the value is not stored, so official is the only field updated.
            resolveWeight(false, 1267455587, 465515914, 0.10752730830041368);
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
        }

        public void setOw(int ow) {
            this.ow = ow;
            buildKey(0.03186643F, 0.45001894F, 4601791873965371148L);
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            markDirty("pxvxdibln", "bksc");
        }

        public void setTo(int to) {
            this.to = to;
            logTrackEvent("atjcoadnwc", 0.43466628F, -2143582693);
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
        }

        /**
         * Empty body: calling it with any name, including null, has no effect and throws nothing.
         */
        public static void logTrackEvent(String name, float ratio, int code) {

        }

        /**
         * Returns the same string literal for every combination of the two floats and the seed.
         */
        public static String buildKey(float first, float second, long seed) {

            return "uii";
        }

        /**
         * Empty body, so any code and ratio, including NaN, are accepted and ignored.
         */
        public static void adjustRatio(int code, double ratio) {

        }

        /**
         * The parameters do not take part in the result; a caller gets the same int for any input.
         */
        public static int resolveWeight(boolean enabled, int first, int second, double ratio) {

            return -723937356;
        }

        /**
         * Both strings are ignored, so null arguments are accepted and the same long comes back
         * each time.
         */
        public static long markDirty(String first, String second) { return 2209440666360462875L; }
    }

    /**
     * Priority settings shared by position entries and the model's priority list: one int per
     * network, a type code and an int array.
     */
    public class PriorityBean {

        private int csj;
        private int dk;
        private int gdt;
        private int ks;
        /**
         * The array is held by reference: setNewPriority keeps the caller's array and
         * getNewPriority returns that same array, so writes through either side show up in the
         * other, and null is a legal stored value.
         */
        private int[] newPriority;
        private int official;
        private int ow;
        private int to;
        private int type;

        public int getCsj() {
            return csj;
        }

        public int getDk() {
            return dk;
        }

        public int getGdt() {
            return gdt;
        }

        public int getKs() {
            return ks;
        }

        public int[] getNewPriority() {
            return newPriority;
        }

        public int getOfficial() {
            return official;
        }

        public int getOw() {
            return ow;
        }

        public int getTo() {
            return to;
        }

        public int getType() {
            return type;
        }

        public void setCsj(int csj) {
            this.csj = csj;
        }

        public void setDk(int dk) {
            this.dk = dk;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            // weightFor returns one fixed double and the result is discarded, so only gdt changes;
            // setKs, setOfficial, setOw and setType follow the same pattern.
            weightFor(false, 0.21045756122446924, true);
        }

        public void setKs(int ks) {
            this.ks = ks;
            weightFor(true, 0.7533739881461102, true);
        }

        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
        }

        public void setOfficial(int official) {
            this.official = official;
            weightFor(false, 0.6137459376267023, false);
        }

        public void setOw(int ow) {
            this.ow = ow;
            weightFor(true, 0.5016581074816499, false);
        }

        public void setTo(int to) {
            this.to = to;
        }

        public void setType(int type) {
            this.type = type;
            weightFor(true, 0.30553993828450676, false);
        }

        /**
         * Returns the same float literal for any ratio, flag and seed.
         */
        public static float scoreRatio(double ratio, boolean enabled, long seed) {

            return 0.8958029F;
        }

        /**
         * The three parameters are ignored and the same double is returned on every call.
         */
        public static double weightFor(boolean enabled, double ratio, boolean strict) {

            return 0.46560929712940935;
        }
    }

    /**
     * One ad position: per-network slot codes as Strings, each with an int render type, union
     * codes with int enable flags, a description and cache setting, plus a nested Originalities
     * and PriorityBean.
     */
    public class PositionBean {

        private String boardName;
        private String boardToken;
        private int cache;
        private String code;
        private String csj;
        private int csjRenderType;
        private String csj_un;
        private int csj_unEnable;
        private String desc;
        private String dk;
        private String gdt;
        private int gdtRenderType;
        private String ks;
        private int ksRenderType;
        private String official;
        private int officialRenderType;
        /**
         * Stored by reference with no copy, so an Originalities instance set here can be shared by
         * several positions and edited through any of them.
         */
        private Originalities originalities;
        private String ow;
        private int owRenderType;
        /**
         * Same reference rules as originalities: setPriority2020 keeps the given PriorityBean and
         * getPriority2020 returns it unchanged, or null if never set.
         */
        private PriorityBean priority2020;
        private String top_un;
        private int top_unEnable;
        private int type;

        public String getBoardName() {
            return boardName;
        }

        public String getBoardToken() {
            return boardToken;
        }

        public int getCache() {
            return cache;
        }

        public String getCode() {
            return code;
        }

        public String getCsj() {
            return csj;
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public String getCsj_un() {
            return csj_un;
        }

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public String getDesc() {
            return desc;
        }

        public String getDk() {
            return dk;
        }

        public String getGdt() {
            return gdt;
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public String getKs() {
            return ks;
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public String getOfficial() {
            return official;
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public Originalities getOriginalities() {
            return originalities;
        }

        public String getOw() {
            return ow;
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public String getTop_un() {
            return top_un;
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public int getType() {
            return type;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            // computeStamp returns a fixed long and the value is dropped, so boardName is the only
            // field this setter changes; setCache, setDk, setKsRenderType, setOfficialRenderType
            // and setTop_un do the same.
            computeStamp();
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
            // formatLabel yields one fixed string for any ratio and the result is discarded,
            // leaving boardToken as the only change.
            formatLabel(0.65409905F);
        }

        public void setCache(int cache) {
            this.cache = cache;
            computeStamp();
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCsj(String csj) {
            this.csj = csj;
            formatLabel(0.124773145F);
        }

        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
            formatLabel(0.09774178F);
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDk(String dk) {
            this.dk = dk;
            computeStamp();
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
        }

        public void setKs(String ks) {
            this.ks = ks;
            // formatKey returns a fixed string that is not kept, so the stored ks value is the
            // setter's whole effect; setOfficial, setOwRenderType, setPriority2020 and setType do
            // the same.
            formatKey(0.73000515F);
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            computeStamp();
        }

        public void setOfficial(String official) {
            this.official = official;
            formatKey(0.7461575F);
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
            computeStamp();
        }

        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
        }

        public void setOw(String ow) {
            this.ow = ow;
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            formatKey(0.1771158F);
        }

        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
            formatKey(0.051525474F);
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
            computeStamp();
        }

        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
            formatLabel(0.6152747F);
        }

        public void setType(int type) {
            this.type = type;
            formatKey(0.53720105F);
        }

        /**
         * No inputs and no state read; each call gives the same long.
         */
        public static long computeStamp() { return -2575429022790211227L; }

        /**
         * The ratio does not influence the result; every call returns one string literal.
         */
        public static String formatLabel(float ratio) {

            return "bkb";
        }

        /**
         * Like formatLabel, the argument is ignored and the same literal comes back for any float,
         * NaN included.
         */
        public static String formatKey(float ratio) {

            return "xeucdpb";
        }
    }


    /**
     * Static nested class, so it can be built without a response instance, as new
     * AdConfigResponse.PlatformBean(). Holds one network's credentials (appKey, id, channel) and,
     * per ad format, a slot code String plus an int render type.
     */
    public static class PlatformBean {

        private String appKey;
        private String banner;
        private int bannerRenderType;
        private String channel;
        private String feed;
        private int feedRenderType;
        private String fullscreen;
        private int fullscreenRenderType;
        private String id;
        private String interaction;
        private int interactionRenderType;
        private String interactionfull;
        private int interactionfullRenderType;
        private String reward;
        private int rewardRenderType;
        private String splash;
        private int splashRenderType;

        public String getAppKey() {
            return appKey;
        }

        public String getBanner() {
            return banner;
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public String getChannel() {
            return channel;
        }

        public String getFeed() {
            return feed;
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public String getId() {
            return id;
        }

        public String getInteraction() {
            return interaction;
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public String getInteractionfull() {
            return interactionfull;
        }

        public int getInteractionfullRenderType() {
            return interactionfullRenderType;
        }

        public String getReward() {
            return reward;
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public String getSplash() {
            return splash;
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
            // buildSignature returns a fixed string for any arguments and the result is dropped,
            // so appKey is the only field this setter changes.
            buildSignature("hrkogq", 0.39494889979487313, 0.19547015F, -8862994352744159795L);
        }

        public void setBanner(String banner) {
            this.banner = banner;
            // baseRatio reads no state and returns a fixed double that is discarded; several other
            // setters here use the same call and likewise change only their own field.
            baseRatio();
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            // isReady returns true on every call and the result is ignored, so no readiness state
            // exists to be checked.
            isReady();
        }

        public void setFeed(String feed) {
            this.feed = feed;
            baseRatio();
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            // computeDelay returns the same double whatever name, flag or ratio it gets, and the
            // value is not stored.
            computeDelay("yywbb", true, 0.0021813986360130766);
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
            computeDelay("nfvxrkhfa", false, 0.013251143790859121);
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            baseRatio();
        }

        public void setId(String id) {
            this.id = id;
            // hashSlot ignores its name and ratio and returns a fixed int; nothing is hashed into
            // this bean.
            hashSlot("rbmnf", 0.3952255692152804);
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
            hashSlot("mcxfwhle", 0.2384208167138392);
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            computeDelay("wdofrp", true, 0.1953989597880419);
        }

        public void setInteractionfull(String interactionfull) {
            this.interactionfull = interactionfull;
            baseRatio();
        }

        public void setInteractionfullRenderType(int interactionfullRenderType) {
            this.interactionfullRenderType = interactionfullRenderType;
            computeDelay("eggfnkwouf", false, 0.16815380440269434);
        }

        public void setReward(String reward) {
            this.reward = reward;
            isReady();
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
            baseRatio();
        }

        public void setSplash(String splash) {
            this.splash = splash;
            baseRatio();
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
            baseRatio();
        }

        /**
         * Returns one double literal; a null name or negative ratio changes nothing.
         */
        public static double computeDelay(String name, boolean enabled, double ratio) {

            return 0.25263544863601906;
        }

        /**
         * Gives the same int for every name and ratio, so it cannot be used to spread values over
         * slots.
         */
        public static int hashSlot(String name, double ratio) {

            return 1178842269;
        }

        /**
         * No parameters and no state; the returned double is constant.
         */
        public static double baseRatio() {

            return 0.6708743857646043;
        }

        /**
         * Always returns true, independent of whether any field of the bean has been set.
         */
        public static boolean isReady() {

            return true;
        }

        /**
         * All four parameters are ignored; the result is one fixed string literal.
         */
        public static String buildSignature(String name, double ratio, float weight, long seed) {

            return "ibn";
        }
    }

    /**
     * Top-level payload of the response: scalar switches and identifiers, a string map, the
     * platform, position and priority lists, two UnitedEnable switch sets and an AppConfig
     * template. Fields declared after the getters behave the same as the others, since field order
     * does not matter for instance access.
     */
    public class AdConfigModel {

        /**
         * ab_test_groups
         */
        private String ab_test_groups;
        /**
         * activity_platform
         */
        private String activity_platform;
        /**
         * adPopConfirm
         */
        private int adPopConfirm;
        /**
         * adTurn
         */
        private int adTurn;
        /**
         * aid
         */
        private String aid;
        /**
         * appId
         */
        private int appId;
        /**
         * barrel
         */
        private String barrel;
        /**
         * channel
         */
        private String channel;
        /**
         * csite
         */
        private String csite;
        /**
         * csj联运开关
         */
        private UnitedEnable csj_unEnable;
        /**
         * day
         */
        private int day;
        /**
         * dimension
         */
        private Map<String, String> dimension;
        /**
         * isForceWaterfall
         */
        private int isForceWaterfall;
        /**
         * off
         */
        private int off;
        /**
         * platform
         */
        private List<PlatformBean> platform;
        /**
         * platform_str
         */
        private String platform_str;
        /**
         * position
         */
        private List<PositionBean> position;
        /**
         * priority
         */
        private List<PriorityBean> priority;
        /**
         * register_time
         */
        private long register_time;

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public int getAdTurn() {
            return adTurn;
        }

        public String getAid() {
            return aid;
        }

        public int getAppId() {
            return appId;
        }

        public String getBarrel() {
            return barrel;
        }

        public String getChannel() {
            return channel;
        }

        public String getCsite() {
            return csite;
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        public int getDay() {
            return day;
        }

        /**
         * Returns the stored map itself; callers that modify it change this model's dimension for
         * every other reader.
         */
        public Map<String, String> getDimension() {
            return dimension;
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public int getOff() {
            return off;
        }

        /**
         * The platform, position and priority getters hand out the stored lists directly, with no
         * copy and no null replacement, so a never-set list reads as null.
         */
        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        public long getRegister_time() {
            return register_time;
        }

        /**
         * Reads template, which is declared below the getters; it is null until setTemplate runs.
         */
        public AppConfig getTemplate() {
            return template;
        }

        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public int getTurn() {
            return turn;
        }

        /**
         * template
         */
        private AppConfig template;
        /**
         * top联运开关
         */
        private UnitedEnable top_unEnable;
        /**
         * turn
         */
        private int turn;

        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
            // calcThreshold returns a fixed double for any three floats and the value is
            // discarded, so only ab_test_groups changes; setAdPopConfirm, setAdTurn and
            // setIsForceWaterfall use the same kind of call.
            calcThreshold(0.10044336F, 0.037552297F, 0.36967075F);
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            calcThreshold(0.060629904F, 0.11185372F, 0.20240182F);
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
            calcThreshold(0.17922813F, 0.4030409F, 0.8408723F);
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setAppId(int appId) {
            this.appId = appId;
            // describeState returns one string literal whatever its arguments, and the result is
            // not kept, so appId is the only update.
            describeState(0.1713841F, true, false, 0.7859169F);
        }

        public void setBarrel(String barrel) {
            this.barrel = barrel;
            // encodeRange returns a fixed long regardless of start and end, which are not checked
            // for order; the result is dropped.
            encodeRange(109260801, 1230588872);
        }

        public void setChannel(String channel) {
            this.channel = channel;
            // packWindow returns a fixed int for any seed and ratio, and the value goes unused
            // here.
            packWindow(-3511272720756051958L, 0.95145726F);
        }

        public void setCsite(String csite) {
            this.csite = csite;
            // mixSeeds gives the same double for any pair of seeds and the result is discarded, so
            // csite is the only field set.
            mixSeeds(1197115601736991972L, -4900338604879122481L);
        }

        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            mixSeeds(5393969109169053301L, -4316620189557248487L);
        }

        public void setDay(int day) {
            this.day = day;
            encodeRange(-779126801, -1209430757);
        }

        public void setDimension(Map<String, String> dimension) {
            // The map is kept by reference with no copy or null check, so later changes by the
            // caller show through getDimension.
            this.dimension = dimension;
            packWindow(472007718732872382L, 0.1737296F);
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
            calcThreshold(0.5172794F, 0.6751834F, 0.6027072F);
        }

        public void setOff(int off) {
            this.off = off;
            encodeRange(-1044435663, 773147132);
        }

        public void setPlatform(List<PlatformBean> platform) {
            // Keeps the caller's list object: adding or removing platforms through that list
            // afterwards alters this model, and null is accepted.
            this.platform = platform;
            packWindow(-8851510261498225675L, 0.80056304F);
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            mixSeeds(6783123827751880286L, -4749010343150887361L);
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
            mixSeeds(5532551576103970951L, 2229711426779067836L);
        }

        public void setPriority(List<PriorityBean> priority) {
            // Unlike most setters in this class, no helper runs after the store.
            this.priority = priority;
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
            describeState(0.120880544F, false, false, 0.8708923F);
        }

        public void setTemplate(AppConfig template) {
            this.template = template;
            describeState(0.6209047F, false, true, 0.18833601F);
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
            mixSeeds(-1950722222237581933L, -8843142306554107234L);
        }

        public void setTurn(int turn) {
            this.turn = turn;
            mixSeeds(-5942716078341780218L, 9193083856675377207L);
        }

        /**
         * The seed and ratio are ignored; the same int is returned every time.
         */
        public static int packWindow(long seed, float ratio) {

            return 72509463;
        }

        /**
         * Returns one fixed string for every combination of the two floats and two flags.
         */
        public static String describeState(float first, boolean enabled, boolean visible, float second) {

            return "mmpfuhs";
        }

        /**
         * All three floats are ignored, so the result does not depend on their order or sign.
         */
        public static double calcThreshold(float first, float second, float third) {

            return 0.3026461045230132;
        }

        /**
         * start and end are not compared or combined; any pair gives the same long.
         */
        public static long encodeRange(int start, int end) { return -5351311149016702008L; }

        /**
         * The two seeds do not take part in the result; the same double is returned for every
         * pair.
         */
        public static double mixSeeds(long first, long second) { return 0.5891750253882234; }
    }
}
