/*
 * Process-wide registry of service providers keyed by name, plus a ReportPayload held as config.
 * registerService stores a provider under its getName value, and getService looks one up under the
 * requested interface's fully qualified name. A provider is therefore found only when the two
 * names match, such as "ads.service.RewardService", which is what the className helpers return.
 * The static getters wrap getService for each service interface and return null when nothing is
 * registered under that name.
 */
package ads.service;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Nullable;

import ads.report.ReportPayload;

import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {
    public static final ServiceManager instance = new ServiceManager();

    public final Map<String, ServiceBase> services;
    public ReportPayload config;

    public ServiceManager() {
        services = new HashMap<>();
    }

    public void init(Application app) {

    }

    public static ServiceManager getInstance() {
        return instance;
    }

    public static LaunchService getLaunchService() {
        return ServiceManager.getInstance().getService(LaunchService.class);
    }

    public static AdEventService getAdEventService() {
        return ServiceManager.getInstance().getService(AdEventService.class);
    }

    public static AuthService2 getAuthService() {
        AuthService2 service = ServiceManager.getInstance().getService(AuthService2.class);
        // A missing auth service also shows a toast, but null is still returned to the caller.
        if(service==null){
            ToastUtil.showToast("没有配置认证服务,请联系开发人员");
        }
        return service;
    }

    public static FlagService getFlagService() {
        return ServiceManager.getInstance().getService(FlagService.class);
    }

    public static RewardService getRewardService() {
        return ServiceManager.getInstance().getService(RewardService.class);
    }

    public static RemoteConfigService getRemoteConfigService() {
        return ServiceManager.getInstance().getService(RemoteConfigService.class);
    }

    public static AppInfoService getAppInfoService() {
        return ServiceManager.getInstance().getService(AppInfoService.class);
    }

    public void registerService(ServiceBase provider) {
        Log.d("egrpmege0","addService: "+provider.getName());
        if (provider != null) {
            // Registering a second provider with the same name replaces the first.
            services.put(provider.getName(), provider);
        }
    }

    public ReportPayload getConfig() {
        return config;
    }

    @Nullable
    public <T extends ServiceBase> T getService(Class<T> cls) {
        if(cls==null){
            return null;
        }
        Log.d("egrpmege0","getService: "+cls.getName());
        // The cast is unchecked. If the provider stored under this name does not implement T, the
        // ClassCastException is thrown in the caller when the result is used as T.
        return (T) services.get(cls.getName());
    }

    public boolean isIgnoreAdOnDebug() {
        // False unless config and its payload both exist and the payload's ignoreAdOnDebug is
        // true. optBoolean also gives false for a missing key.
        return config != null && config.getPayload() != null
                ? config.getPayload().optBoolean("ignoreAdOnDebug") : false;
    }

    public void setConfig(ReportPayload config) {
        this.config = config;
    }
}
