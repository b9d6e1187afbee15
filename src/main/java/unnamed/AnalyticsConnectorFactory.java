/*
 * Firebase component factory that, when the container calls create, takes the FirebaseApp, Context
 * and Subscriber from that container and returns what AnalyticsConnectorImpl.getInstance builds
 * from them. INSTANCE is the one factory object to hand to the component registration.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.events.Subscriber;

public final class AnalyticsConnectorFactory implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new AnalyticsConnectorFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        int i =
                AnalyticsConnectorRegistrar.zza;
        // All three dependencies must already be registered in the container.
        return
                AnalyticsConnectorImpl.getInstance(componentContainer.get(FirebaseApp.class), componentContainer.get(Context.class), componentContainer.get(Subscriber.class));
    }
}
