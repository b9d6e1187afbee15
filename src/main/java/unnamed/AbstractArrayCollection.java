package unnamed;

import java.util.AbstractList;

/**
 * Base of the indexed collections here (ItemCollection); subclasses supply the elements.
 */
public abstract class AbstractArrayCollection<E> extends AbstractList<E> {
}
