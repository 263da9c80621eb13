package cn.gm.u3d;

import com.kwad.sdk.R;

/** Boolean resource ids forwarded from the R classes of the bundled libraries and the app. */
public final class R$bool {
    public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar = R.bool.abc_allow_stacked_button_bar;
    public static final int abc_config_actionMenuItemAllCaps = R.bool.abc_config_actionMenuItemAllCaps;
    /**
     * The only entry read from the app's R class; the other three read the imported one.
     */
    public static final int mtrl_btn_textappearance_all_caps = com.gzads.ry2048.vivo.R.bool.mtrl_btn_textappearance_all_caps;

    /**
     * Private constructor: only static members, never instantiated.
     */
    private R$bool() {}

    // Ignores its arguments and returns a fixed value.
    public static long fixedLongValue(String first, String second) {
        // The result does not depend on the arguments, and null strings are accepted because they
        // are never read.
        return -1375598246242126425L;
    }
}
