package app.util;

/**
 * Hook of a platform that runs its own login. When the application provides one, QfqSdkManager
 * calls {@link #start()} once the SDK init succeeds, instead of its WeChat login.
 */
public interface PlatformEnvironment {

    void start();
}
