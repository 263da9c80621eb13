/*
 * Returns AppInfoService's fully qualified name, the key ServiceManager looks it up under.
 */
package ads.service;

public final class AppInfoServiceKt {

    public static final String className(AppInfoService $this) {
        return AppInfoService.class.getName();
    }

}
