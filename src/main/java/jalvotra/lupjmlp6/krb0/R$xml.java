/*
 * Collects XML resource ids from five different R classes into one holder, and unqualified names
 * use the imported R class. The three helpers ignore their arguments and return fixed literals.
 */
package jalvotra.lupjmlp6.krb0;

import com.gzads.ry2048.vivo.R;

public final class R$xml {
    /**
     * Entries from different source classes are mixed together. Each reference must stay qualified
     * with the class that declares it, because unqualified names resolve to the imported R.
     */
    public static final int mb_provider_paths = com.mbridge.msdk.R.xml.mb_provider_paths;
    public static final int anythink_bk_tt_file_path = R.xml.anythink_bk_tt_file_path;
    public static final int anythink_bk_gdt_file_path = R.xml.anythink_bk_gdt_file_path;
    public static final int anythink_file_paths = R.xml.anythink_file_paths;
    public static final int csj_file_paths = R.xml.csj_file_paths;
    public static final int gdt_file_paths = R.xml.gdt_file_paths;
    public static final int util_code_provider_paths = vch.qqf.common.R.xml.util_code_provider_paths;
    public static final int bd_file_paths = R.xml.bd_file_paths;
    public static final int ksad_file_paths = com.kwad.sdk.R.xml.ksad_file_paths;
    public static final int sdk_file_paths = R.xml.sdk_file_paths;
    public static final int network_security_config = com.mbridge.msdk.R.xml.network_security_config;
    public static final int gdt_file_path = com.qq.e.R.xml.gdt_file_path;

    private R$xml() {
    }

    /**
     * Both ints and the string are ignored, so the same long comes back for any input, including a
     * null string.
     */
    public static long computeLongFromXml(final String s, final int n, final int n2) {
        return -2269714082637090789L;
    }

    /**
     * Returns the same string on every call, since it takes no input and reads no state.
     */
    public static String describeXmlPaths() {
        return "bphesoa";
    }

    public static String describeXmlLongs(final long n, final long n2) {
        return "nlnrxd";
    }
}
