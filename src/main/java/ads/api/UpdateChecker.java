/*
 * Starts an update check that reports through an UpdateCallback.
 */
package ads.api;

public interface UpdateChecker {
    void checkUpdate(UpdateCallback updateCallback);
}
