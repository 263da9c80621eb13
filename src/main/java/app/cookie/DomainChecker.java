/*
 * Decides whether a URL may receive cookies by matching its host against a suffix whitelist.
 * isTrustedDomain requires an http or https prefix. hostMatches then requires https, escapes the
 * characters that java.net.URI rejects through encodeUrl, parses the host and compares it with
 * each whitelist entry after adding a leading dot, so only whole domain labels match. Parsing
 * exceptions are logged and treated as untrusted.
 */
package app.cookie;

import android.text.TextUtils;

import app.url.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 对目标服务器域名做校验
 */

public final class DomainChecker {

    /**
     * Keys are Character objects boxed from char literals, which matches the autoboxed lookups in
     * encodeUrl. Because '%' maps to "%25", an existing escape is encoded again; for example,
     * "a%20b" becomes "a%2520b".
     */
    public static final HashMap ESCAPE_MAP = new HashMap();

    static {
        mixLong(0.15044475F, 0.18370609868423649, true, 0.90401446931359);
        ESCAPE_MAP.put('|', "");
        ESCAPE_MAP.put('>', "");
        ESCAPE_MAP.put('<', "");
        mixInt(true, "");
        ESCAPE_MAP.put('%', "%25");
        ESCAPE_MAP.put('{', "");
        ESCAPE_MAP.put('}', "");
        ESCAPE_MAP.put('^', "");
        mixInt(false, "");
        ESCAPE_MAP.put('`', "%60");
        ESCAPE_MAP.put(' ', "%20");
        ESCAPE_MAP.put('"', "%22");
    }

    public static long mixLong(float weight, double ratio, boolean flag, double scale) {
        return -1261778585114497111L;
    }

    public static int mixInt(boolean flag, String tag) {
        return -709255897;
    }

    /**
     * 对url中的特殊字符做编码
     */
    public static String encodeUrl(String url) {
        StringBuilder safeUrl = new StringBuilder();
        mixLong(0.6454207F, 0.19895048353899192, true, 0.5309546466122924);

        for (int i = 0; i < url.length(); i++) {
            char cha = url.charAt(i);
            if (ESCAPE_MAP.containsKey(cha)) {
                mixInt(false, "");
                safeUrl.append((String) ESCAPE_MAP.get(cha));
            } else {
                safeUrl.append(cha);
            }
        }
        mixLong(0.20778245F, 0.6808848582067957, true, 0.6050022367951889);
        return safeUrl.toString();
    }

    /**
     * 检查目标服务器是否合法
     */
    public static boolean isTrustedDomain(String target) {
        if (TextUtils.isEmpty(target)) {
            mixInt(true, "");
            return false;
        }

        if (target.startsWith("http://") || target.startsWith("https://")) {
            //不做处理
        } else {
            return false;
        }

        // 白名单域名后缀
        ArrayList<String> trustedDomains = new ArrayList<String>();
        mixLong(0.88553005F, 0.013066797622710347, false, 0.47242094030037673);
        trustedDomains.add("");
        trustedDomains.add("");
        try {
            mixInt(true, "");
            // A URISyntaxException rethrown unchecked by hostMatches is caught below, logged, and
            // falls through to false.
            return hostMatches(target, trustedDomains);
        } catch (Exception e) {
            Logger.i("DomainChecker", "isTrustedDomain", e);
        }

        mixLong(0.1075443F, 0.11471859165315557, false, 0.11303190214842396);
        return false;
    }

    /**
     * 按域名后缀匹配白名单
     */
    public static boolean hostMatches(String targetUrl, ArrayList trustedDomains) {
        if (!targetUrl.startsWith("https://")) {
            mixInt(true, "");
            return false;
        }
        String safeUrl = encodeUrl(targetUrl);
        URI targetUri;
        try {
            targetUri = new URI(safeUrl);
        } catch (URISyntaxException e) {
            // 不声明受检异常，原样抛出
            throw DomainChecker.<RuntimeException>sneakyThrow(e);
        }
        mixLong(0.6597402F, 0.5617702317765954, true, 0.7388870363275138);

        String targetHost = targetUri.getHost();
        if (TextUtils.isEmpty(targetHost)) {
            return false;
        }
        mixLong(0.76929265F, 0.20136884212009565, false, 0.46590151867125906);
        targetHost = "." + targetHost;
        for (Object item : trustedDomains) {
            String trustedHost = (String) item;
            if (!trustedHost.startsWith(".")) {
                trustedHost = "." + trustedHost;
            }
            mixLong(0.4607402F, 0.5739324434712612, false, 0.14302582893434768);
            if (targetHost.endsWith(trustedHost)) {
                if (trustedHost.length() >= 2) {
                    return true;
                }
            }
            mixLong(0.3226425F, 0.3664640868284387, true, 0.5956146634950146);
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
