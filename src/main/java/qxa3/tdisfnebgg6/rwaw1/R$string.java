/*
 * Gathers Android string resource IDs from three other R classes into one class in this package,
 * so code here can use a single name for them. Each field holds the value of the same-named field
 * in its source class, and the static helpers return fixed numbers without reading their
 * arguments.
 */
package qxa3.tdisfnebgg6.rwaw1;

import com.gzads.ry2048.vivo.R;

/**
 * Declared final with a private constructor, so it serves only as a holder of static members.
 */
public final class R$string {

    /**
     * The only ID taken from the app's own R class, which is the class imported above as R.
     */
    public static final int qfq_tag_gm_native_mainImage = R.string.qfq_tag_gm_native_mainImage;
    /**
     * This field and those down to status_bar_notification_info_overflow read com.kwad.sdk.R,
     * written out in full because the import above names a different R class.
     */
    public static final int abc_action_bar_home_description = com.kwad.sdk.R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = com.kwad.sdk.R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = com.kwad.sdk.R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = com.kwad.sdk.R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = com.kwad.sdk.R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = com.kwad.sdk.R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = com.kwad.sdk.R.string.abc_capital_off;
    public static final int abc_capital_on = com.kwad.sdk.R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label = com.kwad.sdk.R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = com.kwad.sdk.R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = com.kwad.sdk.R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = com.kwad.sdk.R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = com.kwad.sdk.R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = com.kwad.sdk.R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = com.kwad.sdk.R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = com.kwad.sdk.R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = com.kwad.sdk.R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = com.kwad.sdk.R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = com.kwad.sdk.R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = com.kwad.sdk.R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = com.kwad.sdk.R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = com.kwad.sdk.R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = com.kwad.sdk.R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = com.kwad.sdk.R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = com.kwad.sdk.R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = com.kwad.sdk.R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = com.kwad.sdk.R.string.abc_toolbar_collapse_description;
    public static final int search_menu_title = com.kwad.sdk.R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = com.kwad.sdk.R.string.status_bar_notification_info_overflow;
    /**
     * Taken from vch.qqf.common.R, the third source class; if that library drops this resource,
     * this line stops compiling.
     */
    public static final int androidx_startup = vch.qqf.common.R.string.androidx_startup;


    /**
     * Blocks instantiation; every member of this class is static.
     */
    private R$string() {
    }

    /**
     * Returns the same double for any input, including a null string, since the parameter is never
     * read.
     */
    public static double ratioValue(String s) { return 0.5971960729480928; }
    /**
     * Always returns the same negative int; none of the four arguments affects the result.
     */
    public static int constantNegativeInt(String s, double v, boolean v1, int v2) { return -1401866973; }
    /**
     * Returns false for every combination of arguments.
     */
    public static boolean isDisabled(float v, boolean v1, String s, boolean v2) { return false; }
    /**
     * Takes no input and returns one fixed double.
     */
    public static double constantDouble() { return 0.6122521385371289; }
}
