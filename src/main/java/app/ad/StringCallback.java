/*
 * Single-method callback that hands one string result to its caller.
 */
package app.ad;

public interface StringCallback {
    void onResult(String input);
}
