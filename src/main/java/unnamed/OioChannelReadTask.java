/*
 * Runnable that calls doRead on the held blocking-I/O Netty channel each time it runs.
 */
package unnamed;

import io.netty.channel.oio.AbstractOioChannel;

public class OioChannelReadTask implements Runnable {

    public final AbstractOioChannel channel;

    public OioChannelReadTask(AbstractOioChannel channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        channel.doRead();
    }
}
