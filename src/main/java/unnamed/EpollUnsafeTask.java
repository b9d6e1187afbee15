package unnamed;

import io.netty.channel.epoll.AbstractEpollChannel;

/**
 * Order matters: F is set to false before c() runs, so c() always sees it cleared.
 */
public class EpollUnsafeTask implements Runnable {
    public final AbstractEpollChannel.AbstractEpollUnsafe unsafe;

    public EpollUnsafeTask(AbstractEpollChannel.AbstractEpollUnsafe unsafe) {
        this.unsafe = unsafe;
    }

    @Override
    public void run() {
        // Clear the flag on the owning channel, then let the unsafe handle the event.
        unsafe.this$0$.F = false;
        unsafe.c();
    }
}
