/*
 * Re-exports one XML resource ID from another R class and adds two helpers that return fixed
 * numbers.
 */
package qxa3.tdisfnebgg6.otqwmfgeew1;

public final class R$xml {
    public static final int util_code_provider_paths = vch.qqf.common.R.xml.util_code_provider_paths;

    private R$xml() {
    }

    public static double fixedFraction() {
        return 0.35147064624751D;
    }

    public static long fixedToken(int first, int second) {
        return 357316136056089367L;
    }
}
