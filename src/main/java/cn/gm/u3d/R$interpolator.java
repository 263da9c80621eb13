/*
 * Holds interpolator resource ids, each copied from the same-named field of another R class: the
 * imported vch.qqf.common.R for unqualified references, the app's own R where named in full. The
 * helpers after the private constructor are independent of the ids.
 */
package cn.gm.u3d;

import vch.qqf.common.R;

/** Interpolator resource ids forwarded from the R classes of the bundled libraries and the app. */
public final class R$interpolator {
    /**
     * The seven fields down to fast_out_slow_in use the imported vch.qqf.common.R, so changing the
     * import moves all of them together.
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = R.interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = R.interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
    public static final int fast_out_slow_in = R.interpolator.fast_out_slow_in;
    /**
     * The four mtrl_ fields name the app's R in full and are unaffected by the import.
     */
    public static final int mtrl_fast_out_linear_in = com.gzads.ry2048.vivo.R.interpolator.mtrl_fast_out_linear_in;
    public static final int mtrl_fast_out_slow_in = com.gzads.ry2048.vivo.R.interpolator.mtrl_fast_out_slow_in;
    public static final int mtrl_linear = com.gzads.ry2048.vivo.R.interpolator.mtrl_linear;
    public static final int mtrl_linear_out_slow_in = com.gzads.ry2048.vivo.R.interpolator.mtrl_linear_out_slow_in;

    private R$interpolator() {}

    // Ignores its argument and returns a fixed value.
    public static long fixedLongValue(String value) {
        return 1798394981655009818L;
    }

    /**
     * The argument is never read, so even NaN or infinity gives true.
     */
    public static boolean alwaysTrue(double value) {
        return true;
    }

    // Ignores its arguments and returns a fixed value.
    public static double fixedDouble(String first, String second, float third, float fourth) {
        return 0.5399801231535969;
    }
}
