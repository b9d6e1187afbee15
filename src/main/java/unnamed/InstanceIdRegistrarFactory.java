/*
 * A component factory that builds Registrar.a_2 from the container's FirebaseInstanceId. One
 * shared instance is exposed through the static factory field.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Registrar;

/**
 * 创建 Registrar.a_2 的组件工厂类.
 *
 */
public final class InstanceIdRegistrarFactory implements ComponentFactory {
    public static final ComponentFactory factory = new InstanceIdRegistrarFactory();

    @Override
    public Object create(ComponentContainer container) {
        return new Registrar.a_2(container.get(FirebaseInstanceId.class));
    }
}
