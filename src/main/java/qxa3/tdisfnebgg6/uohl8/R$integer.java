/*
 * Exposes integer resource ids under this package, copying each from the kwad library R, the app R
 * class or the com.qq.e R class, and adds one static method that returns a fixed double. Each
 * field is set once where it is declared and is final.
 */
package qxa3.tdisfnebgg6.uohl8;

import com.kwad.sdk.R;

/** Integer resource ids forwarded from the app and library R classes. */
public final class R$integer {
    /**
     * The constructor is private and empty, so the class cannot be instantiated from outside.
     */
    private R$integer() {}

    /**
     * Returns one literal double for any text, floatValue and flag, a null text included, because
     * none of them is read.
     */
    public static double getConstantDouble(String text, float floatValue, boolean flag) {
        return 0.1797122870101876;
    }

    /**
     * Fields written with the short name R come from the imported com.kwad.sdk.R: the two
     * abc_config durations, cancel_button_image_alpha, config_tooltipAnimTime and
     * status_bar_notification_info_maxnum.
     */
    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
    /**
     * The app_bar, bottom_sheet, design_, password and mtrl_ ids are read from the app R class by
     * its full name.
     */
    public static final int app_bar_elevation_anim_duration = com.gzads.ry2048.vivo.R.integer.app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = com.gzads.ry2048.vivo.R.integer.bottom_sheet_slide_duration;
    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
    public static final int design_snackbar_text_max_lines = com.gzads.ry2048.vivo.R.integer.design_snackbar_text_max_lines;
    public static final int design_tab_indicator_anim_duration_ms = com.gzads.ry2048.vivo.R.integer.design_tab_indicator_anim_duration_ms;
    public static final int hide_password_duration = com.gzads.ry2048.vivo.R.integer.hide_password_duration;
    /**
     * The only id taken from the com.qq.e R class.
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
    /**
     * Each field holds the id of a resource, not the integer it defines; that value has to be
     * looked up through the Android resources at run time.
     */
    public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
}
