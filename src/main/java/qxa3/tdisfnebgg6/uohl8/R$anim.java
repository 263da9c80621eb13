/*
 * Exposes animation resource ids under this package by copying each one from an R class of the app
 * or of a bundled library, so callers can read them as static int fields of this class. Each field
 * is assigned once where it is declared, and being final it cannot be reassigned later. The one
 * method takes four arguments, reads none of them and returns a fixed float.
 */
package qxa3.tdisfnebgg6.uohl8;

import com.kwad.sdk.R;

/** Animation resource ids forwarded from the app and library R classes. */
public final class R$anim {
    /**
     * The constructor is private and empty, so code outside this class cannot create an instance;
     * every member is static, so none is needed.
     */
    private R$anim() {}

    /**
     * Returns the same literal float on every call, because flag, floatValue, intValue and
     * longValue are never read; false, 0f, 0, 0L and true, 1f, 1, 1L both give the same number.
     */
    public static float getConstantFloat(boolean flag, float floatValue, int intValue, long longValue) {
        return 0.2132026F;
    }

    /**
     * The bare name R in this file resolves to the imported com.kwad.sdk.R, so the abc_ ids come
     * from there, while every other source is written with a fully qualified name.
     */
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;
    public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = R.anim.abc_popup_enter;
    public static final int abc_popup_exit = R.anim.abc_popup_exit;
    public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
    public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
    public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
    public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
    public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
    /**
     * Ids from the app's own R class are named by its full package, because the short name R
     * already means the import.
     */
    public static final int activity_scale_in = com.gzads.ry2048.vivo.R.anim.activity_scale_in;
    /**
     * These three come from the com.anythink.sdk.core R class; if a resource there is renamed or
     * removed, this file stops compiling instead of failing at run time.
     */
    public static final int anythink_reward_activity_close = com.anythink.sdk.core.R.anim.anythink_reward_activity_close;
    public static final int anythink_reward_activity_open = com.anythink.sdk.core.R.anim.anythink_reward_activity_open;
    public static final int anythink_reward_activity_stay = com.anythink.sdk.core.R.anim.anythink_reward_activity_stay;
    /**
     * The checkbox and radio button ids are all read from the vch.qqf.common R class.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
    public static final int btn_checkbox_to_checked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_icon_null_animation;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_icon_null_animation;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_dot_group_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_dot_group_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;
    public static final int design_bottom_sheet_slide_in = com.gzads.ry2048.vivo.R.anim.design_bottom_sheet_slide_in;
    public static final int design_bottom_sheet_slide_out = com.gzads.ry2048.vivo.R.anim.design_bottom_sheet_slide_out;
    public static final int design_snackbar_in = com.gzads.ry2048.vivo.R.anim.design_snackbar_in;
    public static final int design_snackbar_out = com.gzads.ry2048.vivo.R.anim.design_snackbar_out;
    public static final int fragment_close_enter = com.gzads.ry2048.vivo.R.anim.fragment_close_enter;
    public static final int fragment_close_exit = com.gzads.ry2048.vivo.R.anim.fragment_close_exit;
    public static final int fragment_fade_enter = com.gzads.ry2048.vivo.R.anim.fragment_fade_enter;
    public static final int fragment_fade_exit = com.gzads.ry2048.vivo.R.anim.fragment_fade_exit;
    /**
     * Unlike the other fragment_ ids, which come from the app R class, this one is taken from the
     * androidx.fragment R class.
     */
    public static final int fragment_fast_out_extra_slow_in = androidx.fragment.R.anim.fragment_fast_out_extra_slow_in;
    public static final int fragment_open_enter = com.gzads.ry2048.vivo.R.anim.fragment_open_enter;
    public static final int fragment_open_exit = com.gzads.ry2048.vivo.R.anim.fragment_open_exit;
    /**
     * These two come from the com.mbridge.msdk R class, but the two reward ids that follow come
     * from the app R class, so the source is chosen per field rather than by name prefix.
     */
    public static final int mbridge_anim_bottom_dialog_in = com.mbridge.msdk.R.anim.mbridge_anim_bottom_dialog_in;
    public static final int mbridge_anim_bottom_dialog_out = com.mbridge.msdk.R.anim.mbridge_anim_bottom_dialog_out;
    public static final int mbridge_reward_activity_open = com.gzads.ry2048.vivo.R.anim.mbridge_reward_activity_open;
    public static final int mbridge_reward_activity_stay = com.gzads.ry2048.vivo.R.anim.mbridge_reward_activity_stay;
    public static final int mtrl_bottom_sheet_slide_in = com.gzads.ry2048.vivo.R.anim.mtrl_bottom_sheet_slide_in;
    public static final int mtrl_bottom_sheet_slide_out = com.gzads.ry2048.vivo.R.anim.mtrl_bottom_sheet_slide_out;
    public static final int mtrl_card_lowers_interpolator = com.gzads.ry2048.vivo.R.anim.mtrl_card_lowers_interpolator;
    public static final int qfq_360_anim_rotate = com.gzads.ry2048.vivo.R.anim.qfq_360_anim_rotate;
    public static final int qfq_alpha_in = com.gzads.ry2048.vivo.R.anim.qfq_alpha_in;
    public static final int qfq_alpha_out = com.gzads.ry2048.vivo.R.anim.qfq_alpha_out;
    public static final int qfq_bottom_anim_exit = com.gzads.ry2048.vivo.R.anim.qfq_bottom_anim_exit;
    public static final int qfq_breathe_anim = com.gzads.ry2048.vivo.R.anim.qfq_breathe_anim;
    public static final int qfq_right_anim_enter = com.gzads.ry2048.vivo.R.anim.qfq_right_anim_enter;
    public static final int scale_zoom_out = com.gzads.ry2048.vivo.R.anim.scale_zoom_out;
    /**
     * These two ids come from the com.qq.e R class.
     */
    public static final int slide_right_in = com.qq.e.R.anim.slide_right_in;
    public static final int slide_up = com.qq.e.R.anim.slide_up;
    /**
     * The last field; it is from the app R class and, like the others, public, static and final.
     */
    public static final int translate_out = com.gzads.ry2048.vivo.R.anim.translate_out;
}
