/*
 * Returns LaunchService's fully qualified name, the key ServiceManager looks it up under.
 */
package ads.service;

public final class LaunchServiceKt {


    public static final String className(LaunchService $this) {
        return LaunchService.class.getName();
    }
}
