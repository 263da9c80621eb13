/*
 * Returns RemoteConfigService's fully qualified name, the key ServiceManager looks it up under.
 */
package ads.service;

public final class RemoteConfigServiceKt {

    public static final String className(RemoteConfigService $this) {
        return RemoteConfigService.class.getName();
    }

}
