/*
 * Gathers integer resource ids from three R classes into one holder. Unqualified R here is the
 * imported class, while most entries are fully qualified to a second R class. The fields hold
 * resource ids, not the integer values themselves, which still have to be resolved through the
 * platform's resource lookup.
 */
package jalvotra.lupjmlp6.krb0;

import com.kwad.sdk.R;

public final class R$integer {
    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
    /**
     * This id comes from a third R class. Every field keeps its source name, so the same resource
     * can be found by name in either class.
     */
    public static final int min_screen_width_bucket = com.qq.e.R.integer.min_screen_width_bucket;
    public static final int mtrl_btn_anim_delay_ms = com.gzads.ry2048.vivo.R.integer.mtrl_btn_anim_delay_ms;
    public static final int mtrl_tab_indicator_anim_duration_ms = com.gzads.ry2048.vivo.R.integer.mtrl_tab_indicator_anim_duration_ms;
    public static final int design_tab_indicator_anim_duration_ms = com.gzads.ry2048.vivo.R.integer.design_tab_indicator_anim_duration_ms;
    public static final int show_password_duration = com.gzads.ry2048.vivo.R.integer.show_password_duration;
    public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
    public static final int bottom_sheet_slide_duration = com.gzads.ry2048.vivo.R.integer.bottom_sheet_slide_duration;
    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
    public static final int app_bar_elevation_anim_duration = com.gzads.ry2048.vivo.R.integer.app_bar_elevation_anim_duration;
    public static final int mtrl_chip_anim_duration = com.gzads.ry2048.vivo.R.integer.mtrl_chip_anim_duration;
    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
    public static final int design_snackbar_text_max_lines = com.gzads.ry2048.vivo.R.integer.design_snackbar_text_max_lines;
    public static final int hide_password_duration = com.gzads.ry2048.vivo.R.integer.hide_password_duration;
    public static final int mtrl_btn_anim_duration_ms = com.gzads.ry2048.vivo.R.integer.mtrl_btn_anim_duration_ms;
    public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;

    private R$integer() {
    }

    /**
     * Returns one fixed string for any double and long, so the result cannot tell inputs apart.
     */
    public static String labelForDoubleLong(final double v, final long n) {
        return "feama";
    }

    /**
     * The body is empty, so all four arguments are discarded and nothing is recorded or returned.
     */
    public static void ignoreArgs(final String s, final float n, final long n2, final int n3) {
    }
}
