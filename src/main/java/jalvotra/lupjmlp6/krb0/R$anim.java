/*
 * Collects animation resource ids from several generated R classes into one holder, so callers in
 * this package can read each id through a single class name. Each field copies the value of the
 * same-named field in its source class. Unqualified R is the imported class, while fully qualified
 * references take ids from other packages' R classes. The class holds no state beyond these
 * constants and cannot be instantiated.
 */
package jalvotra.lupjmlp6.krb0;

import com.gzads.ry2048.vivo.R;

/**
 * Fields are read by name, so their order has no effect. Any new entry must point at an R class
 * that declares that resource, or the class will not compile.
 */
public final class R$anim {
    public static final int mbridge_reward_activity_open = R.anim.mbridge_reward_activity_open;
    public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
    public static final int qfq_alpha_in = R.anim.qfq_alpha_in;
    /**
     * The fully qualified name selects a different R class than the import. The resource name and
     * its source class must match a declared entry for this line to compile.
     */
    public static final int anythink_reward_activity_stay = com.anythink.sdk.core.R.anim.anythink_reward_activity_stay;
    public static final int qfq_right_anim_enter = R.anim.qfq_right_anim_enter;
    public static final int abc_fade_in = com.kwad.sdk.R.anim.abc_fade_in;
    public static final int anythink_reward_activity_open = com.anythink.sdk.core.R.anim.anythink_reward_activity_open;
    public static final int qfq_bottom_anim_exit = R.anim.qfq_bottom_anim_exit;
    public static final int abc_grow_fade_in_from_bottom = com.kwad.sdk.R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = com.kwad.sdk.R.anim.abc_popup_enter;
    public static final int mbridge_anim_bottom_dialog_in = com.mbridge.msdk.R.anim.mbridge_anim_bottom_dialog_in;
    public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
    public static final int design_snackbar_in = R.anim.design_snackbar_in;
    public static final int abc_slide_in_bottom = com.kwad.sdk.R.anim.abc_slide_in_bottom;
    public static final int abc_fade_out = com.kwad.sdk.R.anim.abc_fade_out;
    public static final int abc_slide_out_top = com.kwad.sdk.R.anim.abc_slide_out_top;
    public static final int mbridge_anim_bottom_dialog_out = com.mbridge.msdk.R.anim.mbridge_anim_bottom_dialog_out;
    public static final int qfq_alpha_out = R.anim.qfq_alpha_out;
    public static final int abc_shrink_fade_out_from_bottom = com.kwad.sdk.R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_tooltip_enter = com.kwad.sdk.R.anim.abc_tooltip_enter;
    public static final int abc_slide_out_bottom = com.kwad.sdk.R.anim.abc_slide_out_bottom;
    public static final int mbridge_reward_activity_stay = R.anim.mbridge_reward_activity_stay;
    public static final int anythink_reward_activity_close = com.anythink.sdk.core.R.anim.anythink_reward_activity_close;
    public static final int qfq_breathe_anim = R.anim.qfq_breathe_anim;
    public static final int slide_up = com.qq.e.R.anim.slide_up;
    public static final int abc_slide_in_top = com.kwad.sdk.R.anim.abc_slide_in_top;
    public static final int qfq_360_anim_rotate = R.anim.qfq_360_anim_rotate;
    public static final int slide_right_in = com.qq.e.R.anim.slide_right_in;
    public static final int design_snackbar_out = R.anim.design_snackbar_out;
    public static final int abc_popup_exit = com.kwad.sdk.R.anim.abc_popup_exit;
    public static final int abc_tooltip_exit = com.kwad.sdk.R.anim.abc_tooltip_exit;

    /**
     * The private constructor blocks instantiation, so only the static members can be used from
     * outside.
     */
    private R$anim() {
    }

    /**
     * The body is empty, so a call with any index, including zero or a negative one, has no effect
     * and returns nothing.
     */
    public static void ignoreAnimIndex(final int index) {
    }
}
