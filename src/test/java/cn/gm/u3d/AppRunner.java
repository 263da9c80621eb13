package cn.gm.u3d;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a process of its own, as a start on a phone is: a fresh Robolectric sandbox
 * (its own class loader, so the program's static singletons start empty) for every test method.
 */
public class AppRunner extends RobolectricTestRunner {

    private static int processes;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A name no class has: it only makes this sandbox's key differ from every earlier one.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("cn.gm.u3d.process" + (++processes))
                .build();
    }
}
