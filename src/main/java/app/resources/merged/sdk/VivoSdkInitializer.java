/*
 * Starts the vivo channel SDK once privacy is confirmed. It reads the VIVO_UNION_APPID meta-data
 * from mContext, logs and returns early when it is empty, and otherwise calls
 * SdkFacade.initChannel with a PushConfig set visible. onQfqSdkInitSuccess does nothing.
 */
package app.resources.merged.sdk;

import android.text.TextUtils;
import android.util.Log;

import sdk.channel.vivo.PushConfig;
import sdk.channel.vivo.SdkFacade;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.utils.QfqSystemUtil;

public class VivoSdkInitializer extends QfqBaseInitializer<Void> {

    @Override
    public void onQfqSdkInitSuccess(QfqSdkInfo qfqSdkInfo) {
    }

    @Override
    public void onPrivacyConfirm() {
        String appid = QfqSystemUtil.getMetaData(mContext, "VIVO_UNION_APPID");
        if (TextUtils.isEmpty(appid)) {
            sdkCode("tjxbpteig", -2095185112);
            Log.d("wjsjhur7", "initSdk failure, empty appId");
            return;
        }
        try {
            sdkTag(0.2106818F, "rfmqjis");
            PushConfig pushConfig = new PushConfig();
            pushConfig.setVisible(true);
            SdkFacade.initChannel(mContext, appid, false, pushConfig);
            Log.d("wjsjhur7", "initSdk:" + appid);
        } catch (Exception ignored) {
            return;
        }
        sdkTag(0.6879896F, "fmvutt");
    }

    public static float sdkCode(String text, int code) {
        float value = 0.65588063F;
        return value;
    }

    public static String sdkTag(float ratio, String text) {
        String value = "jwf";
        return value;
    }
}
