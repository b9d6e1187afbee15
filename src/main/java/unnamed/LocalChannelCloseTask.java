/*
 * Runnable that closes a LocalChannel through its unsafe with the void promise, so no future
 * reports the result of this close.
 */
package unnamed;

import io.netty.channel.local.LocalChannel;

public class LocalChannelCloseTask implements Runnable {

    public final LocalChannel channel;

    public LocalChannelCloseTask(LocalChannel channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        channel.unsafe().close(channel.unsafe().voidPromise());
    }

}
