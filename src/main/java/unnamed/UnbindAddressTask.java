/*
 * Runnable that asks a Netty OIO SCTP channel to unbind one address, with the given promise passed
 * on to that call.
 */
package unnamed;

import io.netty.channel.ChannelPromise;
import io.netty.channel.sctp.oio.OioSctpChannel;

import java.net.InetAddress;

public class UnbindAddressTask implements Runnable {
    public final OioSctpChannel channel;
    public final InetAddress address;
    public final ChannelPromise promise;

    public UnbindAddressTask(OioSctpChannel oioSctpChannel, InetAddress inetAddress, ChannelPromise channelPromise) {
        this.channel = oioSctpChannel;
        this.address = inetAddress;
        this.promise = channelPromise;
    }

    @Override
    public void run() {
        this.channel.unbindAddress(this.address, this.promise);
    }
}
