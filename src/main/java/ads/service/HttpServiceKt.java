/*
 * Returns HttpService's fully qualified name, the key ServiceManager looks it up under.
 */
package ads.service;

public final class HttpServiceKt {

    public static final String className(HttpService $this) {
        return HttpService.class.getName();
    }
}
