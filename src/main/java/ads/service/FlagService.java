/*
 * Service contract reporting whether flags are enabled and an integer value for each flag id.
 */
package ads.service;

public interface FlagService extends ServiceBase {
    boolean isEnabled();

    int getFlagValue(int flagId);
}
