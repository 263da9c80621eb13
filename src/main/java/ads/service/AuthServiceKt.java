/*
 * Returns AuthService2's fully qualified name, the key ServiceManager looks it up under.
 */
package ads.service;

public final class AuthServiceKt {

    public static final String className(AuthService2 $this) {
        return AuthService2.class.getName();
    }
}
