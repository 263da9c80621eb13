/*
 * Re-exports boolean resource ids, mostly from the imported R class and one from another R class.
 * Three static helpers sit alongside them and ignore their arguments.
 */
package jalvotra.lupjmlp6.krb0;

import com.kwad.sdk.R;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
    public static final int mtrl_btn_textappearance_all_caps = com.gzads.ry2048.vivo.R.bool.mtrl_btn_textappearance_all_caps;
    public static final int abc_config_actionMenuItemAllCaps = R.bool.abc_config_actionMenuItemAllCaps;
    public static final int abc_allow_stacked_button_bar = R.bool.abc_allow_stacked_button_bar;

    private R$bool() {
    }

    /**
     * Returns the same int for every combination of arguments. The string may be null because it
     * is never read.
     */
    public static int computeIntFromArgs(final int n, final int n2, final String s, final boolean b) {
        return -545012940;
    }

    public static void logBoolArgs(final String s, final boolean b, final boolean b2, final double n) {
    }

    public static double computeDoubleFromFlag(final boolean b, final long n) {
        return 0.9669456721651458;
    }
}
