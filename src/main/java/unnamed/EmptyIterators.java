/*
 * Holds shared constant instances of EmptyIteratorSource and EmptyIterableSource, typed as an
 * Iterator and an Iterable.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterators {

  public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIteratorSource();

  public static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterableSource();

}
