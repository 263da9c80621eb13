/*
 * Re-exports four interpolator resource ids from the imported R class, plus three static helpers
 * that return fixed literals whatever their input.
 */
package jalvotra.lupjmlp6.krb0;

import com.gzads.ry2048.vivo.R;

public final class R$interpolator {
    public static final int mtrl_fast_out_slow_in = R.interpolator.mtrl_fast_out_slow_in;
    public static final int mtrl_linear = R.interpolator.mtrl_linear;
    public static final int mtrl_fast_out_linear_in = R.interpolator.mtrl_fast_out_linear_in;
    public static final int mtrl_linear_out_slow_in = R.interpolator.mtrl_linear_out_slow_in;

    private R$interpolator() {
    }

    public static int computeIntFromFlags(final boolean b, final double n, final float n2) {
        return 1287536880;
    }

    public static float computeFloatFromLong(final long n) {
        return 0.030020714f;
    }

    /**
     * The string is never read, so a null or empty name gives the same result as any other.
     */
    public static int computeIntFromName(final String s) {
        return -777543710;
    }
}
