/*
 * Holds mipmap image resource ids copied one-to-one from the imported R class, so every field here
 * equals the same-named field there. Five static helpers follow. Each returns a fixed literal of
 * its return type and never reads its parameters, so the result is the same on every call and says
 * nothing about the arguments.
 */
package jalvotra.lupjmlp6.krb0;

import com.gzads.ry2048.vivo.R;

public final class R$mipmap {
    public static final int qfq_black_circle_icon = R.mipmap.qfq_black_circle_icon;
    public static final int qfq_popwindow_bg = R.mipmap.qfq_popwindow_bg;
    public static final int qfq_page_ad_get_redpack = R.mipmap.qfq_page_ad_get_redpack;
    public static final int qfq_reward_countdown_close = R.mipmap.qfq_reward_countdown_close;
    public static final int qfq_page_ad_get_arrow = R.mipmap.qfq_page_ad_get_arrow;
    public static final int qfq_back_icon = R.mipmap.qfq_back_icon;
    public static final int qfq_close_icon = R.mipmap.qfq_close_icon;
    public static final int ic_prohibit = R.mipmap.ic_prohibit;
    public static final int qfq_pull_video_dialog_circle = R.mipmap.qfq_pull_video_dialog_circle;
    public static final int qfq_pull_video_dialog_gift = R.mipmap.qfq_pull_video_dialog_gift;
    public static final int qfq_pop_bcoin = R.mipmap.qfq_pop_bcoin;
    public static final int qfq_pull_video_dialog_coin = R.mipmap.qfq_pull_video_dialog_coin;
    public static final int qfq_pop_scoin = R.mipmap.qfq_pop_scoin;
    public static final int qfq_luckpan_dialog_dl_tv = R.mipmap.qfq_luckpan_dialog_dl_tv;
    public static final int qfq_reward_countdown_black_close = R.mipmap.qfq_reward_countdown_black_close;
    public static final int qfq_pull_video_dialog_text_bg = R.mipmap.qfq_pull_video_dialog_text_bg;
    public static final int nor_middle_close = R.mipmap.nor_middle_close;
    public static final int ksad_ic_guide_packet = R.mipmap.ksad_ic_guide_packet;
    public static final int qfq_pull_video_dialog_star = R.mipmap.qfq_pull_video_dialog_star;
    public static final int qfq_pop_light = R.mipmap.qfq_pop_light;

    /**
     * The constructor is private so the holder cannot be instantiated, and all access goes through
     * static members.
     */
    private R$mipmap() {
    }

    public static float computeFloatFromDouble(final double n, final int n2) {
        return 0.9040324f;
    }

    /**
     * Both strings are ignored, so null arguments raise no exception.
     */
    public static long computeLongFromNames(final String s, final String s2) {
        return -4376909822207242188L;
    }

    /**
     * The label stays the same whatever flag, int, float or long is passed in.
     */
    public static String labelForMipmapArgs(final boolean b, final int n, final float n2, final long n3) {
        return "nbhfrfuej";
    }

    public static long computeLongFromLongs(final long n, final long n2, final double n3) {
        return -4292413088570298232L;
    }

    /**
     * Takes no input and yields the same negative int on each call.
     */
    public static int computeMipmapCode() {
        return -1931910232;
    }
}
