/*
 * Returns AdEventService's fully qualified name, the key ServiceManager looks it up under.
 */
package ads.service;

public final class AdEventServiceKt {

    public static final String className(AdEventService $this) {
        return AdEventService.class.getName();
    }
}
