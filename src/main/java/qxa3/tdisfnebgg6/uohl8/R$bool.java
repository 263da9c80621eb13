/*
 * Exposes four boolean resource ids taken from the kwad library R and the app R class, plus static
 * helpers that ignore their arguments and return fixed values or do nothing.
 */
package qxa3.tdisfnebgg6.uohl8;

import com.kwad.sdk.R;

/** Boolean resource ids forwarded from the app and library R classes. */
public final class R$bool {
    private R$bool() {}

    public static void placeholderAction(float floatValue, int intValue) {
    }

    public static float getConstantFloat(boolean flag) {
        return 0.22333217F;
    }

    public static boolean isTrue() {
        return true;
    }

    public static double getDefaultDouble() {
        return 0.9096956974512348;
    }

    public static String getConstantString(double doubleValue, float floatValue, String text) {
        return "cacg";
    }

    /**
     * The short name R is the imported com.kwad.sdk.R; only the last field names the app R class
     * in full.
     */
    public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar = R.bool.abc_allow_stacked_button_bar;
    public static final int abc_config_actionMenuItemAllCaps = R.bool.abc_config_actionMenuItemAllCaps;
    public static final int mtrl_btn_textappearance_all_caps = com.gzads.ry2048.vivo.R.bool.mtrl_btn_textappearance_all_caps;
}
