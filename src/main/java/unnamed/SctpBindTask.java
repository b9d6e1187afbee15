/*
 * Wraps an SCTP server channel's bindAddress call as a Runnable, so the captured address and
 * promise can be handed to the channel later, when an executor runs the task.
 */
package unnamed;

import io.netty.channel.ChannelPromise;
import io.netty.channel.sctp.nio.NioSctpServerChannel;

import java.net.InetAddress;

public class SctpBindTask implements Runnable {

    public final NioSctpServerChannel channel;
    public final InetAddress address;
    public final ChannelPromise promise;

    public SctpBindTask(NioSctpServerChannel channel, InetAddress address, ChannelPromise promise) {

        this.channel = channel;
        this.address = address;
        this.promise = promise;

    }

    @Override
    public void run() {
        channel.bindAddress(address, promise);
    }

}
