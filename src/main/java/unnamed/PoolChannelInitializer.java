/*
 * Channel initializer built for a SimpleChannelPool; as each new channel is initialized, it
 * reports that channel to the pool handler through channelCreated.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.pool.ChannelPoolHandler;
import io.netty.channel.pool.SimpleChannelPool;

public class PoolChannelInitializer extends ChannelInitializer<Channel> {

    public final ChannelPoolHandler handler;

    public PoolChannelInitializer(SimpleChannelPool pool, ChannelPoolHandler handler) {
        this.handler = handler;
    }

    @Override
    public void initChannel(Channel ch) throws Exception {
        handler.channelCreated(ch);
    }
}
