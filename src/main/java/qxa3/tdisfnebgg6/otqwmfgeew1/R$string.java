/*
 * Gathers string resource IDs from several R classes under one set of constant names, so code in
 * this package can use them without importing each source class. Each constant copies the ID of
 * the entry with the same name in its source class. Most come from the imported R, and the rest
 * come from R classes written out by full name. The three static helpers have nothing to do with
 * these IDs and each returns a fixed value.
 */
package qxa3.tdisfnebgg6.otqwmfgeew1;

import com.kwad.sdk.R;

public final class R$string {
    /**
     * The private constructor keeps the class from being instantiated, since it holds only static
     * members.
     */
    private R$string() {
    }

    /**
     * Ignores all four arguments and returns the same literal string on every call, with no state
     * read or changed.
     */
    public static String fixedText(float selector, double scale, float selectorTwo, long useB) {
        return "ctgogcmqxk";
    }

    /**
     * Returns one constant double whether the flag is true or false.
     */
    public static double fixedWeight(boolean selectorA) {
        return 0.7517769499473168D;
    }

    /**
     * Returns the same negative int for any input, because none of the three longs or the double
     * is read.
     */
    public static int fixedCode(long first, long second, double factor, long third) {
        return -1445154469;
    }

    /**
     * These IDs for action bar, menu shortcut label, search view, share provider and toolbar
     * strings each come from the imported R under an identical name, so renaming one here breaks
     * only callers of this class.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * Written with a fully qualified name because the simple name R is already bound by the
     * import, so any other module's R has to be spelled out in full.
     */
    public static final int androidx_startup = vch.qqf.common.R.string.androidx_startup;
    /**
     * The application name ID comes from a third R class, not from the imported one.
     */
    public static final int app_name = com.qq.e.R.string.app_name;
    /**
     * The tag ID for the native main image comes from the same R class as the mediation strings
     * below.
     */
    public static final int qfq_tag_gm_native_mainImage = com.gzads.ry2048.vivo.R.string.qfq_tag_gm_native_mainImage;
    /**
     * These two IDs go back to the imported R, so the source class changes between neighbouring
     * lines and each one has to be checked on its own.
     */
    public static final int search_menu_title = R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    /**
     * Mediation format, label and message IDs all come from one R class, each under the name it
     * has there.
     */
    public static final int tt_mediation_format_adapter_name = com.gzads.ry2048.vivo.R.string.tt_mediation_format_adapter_name;
    public static final int tt_mediation_format_error_msg = com.gzads.ry2048.vivo.R.string.tt_mediation_format_error_msg;
    public static final int tt_mediation_format_no_ad_error_msg = com.gzads.ry2048.vivo.R.string.tt_mediation_format_no_ad_error_msg;
    public static final int tt_mediation_format_setting_error_msg = com.gzads.ry2048.vivo.R.string.tt_mediation_format_setting_error_msg;
    public static final int tt_mediation_format_show_success_msg = com.gzads.ry2048.vivo.R.string.tt_mediation_format_show_success_msg;
    public static final int tt_mediation_format_success_msg = com.gzads.ry2048.vivo.R.string.tt_mediation_format_success_msg;
    public static final int tt_mediation_label_cancel = com.gzads.ry2048.vivo.R.string.tt_mediation_label_cancel;
    public static final int tt_mediation_label_ok = com.gzads.ry2048.vivo.R.string.tt_mediation_label_ok;
    /**
     * The permission-denied ID and the texts that describe external storage, location and phone
     * state permissions come from the same source class as the mediation entries above.
     */
    public static final int tt_mediation_permission_denied = com.gzads.ry2048.vivo.R.string.tt_mediation_permission_denied;
    public static final int tt_mediation_request_permission_descript_external_storage = com.gzads.ry2048.vivo.R.string.tt_mediation_request_permission_descript_external_storage;
    public static final int tt_mediation_request_permission_descript_location = com.gzads.ry2048.vivo.R.string.tt_mediation_request_permission_descript_location;
    public static final int tt_mediation_request_permission_descript_read_phone_state = com.gzads.ry2048.vivo.R.string.tt_mediation_request_permission_descript_read_phone_state;
}
