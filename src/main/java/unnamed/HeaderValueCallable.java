/*
 * Defers a load until call runs, returning whatever HeaderValueLoader.load gives for the held
 * source.
 */
package unnamed;

import java.util.concurrent.Callable;

public class HeaderValueCallable implements Callable {

    public final HeaderValueLoader source;

    public HeaderValueCallable(HeaderValueLoader source) {
        this.source = source;
    }

    @Override
    public Object call() {
        return HeaderValueLoader.load(source);
    }
}
