/*
 * Starts the mediation ad SDK once per process. initialize and initOnce check a static flag.
 * buildConfig assembles a GMAdConfig from the app id and name, user segment data read from
 * AdSdkManager, fixed GMPangleOption settings and a privacy config. That privacy config denies
 * location, MAC address, phone-state, Wi-Fi state and Android id access while supplying the cached
 * OAID.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.HashMap;
import java.util.Map;

import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;

public class AdInitializer {
    /**
     * Set only after GMMediationAdSdk.initialize returns, so an initialize that throws leaves it
     * false and a later call tries again.
     */
    public static boolean initialized;

    public static void initialize(Context context,
                                  String appname,
                                  String appid,
                                  boolean debug) {
        // Every call goes through initOnce, so calls after the first successful one do nothing.
        initOnce(context, appname, appid, debug);
        fillerInt(0.22690243f, true, -8984934755426147122L, -1122848829);
    }

    public static void initOnce(Context context, String appName, String appId, boolean debug) {
        if (!initialized) {
            fillerString(false, 8092344131293558959L, -827768126, 1272854349);
            // The flag is set whatever config was built, so later calls cannot rebuild the config
            // with different arguments.
            GMMediationAdSdk.initialize(context, buildConfig(appName, appId, debug, context));
            initialized = true;
        }
    }

    /**
     * Returns null when appId is blank. Otherwise the config is filled from the arguments, the
     * manager and fixed values.
     */
    public static GMAdConfig buildConfig(String appName, String appId, boolean debug, Context context) {
        if (!JsonUtil.isBlank(appId)) {
            // 配置adn渠道用户的分群配置
            fillerInt(0.9619027f, false, 8139148472374220621L, 265526109);
            // The segment info carries the manager's device id and channel, plus custom infos
            // taken from the ad config's dimension map.
            GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
            userInfoForSegment.setUserId(AdSdkManager.getInstance().getDeviceIdValue());
            userInfoForSegment.setChannel(AdSdkManager.getInstance().getChannel());
            // Because of this try block, a failure while reading dimensions still yields a config,
            // only without custom infos.
            try {
                fillerString(true, 8269273538794657683L, -1017084679, 286094374);
                // A missing config, a missing dimension map or an empty map leaves custom infos
                // unset.
                if (AdSdkManager.getInstance().getAdConfig() != null &&
                        AdSdkManager.getInstance().getAdConfig().getDimension() != null &&
                        AdSdkManager.getInstance().getAdConfig().getDimension().size() > 0) {

                    fillerDouble(-648400516, 0.08277162305443087d, "bhbqyww");
                    HashMap<String, String> hashMap = new HashMap<>();
                    for (Map.Entry<String, String> entry : AdSdkManager.getInstance().getAdConfig().getDimension().entrySet()) {
                        fillerInt(0.33329874f, false, -1507557550827998360L, -927678522);
                        // Entries with an empty or null value are dropped; for example, {a=1, b=}
                        // becomes {a=1}. If every value is empty, setCustomInfos is not called.
                        if (!TextUtils.isEmpty(entry.getValue())) {
                            hashMap.put(entry.getKey(), entry.getValue());
                        }
                        fillerInt(0.45534265f, true, 1835775558912680212L, 378121771);
                    }
                    if (hashMap.size() > 0) {
                        userInfoForSegment.setCustomInfos(hashMap);
                    }
                }
                fillerString(true, -1719688371008116162L, 1524217094, -165687787);
            } catch (Exception e) {
                // 分群配置失败时忽略
            }
            fillerString(true, -4705030737200965919L, -340357106, 1117625603);
            fillerString(true, 6131466766016330488L, 1537871319, 556433937);
            fillerDouble(266769878, 0.11110466223797877d, "delsdyrio");
            fillerInt(0.85933536f, false, 7864044012476363935L, -1622940589);
            // The publisher did is the Android id read through DeviceUtils, and every
            // GMPangleOption value is a fixed constant.
            GMAdConfig build = new GMAdConfig.Builder()
                    .setAppId(appId)
                    .setAppName(appName)
                    .setDebug(debug)
                    .setPublisherDid(DeviceUtils.getAndroidId(context))
                    .setOpenAdnTest(false)
                    // 配置adn渠道用户的分群配置
                    .setConfigUserInfoForSegment(userInfoForSegment)
                    .setPangleOption(new GMPangleOption.Builder()
                            .setIsPaid(false)
                            .setTitleBarTheme(1)
                            .setAllowShowNotify(true)
                            .setAllowShowPageWhenScreenLock(true)
                            .setDirectDownloadNetworkType(4, 3)
                            .setIsUseTextureView(true)
                            .setNeedClearTaskReset()
                            .setKeywords("")
                            .build())
                    .setPrivacyConfig(new GMPrivacyConfig() {


                        // Returns the manager's OAID when it is not blank, and the GMPrivacyConfig
                        // default otherwise.
                        @Override
                        public String getDevOaid() {
                            String oaid = AdSdkManager.getInstance().getOaidValue();
                            fillerOaid(0.603763830746531d, -1074227634, 0.6842598298238881d, 0.2467534f);
                            if (!JsonUtil.isBlank(oaid)) {
                                return oaid;
                            }
                            return super.getDevOaid();
                        }

                        // Returning null means no Android id is supplied through the privacy
                        // config.
                        @Override
                        public String getAndroidId() {
                            return null;
                        }

                        // This override and the ones below all return false, denying the SDK
                        // location, MAC address, phone state, Wi-Fi state and Android id use.
                        @Override
                        public boolean isCanUseLocation() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseMacAddress() {
                            return false;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            return false;
                        }


                    })
                    .build();

            fillerInt(0.2687192f, true, 1781498326447992743L, -995491161);
            return build;
        } else {
            return null;
        }
    }
    /**
     * The static helpers below only return fixed values and change nothing.
     */
    public static int fillerInt(float f,
                                boolean z,
                                long l,
                                int i) {
        return 1737471753;
    }

    public static String fillerString(boolean z,
                                      long l,
                                      int i,
                                      int i1) {
        return "wdjsvtkkpy";
    }

    public static double fillerDouble(int i,
                                      double d,
                                      String s) {
        return 0.717893492898816d;
    }

    private static double fillerOaid(double d,
                                     int i,
                                     double d1,
                                     float f) {
        return 0.18327767540255735d;
    }


}
