/*
 * Channel initializer that, when a channel is set up, appends the stored handlers to its pipeline
 * in array order.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.embedded.EmbeddedChannel;

public class ChannelHandlerInitializer extends ChannelInitializer<Channel> {

    public final ChannelHandler[] handlers;

    public ChannelHandlerInitializer(EmbeddedChannel channel, ChannelHandler[] handlers) {
        this.handlers = handlers;
    }

    @Override
    public void initChannel(Channel ch) {
        ChannelPipeline pipeline = ch.pipeline();
        for (ChannelHandler handler : handlers) {
            // A null entry ends the list: for handlers [a, null, b] only a is added and b is never
            // reached.
            if (handler == null) {
                break;
            }
            pipeline.addLast(handler);
        }

    }

}
