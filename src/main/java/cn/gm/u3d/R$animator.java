/*
 * Holds animator resource ids, each copied from the same-named field of com.gzads.ry2048.vivo.R,
 * which the import makes the source of every field here. The three helpers after the private
 * constructor read none of these fields and have no effect on them.
 */
package cn.gm.u3d;

import com.gzads.ry2048.vivo.R;

/** Animator resource ids forwarded from the app's R class. */
public final class R$animator {
    /**
     * All fifteen fields use the unqualified R, so changing the import redirects every one
     * together and breaks the build if any name is missing from the new class.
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
     * The private constructor keeps the class static-only.
     */
    private R$animator() {}

    // Does nothing with its argument.
    public static void ignoreLong(long value) {}

    // Ignores its argument and returns a fixed value.
    public static String fixedString(double value) {
        return "guynwcwh";
    }

    /**
     * There is no branch or state, so every call returns true.
     */
    public static boolean alwaysTrue() {
        return true;
    }
}
