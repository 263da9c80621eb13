/*
 * Holds integer resource ids, each set from the same-named field of another R class. Unqualified R
 * refers to the imported com.kwad.sdk.R, while the remaining fields name the app's own R or
 * com.qq.e.R in full. The two fixed-value methods after the private constructor read none of the
 * fields and share no state with them.
 */
package cn.gm.u3d;

import com.kwad.sdk.R;

/** Integer resource ids forwarded from the R classes of the bundled libraries and the app. */
public final class R$integer {
    /**
     * Five fields use the unqualified R from the import: the two abc_config_ durations,
     * cancel_button_image_alpha, config_tooltipAnimTime and status_bar_notification_info_maxnum,
     * so changing the import affects exactly these.
     */
    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
    public static final int app_bar_elevation_anim_duration = com.gzads.ry2048.vivo.R.integer.app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = com.gzads.ry2048.vivo.R.integer.bottom_sheet_slide_duration;
    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
    public static final int design_snackbar_text_max_lines = com.gzads.ry2048.vivo.R.integer.design_snackbar_text_max_lines;
    public static final int design_tab_indicator_anim_duration_ms = com.gzads.ry2048.vivo.R.integer.design_tab_indicator_anim_duration_ms;
    public static final int hide_password_duration = com.gzads.ry2048.vivo.R.integer.hide_password_duration;
    /**
     * This is the only field read from com.qq.e.R; all other qualified ones read the app's R.
     */
    public static final int min_screen_width_bucket = com.qq.e.R.integer.min_screen_width_bucket;
    public static final int mtrl_badge_max_character_count = com.gzads.ry2048.vivo.R.integer.mtrl_badge_max_character_count;
    public static final int mtrl_btn_anim_delay_ms = com.gzads.ry2048.vivo.R.integer.mtrl_btn_anim_delay_ms;
    public static final int mtrl_btn_anim_duration_ms = com.gzads.ry2048.vivo.R.integer.mtrl_btn_anim_duration_ms;
    public static final int mtrl_calendar_header_orientation = com.gzads.ry2048.vivo.R.integer.mtrl_calendar_header_orientation;
    public static final int mtrl_calendar_selection_text_lines = com.gzads.ry2048.vivo.R.integer.mtrl_calendar_selection_text_lines;
    public static final int mtrl_calendar_year_selector_span = com.gzads.ry2048.vivo.R.integer.mtrl_calendar_year_selector_span;
    public static final int mtrl_card_anim_delay_ms = com.gzads.ry2048.vivo.R.integer.mtrl_card_anim_delay_ms;
    public static final int mtrl_card_anim_duration_ms = com.gzads.ry2048.vivo.R.integer.mtrl_card_anim_duration_ms;
    public static final int mtrl_chip_anim_duration = com.gzads.ry2048.vivo.R.integer.mtrl_chip_anim_duration;
    public static final int mtrl_tab_indicator_anim_duration_ms = com.gzads.ry2048.vivo.R.integer.mtrl_tab_indicator_anim_duration_ms;
    public static final int show_password_duration = com.gzads.ry2048.vivo.R.integer.show_password_duration;
    public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;

    /**
     * The private constructor stops instances; everything is static.
     */
    private R$integer() {}

    // Returns a fixed value.
    public static String fixedString() {
        return "bexyvby";
    }

    // Returns a fixed value.
    public static int fixedInt() {
        return -950833157;
    }
}
