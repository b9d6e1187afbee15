package unnamed;

import com.google.firebase.components.Component;

import java.util.HashSet;
import java.util.Set;

/**
 * A node in the dependency graph of components.
 *
 * Keeps a list of other components depends on it and a list of component's dependencies.
 */
public class ComponentDependencyNode {
    public final Component<?> component;
    /**
     * This class does not override equals, so these sets use identity. Two nodes for one component
     * count as distinct.
     */
    public final Set<ComponentDependencyNode> dependents = new HashSet<>();
    public final Set<ComponentDependencyNode> dependencies = new HashSet<>();

    public ComponentDependencyNode(Component<?> component) {
        this.component = component;
    }

    /**
     * True even when other nodes depend on this one.
     */
    public boolean hasNoDependencies() {
        return dependencies.isEmpty();
    }
}
