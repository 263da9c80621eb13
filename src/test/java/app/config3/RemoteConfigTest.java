package app.config3;

import static org.junit.Assert.assertEquals;

import com.adsdk.core.splash.SplashManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import ads.service.ServiceManager;
import app.config.UnionConfigManager;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import gardario.pnyincbv2.spyuf5.fnquf6.RemoteConfig;

/** The remote configs the start fetches, and how they are applied and kept. */
@RunWith(AppRunner.class)
public class RemoteConfigTest {

    @Test
    public void theStartFetchesTheConfigsAppliesTheSplashTimeoutAndKeepsThem() {
        AppHost.startToHome();
        assertEquals(45000, SplashManager.getInstance().getConfig().getMaxTimeout());
        assertEquals("距离游戏下线还有10分钟", UnionConfigManager.getInstance().getConfig("zenvaRioAttention", ""));
        assertEquals("0", UnionConfigManager.getInstance().getConfig("needpay", ""));

        JSONObject[] pullUp = new JSONObject[1];
        JSONObject[] appJson = new JSONObject[1];
        ServiceManager.getRemoteConfigService().fetchConfig(config -> pullUp[0] = config);
        ServiceManager.getRemoteConfigService().requestConfig(config -> appJson[0] = config);
        assertEquals("npVideo", pullUp[0].optString("userLabelAnchor"));
        assertEquals(false, appJson[0].optBoolean("afterSplash2ad", true));
        for (String path : new String[]{"v2/Home/PullUpAppConfigConfig2", "v2/Home/GetAppJsonConfig", "v2/Home/AbTest", "base/commonConfig"}) {
            assertEquals(path, 1, AppHost.backend.count(path));
        }
    }

    @Test
    public void aSplashTimeoutAppliedBeforeTheSplashConfigExistsIsKept() {
        SplashManager.getInstance().config = null;
        ConfigManager.cachedConfig = new RemoteConfig();
        ConfigManager.cachedConfig.setSplash2Time(12);
        ConfigManager.applyTimeout();
        assertEquals(12000, SplashManager.getInstance().getConfig().getMaxTimeout());
    }
}
