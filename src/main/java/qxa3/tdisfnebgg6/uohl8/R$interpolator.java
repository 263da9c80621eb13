/*
 * Exposes interpolator resource ids, seven from the imported vch.qqf.common R class and four from
 * the app R class, plus three static methods that ignore their arguments and return fixed values.
 */
package qxa3.tdisfnebgg6.uohl8;

import vch.qqf.common.R;

/** Interpolator resource ids forwarded from the app and library R classes. */
public final class R$interpolator {
    private R$interpolator() {}

    /**
     * Takes no input and returns false on every call.
     */
    public static boolean isFalse() {
        return false;
    }

    /**
     * Returns one fixed int whatever firstValue, secondValue and intValue are.
     */
    public static int getConstantInt(long firstValue, long secondValue, int intValue) {
        return 1583293150;
    }

    /**
     * Returns the same literal string for any flag and longValue.
     */
    public static String getConstantString(boolean flag, long longValue) {
        return "picei";
    }

    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = R.interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = R.interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
    public static final int fast_out_slow_in = R.interpolator.fast_out_slow_in;
    /**
     * The mtrl_ ids switch to the app R class, named in full because R in this file means
     * vch.qqf.common.R.
     */
    public static final int mtrl_fast_out_linear_in = com.gzads.ry2048.vivo.R.interpolator.mtrl_fast_out_linear_in;
    public static final int mtrl_fast_out_slow_in = com.gzads.ry2048.vivo.R.interpolator.mtrl_fast_out_slow_in;
    public static final int mtrl_linear = com.gzads.ry2048.vivo.R.interpolator.mtrl_linear;
    public static final int mtrl_linear_out_slow_in = com.gzads.ry2048.vivo.R.interpolator.mtrl_linear_out_slow_in;
}
