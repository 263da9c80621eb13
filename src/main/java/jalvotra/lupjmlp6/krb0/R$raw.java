/*
 * Exposes one raw resource id from the imported R class, with one helper that returns a constant.
 */
package jalvotra.lupjmlp6.krb0;

import com.kwad.sdk.R;

public final class R$raw {
    public static final int keep = R.raw.keep;

    private R$raw() {
    }

    public static int computeRawCode(final boolean b, final int n, final float n2, final long n3) {
        return 141522563;
    }
}
