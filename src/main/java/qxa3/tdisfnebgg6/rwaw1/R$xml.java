/*
 * Re-exports one XML resource ID from vch.qqf.common.R and offers two helpers that return fixed
 * floats, ignoring their arguments.
 */
package qxa3.tdisfnebgg6.rwaw1;

import vch.qqf.common.R;

public final class R$xml {
    public static final int util_code_provider_paths = R.xml.util_code_provider_paths;
    private R$xml() {
    }
    public static float constantFloat(String s, boolean v1, double d, float f) { return 0.73064125f; }
    public static float constantFloatFromDouble(double d, int v1, String s) { return 0.996462f; }
}
