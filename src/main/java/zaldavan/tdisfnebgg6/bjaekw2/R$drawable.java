/*
 * Gathers drawable resource ids under one class so code in this package can use them without
 * importing the R classes that define them. Each field copies the value of the field with the same
 * name in one of three module R classes. Most fields come from one module. The checkbox, radio and
 * toast ids and two animated-selector ids come from a common module, and the anti-addiction
 * backgrounds come from a third. The class cannot be instantiated and holds only these static
 * values; five static methods return fixed literals.
 */
package zaldavan.tdisfnebgg6.bjaekw2;

/** Drawable resource ids taken over from the R classes of the bundled modules. */
public final class R$drawable {
	/**
	 * The value is the id the source R class holds for the same name, so passing either constant
	 * to a Resources lookup such as getDrawable loads the same drawable. Renaming a field here
	 * breaks callers in this package but leaves the source untouched.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = com.kwad.sdk.R.drawable.abc_ab_share_pack_mtrl_alpha;

	public static final int abc_action_bar_item_background_material = com.kwad.sdk.R.drawable.abc_action_bar_item_background_material;

	public static final int abc_btn_borderless_material = com.kwad.sdk.R.drawable.abc_btn_borderless_material;

	public static final int abc_btn_check_material = com.kwad.sdk.R.drawable.abc_btn_check_material;

	/**
	 * Read from the common module rather than the one its neighbours use, so
	 * abc_btn_check_material and abc_btn_check_material_anim resolve through different R classes.
	 * Changing the source of one does not move the other.
	 */
	public static final int abc_btn_check_material_anim = vch.qqf.common.R.drawable.abc_btn_check_material_anim;

	/**
	 * Only frames 000 and 015 of the check-to-on sequence are aliased here; any other frame has to
	 * be read from the module R class directly.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = com.kwad.sdk.R.drawable.abc_btn_check_to_on_mtrl_000;

	public static final int abc_btn_check_to_on_mtrl_015 = com.kwad.sdk.R.drawable.abc_btn_check_to_on_mtrl_015;

	public static final int abc_btn_colored_material = com.kwad.sdk.R.drawable.abc_btn_colored_material;

	public static final int abc_btn_default_mtrl_shape = com.kwad.sdk.R.drawable.abc_btn_default_mtrl_shape;

	public static final int abc_btn_radio_material = com.kwad.sdk.R.drawable.abc_btn_radio_material;

	/**
	 * Like abc_btn_check_material_anim, this comes from the common module while
	 * abc_btn_radio_material beside it comes from the first module.
	 */
	public static final int abc_btn_radio_material_anim = vch.qqf.common.R.drawable.abc_btn_radio_material_anim;

	public static final int abc_btn_radio_to_on_mtrl_000 = com.kwad.sdk.R.drawable.abc_btn_radio_to_on_mtrl_000;

	public static final int abc_btn_radio_to_on_mtrl_015 = com.kwad.sdk.R.drawable.abc_btn_radio_to_on_mtrl_015;

	/**
	 * Only two switch frames, 00001 and 00012, are carried over, read from the same module as the
	 * check and radio frames.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = com.kwad.sdk.R.drawable.abc_btn_switch_to_on_mtrl_00001;

	public static final int abc_btn_switch_to_on_mtrl_00012 = com.kwad.sdk.R.drawable.abc_btn_switch_to_on_mtrl_00012;

	public static final int abc_cab_background_internal_bg = com.kwad.sdk.R.drawable.abc_cab_background_internal_bg;

	public static final int abc_cab_background_top_material = com.kwad.sdk.R.drawable.abc_cab_background_top_material;

	public static final int abc_cab_background_top_mtrl_alpha = com.kwad.sdk.R.drawable.abc_cab_background_top_mtrl_alpha;

	public static final int abc_control_background_material = com.kwad.sdk.R.drawable.abc_control_background_material;

	public static final int abc_dialog_material_background = com.kwad.sdk.R.drawable.abc_dialog_material_background;

	public static final int abc_edit_text_material = com.kwad.sdk.R.drawable.abc_edit_text_material;

	public static final int abc_ic_ab_back_material = com.kwad.sdk.R.drawable.abc_ic_ab_back_material;

	public static final int abc_ic_arrow_drop_right_black_24dp = com.kwad.sdk.R.drawable.abc_ic_arrow_drop_right_black_24dp;

	public static final int abc_ic_clear_material = com.kwad.sdk.R.drawable.abc_ic_clear_material;

	public static final int abc_ic_commit_search_api_mtrl_alpha = com.kwad.sdk.R.drawable.abc_ic_commit_search_api_mtrl_alpha;

	public static final int abc_ic_go_search_api_material = com.kwad.sdk.R.drawable.abc_ic_go_search_api_material;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = com.kwad.sdk.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;

	public static final int abc_ic_menu_cut_mtrl_alpha = com.kwad.sdk.R.drawable.abc_ic_menu_cut_mtrl_alpha;

	public static final int abc_ic_menu_overflow_material = com.kwad.sdk.R.drawable.abc_ic_menu_overflow_material;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = com.kwad.sdk.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;

	public static final int abc_ic_menu_selectall_mtrl_alpha = com.kwad.sdk.R.drawable.abc_ic_menu_selectall_mtrl_alpha;

	public static final int abc_ic_menu_share_mtrl_alpha = com.kwad.sdk.R.drawable.abc_ic_menu_share_mtrl_alpha;

	public static final int abc_ic_search_api_material = com.kwad.sdk.R.drawable.abc_ic_search_api_material;

	/**
	 * Full and half star icons come in three sizes each, 16, 36 and 48 dp. Each size is a separate
	 * id, and picking a size is left to the caller.
	 */
	public static final int abc_ic_star_black_16dp = com.kwad.sdk.R.drawable.abc_ic_star_black_16dp;

	public static final int abc_ic_star_black_36dp = com.kwad.sdk.R.drawable.abc_ic_star_black_36dp;

	public static final int abc_ic_star_black_48dp = com.kwad.sdk.R.drawable.abc_ic_star_black_48dp;

	public static final int abc_ic_star_half_black_16dp = com.kwad.sdk.R.drawable.abc_ic_star_half_black_16dp;

	public static final int abc_ic_star_half_black_36dp = com.kwad.sdk.R.drawable.abc_ic_star_half_black_36dp;

	public static final int abc_ic_star_half_black_48dp = com.kwad.sdk.R.drawable.abc_ic_star_half_black_48dp;

	public static final int abc_ic_voice_search_api_material = com.kwad.sdk.R.drawable.abc_ic_voice_search_api_material;

	public static final int abc_item_background_holo_dark = com.kwad.sdk.R.drawable.abc_item_background_holo_dark;

	public static final int abc_item_background_holo_light = com.kwad.sdk.R.drawable.abc_item_background_holo_light;

	public static final int abc_list_divider_material = com.kwad.sdk.R.drawable.abc_list_divider_material;

	public static final int abc_list_divider_mtrl_alpha = com.kwad.sdk.R.drawable.abc_list_divider_mtrl_alpha;

	public static final int abc_list_focused_holo = com.kwad.sdk.R.drawable.abc_list_focused_holo;

	public static final int abc_list_longpressed_holo = com.kwad.sdk.R.drawable.abc_list_longpressed_holo;

	public static final int abc_list_pressed_holo_dark = com.kwad.sdk.R.drawable.abc_list_pressed_holo_dark;

	public static final int abc_list_pressed_holo_light = com.kwad.sdk.R.drawable.abc_list_pressed_holo_light;

	/**
	 * Dark and light holo variants are separate constants with separate ids. Nothing in this class
	 * chooses between them by theme, so the caller must pick the matching pair.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = com.kwad.sdk.R.drawable.abc_list_selector_background_transition_holo_dark;

	public static final int abc_list_selector_background_transition_holo_light = com.kwad.sdk.R.drawable.abc_list_selector_background_transition_holo_light;

	public static final int abc_list_selector_disabled_holo_dark = com.kwad.sdk.R.drawable.abc_list_selector_disabled_holo_dark;

	public static final int abc_list_selector_disabled_holo_light = com.kwad.sdk.R.drawable.abc_list_selector_disabled_holo_light;

	public static final int abc_list_selector_holo_dark = com.kwad.sdk.R.drawable.abc_list_selector_holo_dark;

	public static final int abc_list_selector_holo_light = com.kwad.sdk.R.drawable.abc_list_selector_holo_light;

	public static final int abc_menu_hardkey_panel_mtrl_mult = com.kwad.sdk.R.drawable.abc_menu_hardkey_panel_mtrl_mult;

	public static final int abc_popup_background_mtrl_mult = com.kwad.sdk.R.drawable.abc_popup_background_mtrl_mult;

	public static final int abc_ratingbar_indicator_material = com.kwad.sdk.R.drawable.abc_ratingbar_indicator_material;

	public static final int abc_ratingbar_material = com.kwad.sdk.R.drawable.abc_ratingbar_material;

	public static final int abc_ratingbar_small_material = com.kwad.sdk.R.drawable.abc_ratingbar_small_material;

	/**
	 * As with the button frames, only two frames of the scrubber press sequence are aliased, 000
	 * and 005.
	 */
	public static final int abc_scrubber_control_off_mtrl_alpha = com.kwad.sdk.R.drawable.abc_scrubber_control_off_mtrl_alpha;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = com.kwad.sdk.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = com.kwad.sdk.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;

	public static final int abc_scrubber_primary_mtrl_alpha = com.kwad.sdk.R.drawable.abc_scrubber_primary_mtrl_alpha;

	public static final int abc_scrubber_track_mtrl_alpha = com.kwad.sdk.R.drawable.abc_scrubber_track_mtrl_alpha;

	public static final int abc_seekbar_thumb_material = com.kwad.sdk.R.drawable.abc_seekbar_thumb_material;

	public static final int abc_seekbar_tick_mark_material = com.kwad.sdk.R.drawable.abc_seekbar_tick_mark_material;

	public static final int abc_seekbar_track_material = com.kwad.sdk.R.drawable.abc_seekbar_track_material;

	public static final int abc_spinner_mtrl_am_alpha = com.kwad.sdk.R.drawable.abc_spinner_mtrl_am_alpha;

	public static final int abc_spinner_textfield_background_material = com.kwad.sdk.R.drawable.abc_spinner_textfield_background_material;

	public static final int abc_switch_thumb_material = com.kwad.sdk.R.drawable.abc_switch_thumb_material;

	public static final int abc_switch_track_mtrl_alpha = com.kwad.sdk.R.drawable.abc_switch_track_mtrl_alpha;

	public static final int abc_tab_indicator_material = com.kwad.sdk.R.drawable.abc_tab_indicator_material;

	public static final int abc_tab_indicator_mtrl_alpha = com.kwad.sdk.R.drawable.abc_tab_indicator_mtrl_alpha;

	public static final int abc_text_cursor_material = com.kwad.sdk.R.drawable.abc_text_cursor_material;

	public static final int abc_text_select_handle_left_mtrl_dark = com.kwad.sdk.R.drawable.abc_text_select_handle_left_mtrl_dark;

	public static final int abc_text_select_handle_left_mtrl_light = com.kwad.sdk.R.drawable.abc_text_select_handle_left_mtrl_light;

	public static final int abc_text_select_handle_middle_mtrl_dark = com.kwad.sdk.R.drawable.abc_text_select_handle_middle_mtrl_dark;

	public static final int abc_text_select_handle_middle_mtrl_light = com.kwad.sdk.R.drawable.abc_text_select_handle_middle_mtrl_light;

	public static final int abc_text_select_handle_right_mtrl_dark = com.kwad.sdk.R.drawable.abc_text_select_handle_right_mtrl_dark;

	public static final int abc_text_select_handle_right_mtrl_light = com.kwad.sdk.R.drawable.abc_text_select_handle_right_mtrl_light;

	public static final int abc_textfield_activated_mtrl_alpha = com.kwad.sdk.R.drawable.abc_textfield_activated_mtrl_alpha;

	public static final int abc_textfield_default_mtrl_alpha = com.kwad.sdk.R.drawable.abc_textfield_default_mtrl_alpha;

	public static final int abc_textfield_search_activated_mtrl_alpha = com.kwad.sdk.R.drawable.abc_textfield_search_activated_mtrl_alpha;

	public static final int abc_textfield_search_default_mtrl_alpha = com.kwad.sdk.R.drawable.abc_textfield_search_default_mtrl_alpha;

	public static final int abc_textfield_search_material = com.kwad.sdk.R.drawable.abc_textfield_search_material;

	public static final int abc_vector_test = com.kwad.sdk.R.drawable.abc_vector_test;

	/**
	 * From here through btn_radio_on_to_off_mtrl_animation, every id comes from the common module:
	 * eight constants covering static and animated states for checkboxes and radio buttons.
	 */
	public static final int btn_checkbox_checked_mtrl = vch.qqf.common.R.drawable.btn_checkbox_checked_mtrl;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = vch.qqf.common.R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;

	public static final int btn_checkbox_unchecked_mtrl = vch.qqf.common.R.drawable.btn_checkbox_unchecked_mtrl;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = vch.qqf.common.R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;

	public static final int btn_radio_off_mtrl = vch.qqf.common.R.drawable.btn_radio_off_mtrl;

	public static final int btn_radio_off_to_on_mtrl_animation = vch.qqf.common.R.drawable.btn_radio_off_to_on_mtrl_animation;

	public static final int btn_radio_on_mtrl = vch.qqf.common.R.drawable.btn_radio_on_mtrl;

	public static final int btn_radio_on_to_off_mtrl_animation = vch.qqf.common.R.drawable.btn_radio_on_to_off_mtrl_animation;

	/**
	 * The notification backgrounds through notify_panel_notification_icon_bg switch back to the
	 * first module.
	 */
	public static final int notification_action_background = com.kwad.sdk.R.drawable.notification_action_background;

	public static final int notification_bg = com.kwad.sdk.R.drawable.notification_bg;

	public static final int notification_bg_low = com.kwad.sdk.R.drawable.notification_bg_low;

	public static final int notification_bg_low_normal = com.kwad.sdk.R.drawable.notification_bg_low_normal;

	public static final int notification_bg_low_pressed = com.kwad.sdk.R.drawable.notification_bg_low_pressed;

	public static final int notification_bg_normal = com.kwad.sdk.R.drawable.notification_bg_normal;

	public static final int notification_bg_normal_pressed = com.kwad.sdk.R.drawable.notification_bg_normal_pressed;

	public static final int notification_icon_background = com.kwad.sdk.R.drawable.notification_icon_background;

	public static final int notification_template_icon_bg = com.kwad.sdk.R.drawable.notification_template_icon_bg;

	public static final int notification_template_icon_low_bg = com.kwad.sdk.R.drawable.notification_template_icon_low_bg;

	public static final int notification_tile_bg = com.kwad.sdk.R.drawable.notification_tile_bg;

	public static final int notify_panel_notification_icon_bg = com.kwad.sdk.R.drawable.notify_panel_notification_icon_bg;

	/**
	 * The eleven anti-addiction ids through pub_anti_addiction_4_teenager_mode_tips_btn_bg are the
	 * only fields read from the third module. Removing that module from the build would make only
	 * these initializers fail to compile.
	 */
	public static final int pub_anti_addiction_4_anti_addiction_timeput_tips_bg = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_anti_addiction_timeput_tips_bg;

	public static final int pub_anti_addiction_4_anti_addiction_timeput_tips_btn_bg = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_anti_addiction_timeput_tips_btn_bg;

	public static final int pub_anti_addiction_4_real_name_auth_bg = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_real_name_auth_bg;

	public static final int pub_anti_addiction_4_real_name_auth_btn_bg = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_real_name_auth_btn_bg;

	public static final int pub_anti_addiction_4_real_name_auth_edit_text_bg = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_real_name_auth_edit_text_bg;

	public static final int pub_anti_addiction_4_teenager_mode_edit_text_foucs_bg = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_edit_text_foucs_bg;

	public static final int pub_anti_addiction_4_teenager_mode_edit_text_selector = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_edit_text_selector;

	public static final int pub_anti_addiction_4_teenager_mode_edit_text_unfoucs_bg = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_edit_text_unfoucs_bg;

	public static final int pub_anti_addiction_4_teenager_mode_entry_bg = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_entry_bg;

	public static final int pub_anti_addiction_4_teenager_mode_tips_bg = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_tips_bg;

	public static final int pub_anti_addiction_4_teenager_mode_tips_btn_bg = com.gzads.ry2048.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_tips_btn_bg;

	/**
	 * The dark and light tooltip frames both come from the first module, like the holo pairs
	 * above.
	 */
	public static final int tooltip_frame_dark = com.kwad.sdk.R.drawable.tooltip_frame_dark;

	public static final int tooltip_frame_light = com.kwad.sdk.R.drawable.tooltip_frame_light;

	/**
	 * The last field and the only toast background, again read from the common module.
	 */
	public static final int utils_toast_bg = vch.qqf.common.R.drawable.utils_toast_bg;

	/**
	 * The private constructor makes the class a pure holder of static values. No instance is
	 * created anywhere in the class itself either.
	 */
	private R$drawable() {}

	/**
	 * Returns the same long literal on every call. No field sits behind it, so the value cannot
	 * change at run time, and it has no link to any resource id above.
	 */
	public static long constantId() {
		return 456037151249137229L;
	}

	/**
	 * The result depends on no argument: any mix of longs and doubles, including negative, zero or
	 * NaN values, yields the same string literal. Because Java interns string literals, two
	 * results compare equal even with ==.
	 */
	public static String constantLabel(long notFlag, long posE, double slots, double remindClose) {
		return "omihpo";
	}

	/**
	 * Null, empty or any other strings are accepted, because the body never dereferences them.
	 * Every call returns the same fixed double.
	 */
	public static double constantScore(String publicId, String executeId, String sunHasInbox) {
		return 0.4917011479928177D;
	}

	/**
	 * Returns a fixed float between 0 and 1 whatever the boolean, long and two ints are. For
	 * example, constantRatio(true, 0L, 0, 0) and constantRatio(false, -1L, 5, 9) both give
	 * 0.29669875f.
	 */
	public static float constantRatio(boolean effectiveUid, long errorBackground, int vipId, int selfShare) {
		return 0.29669875f;
	}

	/**
	 * Like constantRatio, gives one fixed float for every input, null createdAtReplyCard included.
	 * Widening the result to double yields the float's nearest binary value, which is not exactly
	 * 0.6670009.
	 */
	public static float constantWeight(boolean containsStatus, double gainInMaglev, long hasPrivilege, String createdAtReplyCard) {
		return 0.6670009f;
	}
}
