/*
 * Callback that receives one String result through onResult.
 */
package ui.text;

public interface TextCallback {
    void onResult(String str);
}
