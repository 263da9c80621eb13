/*
 * Returns FlagService's fully qualified name, the key ServiceManager looks it up under.
 */
package ads.service;

public final class FlagServiceKt {

    public static final String className(FlagService $this) {
        return FlagService.class.getName();
    }
}
