package com.sy.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubs.server.VchatServer;

/**
 * Runs a test under Robolectric with the backend replacement (stubs/java) started once on 127.0.0.1
 * and the app pointed at it through the vchat.server.url setting. The server's classes stay outside
 * the sandbox, so one server (and its state) serves every test and the tests' hooks reach it.
 * Each test gets a sandbox of its own, as each start of the app gets a process of its own: the app's
 * and its SDKs' singletons start empty. The GIF library's native part, which the host can't load,
 * is ShadowGifInfoHandle.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        try {
            System.setProperty("vchat.server.url", VchatServer.start());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static int processes;

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        return new Class<?>[]{ShadowGifInfoHandle.class};
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .addInstrumentedPackage("pl.droidsonroids.gif")
                // a name no class has, different for each test, so no two tests share a sandbox
                .doNotAcquireClass("com.sy.testing.Process" + (++processes))
                .build();
    }
}
