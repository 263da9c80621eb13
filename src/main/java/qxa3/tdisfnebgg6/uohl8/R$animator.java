/*
 * Exposes animator resource ids, all copied from the app R class imported here as R, as static
 * final int fields, next to three static methods that ignore their arguments and either do nothing
 * or return a fixed value.
 */
package qxa3.tdisfnebgg6.uohl8;

import com.gzads.ry2048.vivo.R;

/** Animator resource ids forwarded from the app R class. */
public final class R$animator {

    /**
     * Returns one literal double on every call; floatValue, intValue and doubleValue play no part
     * in the result.
     */
    public static double getConstantDouble(float floatValue, int intValue, double doubleValue) {
        return 0.5437389970834617;
    }

    /**
     * Here the short name R means the app R class, unlike the files that import a library R, so
     * every field below reads from it.
     */
    public static final int design_appbar_state_list_animator = R.animator.design_appbar_state_list_animator;
    public static final int design_fab_hide_motion_spec = R.animator.design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec = R.animator.design_fab_show_motion_spec;
    public static final int mtrl_btn_state_list_anim = R.animator.mtrl_btn_state_list_anim;
    public static final int mtrl_btn_unelevated_state_list_anim = R.animator.mtrl_btn_unelevated_state_list_anim;
    public static final int mtrl_card_state_list_anim = R.animator.mtrl_card_state_list_anim;
    public static final int mtrl_chip_state_list_anim = R.animator.mtrl_chip_state_list_anim;
    public static final int mtrl_extended_fab_change_size_motion_spec = R.animator.mtrl_extended_fab_change_size_motion_spec;
    public static final int mtrl_extended_fab_hide_motion_spec = R.animator.mtrl_extended_fab_hide_motion_spec;
    public static final int mtrl_extended_fab_show_motion_spec = R.animator.mtrl_extended_fab_show_motion_spec;
    public static final int mtrl_extended_fab_state_list_animator = R.animator.mtrl_extended_fab_state_list_animator;
    public static final int mtrl_fab_hide_motion_spec = R.animator.mtrl_fab_hide_motion_spec;
    public static final int mtrl_fab_show_motion_spec = R.animator.mtrl_fab_show_motion_spec;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = R.animator.mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec = R.animator.mtrl_fab_transformation_sheet_expand_spec;

    /**
     * Private, so no instance can be made from outside; the explicit super() call does the same as
     * the implicit one would.
     */
    private R$animator() {
        super();
    }

    /**
     * The body is empty, so a call has no effect for any arguments.
     */
    public static void placeholderAction(double doubleValue, float floatValue, int intValue, boolean flag) {
    }

    /**
     * Returns the same literal string whatever the four arguments are, a null text included.
     */
    public static String getConstantString(String text, int intValue, float floatValue, boolean flag) {
        return "oawtok";
    }
}
