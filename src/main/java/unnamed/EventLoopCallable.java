/*
 * Callable that returns the result of NioEventLoop.a for the held loop, so the call can be
 * submitted as a task.
 */
package unnamed;

import io.netty.channel.nio.NioEventLoop;

import java.util.concurrent.Callable;

public class EventLoopCallable implements Callable {
    public final NioEventLoop loop;

    public EventLoopCallable(NioEventLoop loop) {
        this.loop = loop;
    }

    @Override
    public Object call() {
        return NioEventLoop.a(loop);
    }
}
