/*
 * Creates threads through the JDK default thread factory, so they keep its non-daemon status and
 * normal priority, then gives every thread the same name, ScionFrontendApi.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbr;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A ThreadFactory that names its threads ScionFrontendApi.
 */
public final class ScionThreadFactory implements ThreadFactory {
    
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public ScionThreadFactory(zzbr frontend) {

    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread newThread = defaultFactory.newThread(r);
        newThread.setName("ScionFrontendApi");
        return newThread;
    }
}
