package ads.service;

public interface FlagService extends ServiceBase {
    boolean isFeatureEnabled();

    int getFlagValue(int flagId);
}
