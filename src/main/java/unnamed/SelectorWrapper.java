/*
 * Forwards every Selector call to a wrapped selector. Before each of the three select variants, it
 * also resets a separate SelectedKeySet from index 0. Because the reset happens before a select
 * rather than after, keys gathered in the previous round stay in that set until the next select
 * begins.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.spi.SelectorProvider;
import java.util.Set;

/*
 * Wrapper around Selector to be able to "clear" the selected keys before each select.
 */
public final class SelectorWrapper extends Selector {
  public final Selector delegate;
  public final SelectedKeySet selectStrategy;

  public SelectorWrapper(Selector delegate, SelectedKeySet selectStrategy) {
    this.delegate = delegate;
    this.selectStrategy = selectStrategy;
  }

  @Override
  public boolean isOpen() {
    return this.delegate.isOpen();
  }

  @Override
  public Set<SelectionKey> keys() {
    return this.delegate.keys();
  }

  @Override
  public SelectorProvider provider() {
    return this.delegate.provider();
  }

  @Override
  public void close() throws IOException {
    this.delegate.close();
  }

  @Override
  public int select(long timeout) throws IOException {
    // The set is emptied from the start before the select, so afterwards it holds only keys from
    // this round.
    this.selectStrategy.clearFrom(0);
    return this.delegate.select(timeout);
  }

  @Override
  public Selector wakeup() {
    return this.delegate.wakeup();
  }

  @Override
  public int selectNow() throws IOException {
    this.selectStrategy.clearFrom(0);
    return this.delegate.selectNow();
  }

  @Override
  public int select() throws IOException {
    this.selectStrategy.clearFrom(0);
    return this.delegate.select();
  }

  @Override
  public Set<SelectionKey> selectedKeys() {
    // Returns the delegate's own selected-key set, not the SelectedKeySet that the select methods
    // reset.
    return this.delegate.selectedKeys();
  }
}
