/*
 * Abstract subclass of AbstractArrayCollection that declares no members of its own.
 */
package unnamed;

public abstract class ItemCollection<E> extends AbstractArrayCollection<E> {

}
