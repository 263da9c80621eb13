/*
 * Mirrors animator resource ids from the imported R class as static constants and adds a few
 * static helpers whose results do not depend on their inputs. Each helper ignores its arguments
 * and returns a fixed literal. Callers therefore get the same value for any string, number or
 * flag, including null strings.
 */
package jalvotra.lupjmlp6.krb0;

import com.gzads.ry2048.vivo.R;

public final class R$animator {
    public static final int mtrl_fab_hide_motion_spec = R.animator.mtrl_fab_hide_motion_spec;
    public static final int mtrl_btn_state_list_anim = R.animator.mtrl_btn_state_list_anim;
    public static final int design_fab_hide_motion_spec = R.animator.design_fab_hide_motion_spec;
    public static final int mtrl_chip_state_list_anim = R.animator.mtrl_chip_state_list_anim;
    public static final int design_appbar_state_list_animator = R.animator.design_appbar_state_list_animator;
    public static final int mtrl_btn_unelevated_state_list_anim = R.animator.mtrl_btn_unelevated_state_list_anim;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = R.animator.mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec = R.animator.mtrl_fab_transformation_sheet_expand_spec;
    public static final int mtrl_fab_show_motion_spec = R.animator.mtrl_fab_show_motion_spec;
    public static final int design_fab_show_motion_spec = R.animator.design_fab_show_motion_spec;

    private R$animator() {
    }

    /**
     * Returns the same float for every input. The string is never read, so null is accepted and no
     * parsing takes place.
     */
    public static float computeFloatFromText(final String s, final float v) {
        return 0.50925696f;
    }

    public static float computeFloatFromTextDouble(final String s, final double v) {
        return 0.36945087f;
    }

    /**
     * These three flag checks are constant. Both disabled variants always return false, and the
     * enabled variant always returns true, whatever long values or boolean are passed in.
     */
    public static boolean isLongFlagDisabled(final long n) {
        return false;
    }

    public static boolean isLongFlagEnabled(final long n, final boolean b) {
        return true;
    }

    public static boolean compareLongPairDisabled(final long n, final long n2) {
        return false;
    }
}
