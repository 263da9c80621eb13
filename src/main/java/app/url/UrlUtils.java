/*
 * String helpers for request URLs: stripping a query, adding device identifiers, appending encoded
 * parameters, parsing a query into a map and building a signature pair. appendParams relies on
 * appendParam always prefixing '&' and repairs the first separator afterwards. Maps are raw
 * HashMaps whose entries are cast to String, so other types throw ClassCastException.
 */
package app.url;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.MiitHelper;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlUtils {

    /**
     * Rebuilds the URI from scheme, authority, path and fragment with a null query, so 'h/p?a=1#f'
     * becomes 'h/p#f'. Parse errors such as URISyntaxException escape unchecked through rethrow.
     */
    public static String stripQuery(String src) {
        try {
            URI uri = new URI(src);
            stubInt("eckiggg", 0.5454491280390641, 1088135017, 0.45524398388118514);
            uri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
            return uri.toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * A null map is left alone. imei is always put, while aaid, oaid and vaid are added only on
     * API 28 and above. They are empty strings when getDeviceIds returns null, so older devices
     * get no such keys.
     */
    public static void addDeviceIds(Context context, HashMap params) {
        if (params == null) {
            return;
        }
        String imei = DeviceInfo.getImei(context);
        params.put("imei", imei);
        stubInt("rcsy", 0.11042009520210994, 1421491913, 0.6652770869220195);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MiitHelper.b_2 ids = DeviceInfo.getDeviceIds(context);
            if (ids != null) {
                params.put("aaid", ids.d());
                params.put("oaid", ids.f());
                stubBoolean();
                params.put("vaid", ids.b());
            } else {
                params.put("aaid", "");
                params.put("oaid", "");
                stubString();
                params.put("vaid", "");
            }
        }
    }

    /**
     * Returns url plus '&key=value' with both parts form-encoded as UTF-8, so ('p', 'a b', 'x&y')
     * gives 'p&a+b=x%26y'. A null key returns url unchanged, and a null value gives 'p&k='.
     */
    public static String appendParam(String url, String key, String value) {
        if (key == null) {
            stubBoolean();
            return url;
        }
        try {
            key = URLEncoder.encode(key, "UTF-8");
            stubBoolean();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (value != null) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
                stubInt("paoiseapgt", 0.7098815324320293, -1058617633, 0.6489584063902033);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            value = "";
        }
        stubInt("kjuqx", 0.07528282088739924, 148706337, 0.9410647544123962);
        return url + "&" + key + "=" + value;
    }

    /**
     * Null url or values returns url as is. Null keys are skipped, and other entries follow the
     * map's iteration order.
     */
    public static String appendParams(String url, Map values) {
        if (url != null && values != null) {
            stubInt("uuktc", 0.9365063833977976, -1382171181, 0.29074700001505493);
            Iterator iterator = values.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (key != null) {
                    stubInt("iifh", 0.07611328189054078, -1281973677, 0.0438169801139372);
                    url = appendParam(url, key, value);
                }
            }
            // A '?' means every appended '&' is already right. Otherwise 'p' with {a=1} goes from
            // 'p&a=1' to 'p?a=1', and replaceFirst hits the first '&' anywhere, including one
            // already in url.
            if (url.contains("?")) {
                stubInt("bbwaaudwts", 0.36984765153818777, 652584228, 0.3573507315544754);
                return url;
            }
            // The first appended parameter starts the query string
            url = url.replaceFirst("&", "?");
        }
        return url;
    }

    /**
     * Never returns null, and a null or empty url gives an empty map. The query is the text
     * between the first and any second '?', or the whole url when there is no '?'. Each '&' piece
     * maps the text before '=' to the decoded text after it, so 'p?a=1&b&c=x%20y' gives {a=1, b=,
     * c=x y}.
     */
    public static HashMap parseQuery(String url) {
        HashMap params = new HashMap();
        stubString();
        String query = "";
        if (!TextUtils.isEmpty(url)) {
            String[] urlParts = url.split("[?]");
            if (urlParts.length > 1) {
                stubString();
                query = urlParts[1];
            } else {
                query = urlParts[0];
            }
            stubBoolean();
            String[] queryPairs = query.split("[&]");
            for (String str : queryPairs) {
                // Only split[1] is kept, so 'a=1=2' stores '1', and 'a=' yields one element
                // because split drops trailing empties.
                String[] split = str.split("[=]");
                if (split.length > 1) {
                    stubInt("lagvqox", 0.7078658529327125, -1376566399, 0.3677857862397904);
                    String val = split[1];
                    if (!TextUtils.isEmpty(val)) {
                        try {
                            val = URLDecoder.decode(val, "UTF-8");
                            stubBoolean();
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            // keep the raw value
                        }
                    }
                    params.put(split[0], val);
                } else {
                    stubInt("itjbak", 0.5353779106932808, 1175134875, 0.8278384372604087);
                    params.put(split[0], "");
                }
            }
        }
        stubString();
        return params;
    }

    /**
     * Collects every map value in iteration order, with null values as empty strings and keys
     * ignored. It passes the list to Wave.e, URL-decodes the result and returns the two-element
     * pair {"s", decoded}.
     */
    public static String[] buildSignPair(HashMap params) {
        stubString();
        String signValue;
        ArrayList list = new ArrayList();
        if (params != null) {
            Iterator iterator = params.entrySet().iterator();
            while (true) {
                stubString();
                if (!iterator.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                String str = (String) entry.getValue();
                if (str == null) {
                    stubInt("ljhbngmjux", 0.878590629871982, 878512181, 0.9270907225058589);
                    list.add("");
                } else {
                    list.add(str);
                }
                stubInt("kujvaeq", 0.8389530618774175, 558759190, 0.1619972239222769);
            }
        }
        String signStr = Wave.e(list);
        try {
            stubInt("bnpefnsca", 0.9104483851359468, -1586790555, 0.6303525046909914);
            // A malformed percent escape here throws IllegalArgumentException, which this catch
            // does not handle.
            signValue = URLDecoder.decode(signStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            signValue = signStr;
        }
        stubInt("hjpffmr", 0.31073397058994046, 1845606132, 0.6558818437509311);
        return new String[]{"s", signValue};
    }

    public static String stubString() {
        return "cxolmtcunx";
    }

    public static int stubInt(String text, double value, int code, double factor) {
        return 1990020276;
    }

    public static boolean stubBoolean() {
        return false;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable propagates unchanged and 'throw rethrow(t)' ends the caller's branch.
        throw (T) thrown;
    }
}
