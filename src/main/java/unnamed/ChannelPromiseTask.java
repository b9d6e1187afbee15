/*
 * Runnable that, when run, passes the stored NettyChannelHelper and promise to
 * NettyChannelHelper.closeChannel, letting that close be queued as a task.
 */
package unnamed;

import io.netty.channel.ChannelPromise;

public class ChannelPromiseTask implements Runnable {

    public final NettyChannelHelper channel;
    public final ChannelPromise promise;

    public ChannelPromiseTask(NettyChannelHelper channelHelper, NettyChannelHelper channel, ChannelPromise promise) {
        this.channel = channel;
        this.promise = promise;
    }

    @Override
    public void run() {
        NettyChannelHelper.closeChannel(channel, promise);
    }

}
