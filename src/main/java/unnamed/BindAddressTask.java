/*
 * Wraps one bindAddress call on an OioSctpServerChannel as a Runnable, so that the bind can be
 * queued and run later with a fixed address and promise.
 */
package unnamed;

import io.netty.channel.ChannelPromise;
import io.netty.channel.sctp.oio.OioSctpServerChannel;

import java.net.InetAddress;

public class BindAddressTask implements Runnable {

    public final OioSctpServerChannel channel;
    public final InetAddress address;
    public final ChannelPromise promise;

    public BindAddressTask(OioSctpServerChannel channel, InetAddress address, ChannelPromise promise) {
        this.channel = channel;
        this.address = address;
        this.promise = promise;
    }

    @Override
    public void run() {
        // The outcome, success or failure, is reported through the promise rather than returned.
        channel.bindAddress(address, promise);
    }
}
