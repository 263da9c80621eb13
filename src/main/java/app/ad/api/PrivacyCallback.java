/*
 * Receives a privacy result code and a separate completion signal.
 */
package app.ad.api;

public interface PrivacyCallback {

    public void onPrivacyResult(String code);

    public void onPrivacyDone();

}
